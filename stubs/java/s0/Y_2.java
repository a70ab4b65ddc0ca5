package s0;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/** Stands for navigation-fragment's findNavController(Fragment): c wraps the real controller. */
public final class Y_2 {

    private Y_2() {
    }

    public static I_2 c(Fragment fragment) {
        return new I_2(NavHostFragment.findNavController(fragment));
    }
}
