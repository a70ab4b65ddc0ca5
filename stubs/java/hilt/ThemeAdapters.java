package hilt;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** Hilt's FragmentGetContextFix and DefaultViewModelFactories under the names the dialogs call, as A5.f_2. */
public final class ThemeAdapters {

    private ThemeAdapters() {
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return A5.f_2.F(context);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        return A5.f_2.z(fragment, delegate);
    }
}
