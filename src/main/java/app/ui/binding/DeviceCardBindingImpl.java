/*
 * Binds a device card layout to BaseFooterBinding. The constructor looks up eleven views by id
 * plus the root, passes seven of them to the base, and marks the binding dirty so that a first
 * pass is scheduled. setVariable recognizes only the device variable id, and executeBindings just
 * clears the dirty state. Nothing in this class sets the flags again, so hasPendingBindings turns
 * false after the first pass and stays false, and no view is updated from the device.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.data.local.RemoteDevice;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class DeviceCardBindingImpl extends BaseFooterBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. Until the constructor assigns 0x2 after super, hasPendingBindings already reports
     * pending work.
     */
    public long mDirtyFlags = -1L;

    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // the root, so the size passed to mapBindings must be the highest slot here plus one: 11 +
        // 1 = 12.
        viewIndexes.put(2131362024, 1);
        viewIndexes.put(2131362541, 2);
        viewIndexes.put(2131362555, 3);
        viewIndexes.put(2131362537, 4);
        viewIndexes.put(2131362551, 5);
        viewIndexes.put(2131362500, 6);
        viewIndexes.put(2131361917, 7);
        viewIndexes.put(2131361935, 8);
        viewIndexes.put(2131362603, 9);
        viewIndexes.put(2131362388, 10);
        viewIndexes.put(2131362097, 11);
    }

    public DeviceCardBindingImpl(View view) {
        // The casts below depend on the slot numbers in viewIndexes; if a view's type in the
        // layout changes or an entry moves, the matching cast throws ClassCastException during
        // construction.
        Object[] bindings = ViewDataBinding.mapBindings(view, 12, viewIndexes);
        Button button = (Button) bindings[7];
        Button button1 = (Button) bindings[8];
        MaterialCardView view1 = (MaterialCardView) bindings[1];
        FloatingActionButton button2 = (FloatingActionButton) bindings[11];
        RecyclerView view2 = (RecyclerView) bindings[10];
        MaterialSwitch ms = (MaterialSwitch) bindings[6];
        TextInputLayout layout = (TextInputLayout) bindings[4];
        TextInputLayout layout1 = (TextInputLayout) bindings[2];
        TextInputEditText text = (TextInputEditText) bindings[5];
        TextInputEditText text1 = (TextInputEditText) bindings[3];
        TextView view3 = (TextView) bindings[9];
        // Argument order must match BaseFooterBinding: slot 7 becomes cancelButton, 8
        // confirmButton, 11 addButton, 10 list, 6 toggle, 5 nameInput and 3 valueInput.
        super(view, button, button1, button2, view2, ms, text, text1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so the binding can be found again from that
        // view.
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work. executeBindings never tests which bit is set.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i2, Object obj) {
        boolean variableSet;
        // 6 is the variable id of the device
        if (6 == i2) {
            // The cast makes a value of the wrong type for id 6 fail with ClassCastException,
            // while null passes; the device is not kept anywhere.
            RemoteDevice device = (RemoteDevice) obj;
            variableSet = true;
        } else {
            // Any other id returns false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the constructor and executeBindings use to write, so a change
        // made on another thread is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing to zero is the whole pass, and it is what lets hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
