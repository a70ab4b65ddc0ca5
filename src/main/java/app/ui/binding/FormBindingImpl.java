/*
 * Binds a form layout, with a scroll view root and seventeen mapped views, to BaseFormBinding. The
 * constructor finds the views, passes eleven of them to the base in the base's field order, clears
 * the root tag, registers itself on the root and schedules a first pass. setVariable recognizes
 * only device id 6, and executeBindings clears the dirty flags without reading any variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.github.drabetra.unchained.data.local.RemoteDevice;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class FormBindingImpl extends BaseFormBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. Until the constructor assigns 0x2 after super, hasPendingBindings already reports
     * pending work.
     */
    public long mDirtyFlags = -1L;

    static {
        // The constructor reads slots 4, 6, 8, 10 and 13 as TextInputLayout and slots 5, 7, 9, 11
        // and 14 as TextInputEditText, so an entry moved here must be matched by its cast there.
        viewIndexes.put(2131362031, 1);
        viewIndexes.put(2131362429, 2);
        viewIndexes.put(2131362427, 3);
        viewIndexes.put(2131362541, 4);
        viewIndexes.put(2131362555, 5);
        viewIndexes.put(2131362543, 6);
        viewIndexes.put(2131362557, 7);
        viewIndexes.put(2131362546, 8);
        viewIndexes.put(2131362560, 9);
        viewIndexes.put(2131362542, 10);
        viewIndexes.put(2131362556, 11);
        viewIndexes.put(2131362021, 12);
        viewIndexes.put(2131362538, 13);
        viewIndexes.put(2131362552, 14);
        viewIndexes.put(2131362500, 15);
        viewIndexes.put(2131361919, 16);
        viewIndexes.put(2131361936, 17);
    }

    public FormBindingImpl(View view) {
        // There are 18 slots: the NestedScrollView root at 0 plus the seventeen ids above, the
        // highest at slot 17.
        Object[] bindings = ViewDataBinding.mapBindings(view, 18, viewIndexes);
        Button button = (Button) bindings[16];
        Button button1 = (Button) bindings[17];
        LinearLayout layout = (LinearLayout) bindings[12];
        MaterialCardView view1 = (MaterialCardView) bindings[1];
        AutoCompleteTextView view2 = (AutoCompleteTextView) bindings[3];
        TextInputLayout layout1 = (TextInputLayout) bindings[2];
        MaterialSwitch ms = (MaterialSwitch) bindings[15];
        TextInputLayout layout2 = (TextInputLayout) bindings[13];
        TextInputLayout layout3 = (TextInputLayout) bindings[4];
        TextInputLayout layout4 = (TextInputLayout) bindings[10];
        TextInputLayout layout5 = (TextInputLayout) bindings[6];
        TextInputLayout layout6 = (TextInputLayout) bindings[8];
        // field1 comes from slot 14, field2 from 5, field3 from 11, field4 from 7 and field5 from
        // 9, so field numbers do not follow slot order; formLayout is slot 13, dropdownLayout slot
        // 2 and dropdown slot 3.
        super(view, button, button1, view2, layout1, ms, layout2, (TextInputEditText) bindings[14], (TextInputEditText) bindings[5],
                (TextInputEditText) bindings[11], (TextInputEditText) bindings[7], (TextInputEditText) bindings[9]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work. executeBindings never tests which bit is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i2, Object obj) {
        boolean variableSet;
        // 6 is the variable id of the device
        if (6 == i2) {
            // Only the cast runs: a value for id 6 that is not a RemoteDevice throws
            // ClassCastException, null is accepted, and nothing is kept.
            RemoteDevice device = (RemoteDevice) obj;
            variableSet = true;
        } else {
            // Other ids return false so that the caller knows this layout lacks that variable.
            variableSet = false;
        }
        return variableSet;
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
