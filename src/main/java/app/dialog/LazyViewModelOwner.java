/*
 * Supplies a ViewModelProvider.Factory for an owner that is resolved lazily. Both kinds run
 * identical code.
 */
package app.dialog;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyViewModelOwner extends Lambda implements Function0 {
    public final int kind;
    public final MessageDialogFragment partialAnnotation;
    public final Object viewModelDelegate;

    /**
     * viewModelDelegate is kept as an Object, but invoke() casts it to a Lazy whose value must be
     * a ViewModelStoreOwner, or it throws ClassCastException.
     */
    public LazyViewModelOwner(MessageDialogFragment messageDialogFragment, Lazy viewModelDelegate, int kind) {
        super(0);
        this.kind = kind;
        this.partialAnnotation = messageDialogFragment;
        this.viewModelDelegate = viewModelDelegate;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory;
        switch (this.kind) {
            case 0: {
                HasDefaultViewModelProviderFactory owner = null;
                // Calling getValue() forces the Lazy to resolve the owner the first time the
                // factory is asked for.
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.viewModelDelegate).getValue();
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    // For example, an owner that only implements ViewModelStoreOwner leaves this
                    // null, so the fragment's own factory is returned.
                    owner = (HasDefaultViewModelProviderFactory) value;
                }
                // Falls back to the fragment when the value has no default factory or it is null.
                if (owner == null || (defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = this.partialAnnotation.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            }
            default: {
                HasDefaultViewModelProviderFactory owner = null;
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.viewModelDelegate).getValue();
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    owner = (HasDefaultViewModelProviderFactory) value;
                }
                // Same rule as kind 0: the resolved owner's factory wins unless it is absent or
                // null.
                if (owner == null || (defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory()) == null) {
                    defaultViewModelProviderFactory = this.partialAnnotation.getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory;
            }
        }
    }
}
