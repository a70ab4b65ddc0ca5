package m3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;

/**
 * Stands for Hilt's FragmentComponentManager: d() is the fragment's component, made once from its
 * activity's component; b() finds the activity a context wraps.
 */
public class f_2 {

    private final Fragment fragment;
    private Object component;

    public f_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object d() {
        if (component == null) {
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) ((dagger.hilt.internal.GeneratedComponentManager<?>) fragment.requireActivity()).generatedComponent();
            component = new FragmentComponentImpl(activityComponent.singletonComponent);
        }
        return component;
    }

    public static Context b(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
