package managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Hilt's FragmentComponentManager under its own names, as m3.f_2. */
public class FragmentComponentManager extends m3.f_2 {

    public FragmentComponentManager(Fragment fragment) {
        super(fragment);
    }

    public Object generatedComponent() {
        return d();
    }

    public static Context findActivity(Context context) {
        return b(context);
    }
}
