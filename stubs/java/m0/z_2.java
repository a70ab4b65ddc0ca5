package m0;

import androidx.fragment.app.FragmentManager;

/** Stands for androidx.fragment's Fragment as the settings code holds it: n is getParentFragmentManager. */
public interface z_2 {

    FragmentManager n();
}
