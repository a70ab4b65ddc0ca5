package I1;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Stands for androidx.fragment's Fragment under its short name: l() is getContext(). */
public abstract class r_2 extends Fragment {

    public Context l() {
        return getContext();
    }
}
