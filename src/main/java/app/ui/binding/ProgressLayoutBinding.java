/*
 * Wraps a FrameLayout-rooted layout whose views mapBindings locates once and hands to
 * TorrentListBindingBase. The dirty state only records whether the single initial pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding for a layout with no variables: it only wires views, and executeBindings never touches them.
 */
public final class ProgressLayoutBinding extends TorrentListBindingBase {
  /**
   * Slot 0 is the root, and all eight other views are found by id into slots 1 to 8.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();;
  public long dirtyFlags = -1L;

  static {
    viewIndexMap.put(2131362199, 1);
    viewIndexMap.put(2131362604, 2);
    viewIndexMap.put(2131362198, 3);
    viewIndexMap.put(2131362623, 4);
    viewIndexMap.put(2131362197, 5);
    viewIndexMap.put(2131362611, 6);
    viewIndexMap.put(2131362389, 7);
    viewIndexMap.put(2131362099, 8);
  }

  public ProgressLayoutBinding(View view) {
    // Allocates 9 slots, for indexes 0 to 8.
    this(view, ViewDataBinding.mapBindings(view, 9, viewIndexMap));
  }

  private ProgressLayoutBinding(View view, Object[] bindings) {
    super(view, (FloatingActionButton)bindings[8], (ConstraintLayout)bindings[5], (CircularProgressIndicator)bindings[3], (ConstraintLayout)bindings[1], (RecyclerView)bindings[7], (TextView)bindings[2], (TextView)bindings[4]);
    // bound view that has no field in the base class
    TextView extraLabel = (TextView)bindings[6];
    ((FrameLayout)bindings[0]).setTag((Object)null);
    // Attaches this binding to the root view.
    this.setRootTag(view);
    synchronized(this) {
      // executeBindings clears this bit without updating any view.
      this.dirtyFlags = 1L;
    }
    // Schedules the one pass. After it, hasPendingBindings returns false, since this class has no
    // setter that sets a bit again.
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as handled, and the value is discarded.
    return true;
  }
}
