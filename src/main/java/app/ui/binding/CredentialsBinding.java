/*
 * Binds a credentials layout through Android data binding. The public constructor gathers the
 * layout's views into a five-slot array using the id table, passes the buttons and text input
 * views to the base class, and marks an initial bind. No variables are bound, so the bind cycle
 * only sets and clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CredentialsBinding extends CredentialsBindingBase {
    public long dirtyFlags;
    /**
     * Ids here fill slots 1 to 4. Slot 0 holds a ConstraintLayout, which gives the array size 5
     * passed to mapBindings.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids of the layout mapped to their slot in the bindings array
    static {
        viewIndexMap.put(2131362545, 1);
        viewIndexMap.put(2131362559, 2);
        viewIndexMap.put(2131361931, 3);
        viewIndexMap.put(2131361941, 4);
    }

    public CredentialsBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, viewIndexMap));
    }

    private CredentialsBinding(View root, Object[] views) {
        super(root, (Button) views[3], (Button) views[4], (TextInputLayout) views[1], (TextInputEditText) views[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
