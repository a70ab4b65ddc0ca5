/*
 * Binds a list screen with five action buttons, a checkbox, a RecyclerView and a
 * SwipeRefreshLayout to an ActionCallbacks presenter and an Integer position. Each button gets a
 * ClickListener that carries a source id, and onClick maps that id to one presenter callback,
 * using whichever presenter is set at click time. The setters store a value, set a dirty bit and
 * request a rebind. executeBindings snapshots and clears the bits under the lock, attaches
 * listeners and the refresh binding on the first pass (bit 4), and writes the position into the
 * checkbox when bit 1 or bit 4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickHandler;
import listener.ClickListener;
import app.plugins.ActionCallbacks;
import util.ListBindingAdapters;

public final class ExtendedButtonsBinding extends ButtonGroupBinding implements ClickHandler {
  public static final SparseIntArray idToIndexMap = new SparseIntArray();;
  public long dirtyFlags = -1L;
  public final ClickListener firstListener;
  public final ClickListener fifthListener;
  public final ClickListener fourthListener;
  public final ClickListener secondListener;
  public final ClickListener thirdListener;

  static {
    // These two views are found by id into slots 8 and 9; slots 0 to 7 come from binding tags.
    idToIndexMap.put(2131362196, 8);
    idToIndexMap.put(2131362390, 9);
  }

  public ExtendedButtonsBinding(View view) {
    // Allocates 10 slots, for indexes 0 to 9.
    this(view, ViewDataBinding.mapBindings(view, 10, idToIndexMap));
  }

  private ExtendedButtonsBinding(View view, Object[] bindings) {
    // The slot order differs from the parameter order: fourthButton is slot 4 and thirdButton is
    // slot 5. The RecyclerView in slot 9 was found by id, so no tag is cleared for it below.
    super(view, (Button)bindings[1], (Button)bindings[3], (Button)bindings[5], (Button)bindings[4], (Button)bindings[6], (CheckBox)bindings[2], (RecyclerView)bindings[9], (SwipeRefreshLayout)bindings[7]);
    // bound view that has no field in the base class
    LinearLayout buttonRow = (LinearLayout)bindings[8];
    ((Button)this.firstButton).setTag((Object)null);
    ((Button)this.secondButton).setTag((Object)null);
    ((Button)this.thirdButton).setTag((Object)null);
    ((Button)this.fourthButton).setTag((Object)null);
    ((Button)this.fourthExtendedButton).setTag((Object)null);
    this.checkBox.setTag((Object)null);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    this.refreshLayout.setTag((Object)null);
    this.setRootTag(view);
    // Listener names do not match their buttons. executeBindings wires first→1, second→2, third→4, fourth→3 and
    // fourthExtended→5, matching the cases in onClick.
    this.firstListener = new ClickListener(this, 4);
    this.secondListener = new ClickListener(this, 5);
    this.thirdListener = new ClickListener(this, 2);
    this.fourthListener = new ClickListener(this, 3);
    this.fifthListener = new ClickListener(this, 1);
    synchronized(this) {
      // Replaces the -1 initializer with the first-pass bit, so the first executeBindings attaches
      // the listeners and sets the checkbox text.
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public final void onClick(View view, int sourceId) {
    ActionCallbacks callbacks;
    // An id outside 1 to 5, or a null presenter, leaves the click with no effect.
    switch (sourceId) {
      case 2:
        callbacks = this.presenter;
        if (callbacks != null) {
          callbacks.onSecondButtonClick();
        }
        break;
      case 5:
        callbacks = this.presenter;
        if (callbacks != null) {
          callbacks.onFourthExtendedButtonClick();
        }
        break;
      case 4:
        callbacks = this.presenter;
        if (callbacks != null) {
          callbacks.onThirdButtonClick();
        }
        break;
      case 3:
        callbacks = this.presenter;
        if (callbacks != null) {
          callbacks.onFourthButtonClick();
        }
        break;
      case 1:
        callbacks = this.presenter;
        if (callbacks != null) {
          callbacks.onFirstButtonClick();
        }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Integer position = this.position;
    // Nonzero when the position changed (bit 1) or this is the first pass (bit 4).
    long positionDirty = 5L & dirtyFlags;
    String positionText = null;
    // Position 12 gives "12"; a null position leaves the text null.
    if (positionDirty != 0L && position != null) {
      positionText = position.toString();
    }

    // listeners are set only on the first binding
    if ((dirtyFlags & 4L) != 0L) {
      ((Button)this.firstButton).setOnClickListener(this.fifthListener);
      ((Button)this.secondButton).setOnClickListener(this.thirdListener);
      ((Button)this.thirdButton).setOnClickListener(this.firstListener);
      ((Button)this.fourthButton).setOnClickListener(this.fourthListener);
      ((Button)this.fourthExtendedButton).setOnClickListener(this.secondListener);
      // Sits inside the first-pass block, so the refresh layout is bound once per binding
      // instance.
      ListBindingAdapters.bindRefresh(this.refreshLayout);
    }

    if (positionDirty != 0L) {
      // With a null position, the checkbox text is set to null.
      TextViewBindingAdapter.setText(this.checkBox, positionText);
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
    boolean handled = true;
    // Id 16 is the position and id 7 the presenter; any other id reports false.
    if (16 == variableId) {
      this.setPosition((Integer)variable);
    } else {
      if (7 != variableId) {
        handled = false;
      } else {
        this.setPresenter((ActionCallbacks)variable);
      }
    }

    return handled;
  }

  @Override
  public final void setPosition(Integer position) {
    this.position = position;

    synchronized(this){
      // Bit 1 makes the next executeBindings rewrite the checkbox text.
      this.dirtyFlags |= 1L;
    }
    this.notifyChange();
    this.requestRebind();
  }

  @Override
  public final void setPresenter(ActionCallbacks presenter) {
    this.presenter = presenter;

    synchronized(this){
      // No mask in executeBindings tests bit 2. The presenter takes effect only because onClick reads it.
      this.dirtyFlags |= 2L;
    }
    // Observers are notified before the rebind is scheduled.
    this.notifyChange();
    this.requestRebind();
  }
}
