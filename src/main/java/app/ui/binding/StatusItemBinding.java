/*
 * Binds one file status row: a card, a selection panel and two texts filled from a FileStatus.
 * setVariable stores the status under id 6, marks bit 1 and requests a rebind; id 7 goes to
 * markDirty, which marks bit 2. The constructor leaves bit 4 pending so the first bind attaches
 * the click listener. executeBindings clears the bits under the lock before refreshing the views
 * when bit 1 or 4 is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickHandler;
import listener.ClickListener;
import model.FileStatus;

public final class StatusItemBinding extends ViewDataBinding implements ClickHandler {
  public FileStatus status;

  public final MaterialCardView card;

  public final View panel;

  public final TextView nameText;

  public final TextView detailText;

  public long dirtyFlags;

  public final ClickListener clickListener;

  public StatusItemBinding(final View view) {
    super(null, view, 0);
    // Four slots: 0 the card, 1 the panel, 2 the detail text, 3 the name text.
    final Object[] bindings = ViewDataBinding.mapBindings(view, 4, null);
    final MaterialCardView materialCardView = (MaterialCardView) bindings[0];
    final View view0 = (View) bindings[1];
    final TextView textView = (TextView) bindings[3];
    final TextView textView0 = (TextView) bindings[2];
    this.dirtyFlags = -1L;
    this.card = materialCardView;
    this.card.setTag(null);
    this.panel = view0;
    this.panel.setTag(null);
    this.nameText = textView;
    this.nameText.setTag(null);
    this.detailText = textView0;
    this.detailText.setTag(null);
    setRootTag(view);
    this.clickListener = new ClickListener(this, 1);
    synchronized(this) {
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(final View view, final int sourceLevel) {
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final FileStatus status = this.status;
    String description = null;
    int visibility = 0;
    String name = null;
    final long dirtyFlags0 = dirtyFlags & 0x5L;
    if(dirtyFlags0 != 0L) {
      int count = 0;
      boolean a = false;
      if(status != null) {
        a = status.selected;
        count = status.count;
        name = status.name;
        description = status.description;
      }
      if(dirtyFlags0 != 0L)
        if(a)
          dirtyFlags |= 16L;
        else
          dirtyFlags |= 8L;
      // An unselected or missing status leaves the panel INVISIBLE (4); a selected one shows it.
      if(!a)
        visibility = 4;
      // Joins the name and count with a colon, so name "done" and count 3 give "done:3".
      name = (name + ":") + count;
    }
    // Bit 4 is set only in the constructor, so the listener is attached once, on the first bind.
    if((4L & dirtyFlags) != 0)
      this.card.setOnClickListener(this.clickListener);
    if((dirtyFlags & 0x5L) != 0) {
      this.panel.setVisibility(visibility);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.detailText, description);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int bindingId, final Object value) {
    boolean dirtyFlags = true;
    if(0x6 == bindingId) {
      this.status = (FileStatus) value;
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    } else {
      if(0x7 != bindingId)
        return false;
      // Variable 7 accepts only null: any other value throws, while null just marks bit 2 and
      // rebinds.
      if(value != null)
        throw new ClassCastException();
      markDirty();
    }
    return dirtyFlags;
  }

  /**
   * Marks bit 2, which no view update checks, then notifies observers and requests a rebind.
   */
  public final void markDirty() {
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
