package I1;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stands for androidx.fragment's Fragment under its short name (ui.SearchFragmentHost is the same
 * class): l() is getContext(), R() requireContext(), n() getParentFragmentManager(), Q()
 * requireActivity(), whose e(), a() and g() are its ViewModelStore, default creation extras and
 * default factory.
 */
public abstract class r_2 extends ui.SearchFragmentHost {

    public Context l() {
        return getContext();
    }

    public final Context R() {
        return requireContext();
    }

    public final FragmentManager n() {
        return getParentFragmentManager();
    }

    public final Host Q() {
        return new Host();
    }

    /** The activity as activityViewModels() reads it. */
    public final class Host {
        public ViewModelStore e() {
            return requireActivity().getViewModelStore();
        }

        public CreationExtras a() {
            return requireActivity().getDefaultViewModelCreationExtras();
        }

        public ViewModelProvider.Factory g() {
            return requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
