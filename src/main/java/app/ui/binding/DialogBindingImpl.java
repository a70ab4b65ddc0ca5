/*
 * Wires a dialog layout into BaseDialogBinding. Ten ids map to slots 1 to 10 with the root at slot
 * 0, and nine of the found views, the root constraint layout among them, are passed to the base.
 * There are no data variables to bind: setVariable reports success for any id without storing the
 * value, and executeBindings only clears the dirty state set by the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class DialogBindingImpl extends BaseDialogBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. Until the constructor assigns 1 after super, hasPendingBindings already reports
     * pending work.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(2131361926, 1);
        viewIndexes.put(2131361940, 2);
        viewIndexes.put(2131362545, 3);
        viewIndexes.put(2131362559, 4);
        viewIndexes.put(2131362198, 5);
        viewIndexes.put(2131362333, 6);
        viewIndexes.put(2131361971, 7);
        viewIndexes.put(2131362195, 8);
        viewIndexes.put(2131362593, 9);
        viewIndexes.put(2131362387, 10);
    }

    public DialogBindingImpl(View view) {
        // The size 11 covers the root at slot 0 plus the ten ids above.
        Object[] bindings = ViewDataBinding.mapBindings(view, 11, viewIndexes);
        Button button = (Button) bindings[1];
        Button button1 = (Button) bindings[2];
        TextInputLayout layout = (TextInputLayout) bindings[7];
        LinearLayout layout1 = (LinearLayout) bindings[8];
        CircularProgressIndicator indicator = (CircularProgressIndicator) bindings[5];
        TextInputLayout layout2 = (TextInputLayout) bindings[6];
        ConstraintLayout layout3 = (ConstraintLayout) bindings[0];
        RecyclerView view1 = (RecyclerView) bindings[10];
        TextInputLayout layout4 = (TextInputLayout) bindings[3];
        TextInputEditText text = (TextInputEditText) bindings[4];
        TextView view2 = (TextView) bindings[9];
        // Slots map to the base as follows: 1 okButton, 2 cancelButton, 7 inputLayout, 5 progress,
        // 6 secondInputLayout, 0 container, 10 list, 3 footerLayout, 4 input.
        super(view, button, button1, layout, indicator, layout2, layout3, view1, layout4, text);
        // container was filled from slot 0, the layout root, so this clears the root's tag once
        // the lookup is done.
        this.container.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work until the scheduled
            // pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i2, Object obj) {
        // Returns true for every id and ignores obj, so nothing here ever makes the binding dirty
        // again.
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
