package app.fragments;

/** A list screen that shares the activity's view model (ViewModelProviderLambda gives its parts). */
public abstract class SharedViewModelFragment extends z1.D_2 {
}
