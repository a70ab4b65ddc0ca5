package app.dialog;

import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.t_2;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a ViewModel factory, preferring the default factory of the delegate's value over the
 * fragment's own.
 */
public final class LazyViewModelOwner extends Lambda implements Function0 {
    public final int kind;
    public final MessageDialogFragment partialAnnotation;
    public final Object viewModelDelegate;

    public LazyViewModelOwner(MessageDialogFragment messageDialogFragment, Lazy viewModelDelegate, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = messageDialogFragment;
        this.viewModelDelegate = viewModelDelegate;
    }

    @Override
    public final Object invoke() {
        p0_2 defaultViewModelProviderFactory;
        // Both branches are identical, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                t_2 owner = null;
                s0_2 value = (s0_2) ((Lazy) this.viewModelDelegate).getValue();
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
                s0_2 value = (s0_2) ((Lazy) this.viewModelDelegate).getValue();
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
