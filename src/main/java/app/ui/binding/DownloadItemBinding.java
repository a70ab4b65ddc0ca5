/*
 * Binds one download row: a card, a panel and three text views filled from a DownloadItem. Setters
 * store the visible flag, the item or the callback, mark a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock, and updates only the views those
 * bits touch. Bit 1 is visible, 2 the item, 4 the callback and 8 the first bind. A click on the
 * card reaches onItemClick through the ClickListener and hands the current item to the callback.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.github.drabetra.unchained.data.model.DownloadItem;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickHandler;
import listener.ClickListener;
import app.plugins.DownloadItemCallback;
import app.format.SizeBindings;

public final class DownloadItemBinding extends ViewDataBinding implements ClickHandler {
  public Boolean visible;

  public DownloadItem downloadItem;

  public DownloadItemCallback callback;

  public final MaterialCardView card;

  public final View panel;

  public final TextView nameText;

  public final TextView sizeText;

  public final TextView statusText;

  /**
   * Pending-change bits, read and cleared together under the object's lock; bits 16 to 128 are
   * only recorded by executeBindings as branch marks and never read back.
   */
  public long dirtyFlags;

  public final ClickListener clickListener;

  public DownloadItemBinding(final View view) {
    super(null, view, 0);
    // Fills five slots from the view tree: slot 0 is the card, 1 the panel, 2 the status text, 3
    // the name text and 4 the size text.
    final Object[] bindings = ViewDataBinding.mapBindings(view, 5, null);
    final MaterialCardView materialCardView = (MaterialCardView) bindings[0];
    final View view0 = (View) bindings[1];
    final TextView textView = (TextView) bindings[3];
    final TextView textView0 = (TextView) bindings[4];
    final TextView textView1 = (TextView) bindings[2];
    this.dirtyFlags = -1L;
    this.card = materialCardView;
    this.card.setTag(null);
    this.panel = view0;
    this.panel.setTag(null);
    this.nameText = textView;
    this.nameText.setTag(null);
    this.sizeText = textView0;
    this.sizeText.setTag(null);
    this.statusText = textView1;
    this.statusText.setTag(null);
    setRootTag(view);
    this.clickListener = new ClickListener(this, 1);
    synchronized(this) {
      // Only bit 8 is pending after construction, so the first bind sets the click listener and
      // refreshes every view, since masks 9 and 0xa both include it.
      this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(final View view, final int sourceLevel) {
    // The fields are read at click time, so the latest item and callback are used; a null callback
    // makes the click do nothing, while a null item is still passed on.
    final DownloadItem downloadItem = this.downloadItem;
    final DownloadItemCallback downloadItemCallback = this.callback;
    if(downloadItemCallback != null)
      downloadItemCallback.onItemChanged(downloadItem);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Boolean visible = this.visible;
    final DownloadItem downloadItem = this.downloadItem;
    // Mask 9 covers the visible flag and the first bind.
    final long dirtyFlags0 = dirtyFlags & 9L;
    int visibility = 0;
    if(dirtyFlags0 != 0L) {
      // A null visible unboxes to false, so the panel is GONE (8) unless visible is true.
      final boolean safeUnbox = ViewDataBinding.safeUnbox(visible);
      if(dirtyFlags0 != 0L)
        if(safeUnbox)
          dirtyFlags |= 128L;
        else
          dirtyFlags |= 64L;
      if(!safeUnbox)
        visibility = 8;
    }
    String filename = null;
    long bytes = 0L;
    // Mask 0xa covers the item and the first bind; a change of callback alone (bit 4) updates no
    // view.
    final long dirtyFlags1 = dirtyFlags & 0xaL;
    String status = null;
    if(dirtyFlags1 != 0L) {
      Integer status0 = null;
      if(downloadItem != null) {
        status0 = downloadItem.status;
        filename = downloadItem.fileName;
        bytes = downloadItem.fileSize;
      }
      int i1 = 0;
      // A missing item or status counts as 0, which picks the second string; only status 1 picks
      // the first, so for example status 2 also shows the second string.
      if(status0 == null)
        i1 = 0;
      else
        i1 = status0;
      final boolean b2 = i1 == 1;
      if(dirtyFlags1 != 0L)
        if(b2)
          dirtyFlags |= 32L;
        else
          dirtyFlags |= 16L;
      status = statusText.getResources().getString(b2 ? 2131952202 : 2131951764);
    }
    if((8L & dirtyFlags) != 0)
      this.card.setOnClickListener(this.clickListener);
    if((9L & dirtyFlags) != 0)
      this.panel.setVisibility(visibility);
    if((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.nameText, filename);
      // SizeBindings receives the raw byte count; with no item it gets 0.
      SizeBindings.setFileSize(this.sizeText, bytes);
      TextViewBindingAdapter.setText(this.statusText, status);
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
    // Id 5 sets visible inline, 6 goes through setItem and 7 through setCallback; any other id
    // returns false so the caller knows this binding lacks that variable.
    if(0x5 == bindingId) {
      this.visible = (Boolean) value;
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    } else {
      if(0x6 == bindingId) {
        setItem((DownloadItem) value);
      } else {
        if(0x7 != bindingId)
          return false;
        setCallback((DownloadItemCallback) value);
      }
    }
    return dirtyFlags;
  }

  public final void setItem(final DownloadItem downloadItem) {
    this.downloadItem = downloadItem;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  public final void setCallback(final DownloadItemCallback callback) {
    this.callback = callback;
    synchronized(this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }
}
