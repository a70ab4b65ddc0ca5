/*
 * Binds a statistics layout to BaseStatsBinding. Seven ids map to slots 1 to 7 beside the root at
 * slot 0, and the two stat components, the floating action button and the recycler view are passed
 * to the base. As with the other bindings here that have no variables, the constructor's flag is
 * cleared by the first pass and nothing sets it again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.customview.StatItemComponent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


public final class StatsBindingImpl extends BaseStatsBinding  {

    // view ids mapped to their index in the bindings array
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    /**
     * Starts with every bit set. Until the constructor assigns 1 after super, hasPendingBindings already reports
     * pending work.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIndexes.put(2131362363, 1);
        viewIndexes.put(2131362055, 2);
        viewIndexes.put(2131362431, 3);
        viewIndexes.put(2131362588, 4);
        viewIndexes.put(2131362603, 5);
        viewIndexes.put(2131362381, 6);
        viewIndexes.put(2131362098, 7);
    }

    public StatsBindingImpl(View view) {
        // There are 8 slots: the root plus the seven ids above.
        Object[] bindings = ViewDataBinding.mapBindings(view, 8, viewIndexes);
        StatItemComponent component = (StatItemComponent) bindings[2];
        FloatingActionButton button = (FloatingActionButton) bindings[7];
        LinearLayout layout = (LinearLayout) bindings[1];
        RecyclerView view1 = (RecyclerView) bindings[6];
        StatItemComponent component1 = (StatItemComponent) bindings[3];
        TextView view2 = (TextView) bindings[4];
        TextView view3 = (TextView) bindings[5];
        // statsFirst comes from slot 2, fab from 7, recycler from 6 and statsSecond from 3, in the
        // base constructor's order.
        super(view, component, button, view1, component1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Any nonzero value is enough for hasPendingBindings to report work, and the
            // constructor then schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i2, Object obj) {
        // Ignores the value and reports success for every id, so no variable change ever reaches
        // the views.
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
        // Resetting to zero is all the pass does, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
