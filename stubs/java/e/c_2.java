package e;

import androidx.activity.result.ActivityResultLauncher;

/** Stands for androidx.activity's ActivityResultLauncher, wrapping the real one: a is launch. */
public final class c_2 {

    @SuppressWarnings("rawtypes")
    private final ActivityResultLauncher launcher;

    @SuppressWarnings("rawtypes")
    public c_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @SuppressWarnings("unchecked")
    public void a(Object input) {
        launcher.launch(input);
    }
}
