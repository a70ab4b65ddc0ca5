/*
 * Binds a pager layout holding tabs, a ViewPager2 and a floating action button. The constructor
 * maps four view slots, passes three to the base class and marks an initial bind. Only variable id
 * 15 is accepted, and executeBindings updates no view, so a bind pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class HomePagerBinding extends PagerBindingBase {
    public long dirtyFlags;
    /**
     * Ids fill slots 1 to 3, and slot 0 is a ConstraintLayout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids of the layout mapped to their slot in the bindings array
    static {
        viewIndexMap.put(2131362504, 1);
        viewIndexMap.put(2131362191, 2);
        viewIndexMap.put(2131362102, 3);
    }

    public HomePagerBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 4, viewIndexMap));
    }

    private HomePagerBinding(View root, Object[] views) {
        super(root, (FloatingActionButton) views[3], (ViewPager2) views[2], (TabLayout) views[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            // The initial-bind value is 2 here rather than 1. hasPendingBindings only tests for
            // any nonzero value.
            this.dirtyFlags = 2;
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
        if (15 != variableId) {
            return false;
        }
        // Any non-Integer value passed for id 15 throws ClassCastException here.
        Integer position = (Integer) variable;
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
