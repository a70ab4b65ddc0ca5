package app.dialog;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.t_2;

/**
 * Supplies a ViewModel factory, preferring the default factory of the delegate's value over the
 * fragment's own.
 */
public final class LazyViewModelOwner extends E3.l_2 implements D3.a_2 {
    public final int kind;
    public final MessageDialogFragment partialAnnotation;
    public final Object viewModelDelegate;

    public LazyViewModelOwner(MessageDialogFragment messageDialogFragment, q3.e_2 viewModelDelegate, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = messageDialogFragment;
        this.viewModelDelegate = viewModelDelegate;
    }

    @Override // D3.a_2
    public final Object a() {
        p0_2 defaultViewModelProviderFactory;
        // Both branches are identical, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                t_2 owner = null;
                s0_2 value = (s0_2) ((q3.e_2) this.viewModelDelegate).getValue();
                if (value instanceof t_2) {
                    owner = (t_2) value;
                }
                // Falls back to the fragment when the value is not a t_2 or its g() returns null.
                if (owner == null || (defaultViewModelProviderFactory = owner.g()) == null) {
                    defaultViewModelProviderFactory = p0_2.of(this.partialAnnotation.getDefaultViewModelProviderFactory());
                }
                return defaultViewModelProviderFactory;
            }
            default: {
                t_2 owner = null;
                s0_2 value = (s0_2) ((q3.e_2) this.viewModelDelegate).getValue();
                if (value instanceof t_2) {
                    owner = (t_2) value;
                }
                if (owner == null || (defaultViewModelProviderFactory = owner.g()) == null) {
                    defaultViewModelProviderFactory = p0_2.of(this.partialAnnotation.getDefaultViewModelProviderFactory());
                }
                return defaultViewModelProviderFactory;
            }
        }
    }
}
