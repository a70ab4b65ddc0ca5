/*
 * Binds a list screen with a progress bar to BaseProgressBinding. Five ids map to slots 1 to 5,
 * the root sits at slot 0, and five views are passed to the base. No data variable is bound, so
 * once the first scheduled pass clears the dirty flags there is nothing left to execute.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class ProgressBindingImpl extends BaseProgressBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. Until the constructor assigns 1 after super, hasPendingBindings already reports
     * pending work.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(2131362545, 1);
        viewIndexes.put(2131362559, 2);
        viewIndexes.put(2131362094, 3);
        viewIndexes.put(2131362344, 4);
        viewIndexes.put(2131362386, 5);
    }

    public ProgressBindingImpl(View view) {
        // The size 6 covers the root at slot 0 and the five ids above.
        Object[] bindings = ViewDataBinding.mapBindings(view, 6, viewIndexes);
        FloatingActionButton button = (FloatingActionButton) bindings[3];
        LinearProgressIndicator indicator = (LinearProgressIndicator) bindings[4];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        RecyclerView view1 = (RecyclerView) bindings[5];
        TextInputLayout layout1 = (TextInputLayout) bindings[1];
        // Slot 3 becomes fab, 4 progress, 0 (the layout root) root, 5 list and 2 input, matching
        // the base constructor's parameter order.
        super(view, button, indicator, layout, view1, (TextInputEditText) bindings[2]);
        // root came from slot 0, so this clears the tag on the layout root after the lookup.
        this.root.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i2, Object obj) {
        // Accepts every id and ignores the value, so no call here marks the binding dirty again.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
