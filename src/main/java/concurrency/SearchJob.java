package concurrency;

import kotlinx.coroutines.Job;

/** The running search of the search screen, which a click on a result stops. */
public final class SearchJob {

    public final Job job;

    public SearchJob(Job job) {
        this.job = job;
    }
}
