/*
 * Binds a settings screen, with a scroll view root and twelve mapped views, to SettingsBindingBase
 * by passing seven of them to the base constructor. No data variable exists: setVariable accepts
 * any id and keeps nothing, so the only pass is the one scheduled by the constructor, which clears
 * the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


public final class SettingsBindingImpl extends SettingsBindingBase  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. Until the constructor assigns 1 after super, hasPendingBindings already reports
     * pending work.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(2131362374, 1);
        viewIndexes.put(2131362540, 2);
        viewIndexes.put(2131362554, 3);
        viewIndexes.put(2131361928, 4);
        viewIndexes.put(2131362556, 5);
        viewIndexes.put(2131362518, 6);
        viewIndexes.put(2131361929, 7);
        viewIndexes.put(2131362501, 8);
        viewIndexes.put(2131361947, 9);
        viewIndexes.put(2131362064, 10);
        viewIndexes.put(2131362630, 11);
        viewIndexes.put(2131361950, 12);
    }

    public SettingsBindingImpl(View view) {
        // There are 13 slots: the NestedScrollView root at 0 and the twelve ids above.
        Object[] bindings = ViewDataBinding.mapBindings(view, 13, viewIndexes);
        Button button = (Button) bindings[4];
        Button button1 = (Button) bindings[7];
        Button button2 = (Button) bindings[9];
        Button button3 = (Button) bindings[12];
        MaterialDivider divider = (MaterialDivider) bindings[10];
        ConstraintLayout layout = (ConstraintLayout) bindings[1];
        MaterialSwitch ms = (MaterialSwitch) bindings[8];
        TextInputEditText text = (TextInputEditText) bindings[6];
        TextInputLayout layout1 = (TextInputLayout) bindings[2];
        TextInputEditText text1 = (TextInputEditText) bindings[3];
        TextInputLayout layout2 = (TextInputLayout) bindings[5];
        TextView view1 = (TextView) bindings[11];
        // Views go in base order: buttons from slots 4, 7, 9 and 12, the switch from slot 8, and
        // edit texts from slots 6 and 3.
        super(view, button, button1, button2, button3, ms, text, text1);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Ties this binding to the root view so the binding can be found again from it.
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report pending work.
            mDirtyFlags = 1L;
        }
        // Schedules the first pass, which is what clears the flag set just above.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i2, Object obj) {
        // True for every id with the value ignored, so no call here sets a dirty bit.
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
        // Resets the flags under the lock that hasPendingBindings also takes, so both methods see
        // one consistent value.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
