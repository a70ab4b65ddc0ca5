package A5;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.di.ViewModelFactory;

/**
 * Stands for library statics merged under a short name: W is LiveData's postValue, F Hilt's
 * FragmentGetContextFix.isFragmentGetContextFixDisabled, z DefaultViewModelFactories'
 * getFragmentFactory, which here is the app's ViewModel factory.
 */
public final class f_2 {

    private f_2() {
    }

    public static <T> void W(MutableLiveData<T> liveData, T value) {
        liveData.postValue(value);
    }

    public static boolean F(Context context) {
        return true;
    }

    public static ViewModelProvider.Factory z(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ViewModelFactory.of(fragment.requireContext(), delegate);
    }
}
