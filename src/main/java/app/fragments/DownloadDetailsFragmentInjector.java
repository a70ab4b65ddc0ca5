package app.fragments;

/** The injector type of DownloadDetailsFragment. */
public interface DownloadDetailsFragmentInjector {
}
