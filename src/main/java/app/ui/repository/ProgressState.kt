package app.ui.repository

/** The states of the repository work that the progress dialog shows. */
sealed class ProgressState {
    object OnWorkStarted : ProgressState()
    class OnProgressChanged(val progress: Int) : ProgressState()
    object OnWorkFinished : ProgressState()
    object OnWorkCancelled : ProgressState()
}
