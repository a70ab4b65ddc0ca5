package i;

import androidx.appcompat.app.AppCompatDelegate;

/** Stands for AppCompatDelegate: a() installs its view factory, d() runs its onCreate. */
public class r_2 {

    private final AppCompatDelegate delegate;

    public r_2(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    public void a() {
        delegate.installViewFactory();
    }

    public void d() {
        delegate.onCreate(null);
    }
}
