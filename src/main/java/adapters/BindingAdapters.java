package adapters;

import kotlinx.coroutines.Job;

/** The cancel of a running search. */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static void cancelJob(Job searchJob) {
        searchJob.cancel(null);
    }
}
