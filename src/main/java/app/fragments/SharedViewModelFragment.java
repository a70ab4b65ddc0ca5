package app.fragments;

import androidx.fragment.app.Fragment;

/** A list screen that shares the activity's view model (ViewModelProviderLambda gives its parts). */
public abstract class SharedViewModelFragment extends Fragment {
}
