package managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Stands for Hilt's FragmentComponentManager (the real one needs hilt-core and generated entry
 * points): generatedComponent() is the fragment's component, made once from its activity's
 * component; findActivity finds the activity a context wraps.
 */
public class FragmentComponentManager implements GeneratedComponentManager<Object> {

    private final Fragment fragment;
    private Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) ((GeneratedComponentManager<?>) fragment.requireActivity()).generatedComponent();
            component = new FragmentComponentImpl(activityComponent.singletonComponent);
        }
        return component;
    }

    public static Context findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
