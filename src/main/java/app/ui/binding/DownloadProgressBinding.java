/*
 * Binds a download progress layout. The public constructor maps the layout's views into a
 * nine-slot array, passes six of them to the base class and marks an initial bind. The bind cycle
 * tracks only one dirty flag, since no variable is bound and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DownloadProgressBinding extends ProgressBindingBase {
    public long dirtyFlags;
    /**
     * Ids fill slots 1 to 8. Slot 0 is the ConstraintLayout passed on as rootLayout.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids of the layout mapped to their slot in the bindings array
    static {
        viewIndexMap.put(2131362120, 1);
        viewIndexMap.put(2131361966, 2);
        viewIndexMap.put(2131361934, 3);
        viewIndexMap.put(2131361933, 4);
        viewIndexMap.put(2131362198, 5);
        viewIndexMap.put(2131362133, 6);
        viewIndexMap.put(2131362594, 7);
        viewIndexMap.put(2131362132, 8);
    }

    public DownloadProgressBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 9, viewIndexMap));
    }

    private DownloadProgressBinding(View root, Object[] views) {
        // Slot 4 becomes firstButton and slot 3 becomes secondButton, the reverse of slot order.
        // Each cast fails with ClassCastException if the layout puts another view type in that
        // slot.
        super(root, (Button) views[4], (Button) views[3], (LinearLayout) views[2], (CircularProgressIndicator) views[5], (ConstraintLayout) views[0], (TextView) views[7]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
