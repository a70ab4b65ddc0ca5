package androidx.lifecycle;

/** Stands for HasDefaultViewModelProviderFactory: g is getDefaultViewModelProviderFactory. */
public interface t_2 {

    p0_2 g();
}
