/*
 * Binds one alternative entry from an Alternative and routes four button clicks to copy,
 * open-in-browser, download and open-link actions on a DownloadDetailsFragment. setVariable and
 * setFragment store a value, set a dirty bit and request a rebind. executeBindings then snapshots
 * and clears the bits under the object lock and updates only the views those bits cover. Bit 1
 * marks the alternative, bit 2 the fragment and bit 4 the first pass. onClick reads both variables
 * when the click happens, not when the listeners are attached.
 */
package app.ui.binding;

import android.content.Context;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import com.github.drabetra.unchained.data.model.Alternative;
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import app.utils.AppUtils;
import listener.ClickHandler;
import listener.ClickListener;

public final class AlternativeItemBinding extends AlternativeBinding implements ClickHandler {
  /**
   * The one view found by id fills slot 7; mapBindings fills slots 0 to 6 from the views' binding
   * tags.
   */
  public static final SparseIntArray idToIndexMap = new SparseIntArray();;
  public long dirtyFlags = -1L;
  public final ClickListener copyListener;
  public final ClickListener openListener;
  public final ClickListener downloadListener;
  public final ClickListener shareListener;

  static {
    idToIndexMap.put(2131362154, 7);
  }

  public AlternativeItemBinding(View view) {
    this(view, ViewDataBinding.mapBindings(view, 8, idToIndexMap));
  }

  private AlternativeItemBinding(View view, Object[] bindings) {
    // The base-class root field gets bindings[5], a Button, while the card in slot 0 is kept in no
    // field.
    super(view, (Button)bindings[5], (Button)bindings[4], (Button)bindings[3], (Button)bindings[6], (TextView)bindings[1], (TextView)bindings[2]);
    // bound view that has no field in the base class
    FlexboxLayout buttonsLayout = (FlexboxLayout)bindings[7];
    ((Button)this.root).setTag((Object)null);
    ((Button)this.firstButton).setTag((Object)null);
    ((Button)this.secondButton).setTag((Object)null);
    ((Button)this.thirdButton).setTag((Object)null);
    ((MaterialCardView) bindings[0x00000000]).setTag((Object)null);
    ((TextView) this.nameView).setTag((Object)null);
    ((TextView) this.sizeView).setTag((Object) null);
    this.setRootTag(view);
    // The ids are the sourceId values. executeBindings wires root→3 (copy), first→2 (open URL), second→1
    // (download) and third→4 (openLink).
    this.copyListener = new ClickListener(this, 3);
    this.openListener = new ClickListener(this, 4);
    this.downloadListener = new ClickListener(this, 1);
    this.shareListener = new ClickListener(this, 2);
    synchronized(this) {
      // Replaces the -1 field initializer with the first-pass bit alone, so the first
      // executeBindings runs both the text block (mask 5) and the listener block (mask 4).
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public final void onClick(View view, int sourceId) {
    // An id outside 1 to 4 matches no case, and the click does nothing.
    switch (sourceId) {
      case 4: {
        Alternative alternative = (Alternative) this.alternativeData;
        DownloadDetailsFragment fragment = (DownloadDetailsFragment) this.fragmentRef;
        // Clicks that arrive before both the alternative and the fragment are set are ignored.
        if (fragment != null && alternative != null) {
          fragment.openLink(view, alternative.url);
        }
        break;
      }
      case 3: {
        Alternative alternative = (Alternative) this.alternativeData;
        Fragment fragment = (DownloadDetailsFragment) this.fragmentRef;
        if (fragment != null && alternative != null) {
          String url = alternative.url;
          // The toast is skipped when the fragment has no context, as when it is not attached.
          AppUtils.copyToClipboard("Real-Debrid Download Link", url, fragment);
          Context context = fragment.getContext();
          if (context != null) {
            AppUtils.showToast(context, 2131951876, 0);
          }
        }
        break;
      }
      case 2: {
        Alternative alternative = (Alternative) this.alternativeData;
        Fragment fragment = (DownloadDetailsFragment) this.fragmentRef;
        if (fragment != null && alternative != null) {
          String url = alternative.url;
          Context context = fragment.getContext();
          if (context != null) {
            AppUtils.openUrl(context, url);
          }
        }
        break;
      }
      case 1: {
        Alternative alternative = (Alternative) this.alternativeData;
        DownloadDetailsFragment fragment = (DownloadDetailsFragment) this.fragmentRef;
        if (fragment != null && alternative != null) {
          fragment.startDownload(alternative.url);
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    boolean hasDescription = true;
    boolean showDescription = false;
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing under the lock means a setter that runs after this point sets its bit
      // for the next pass, so the change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Alternative alternative = (Alternative) this.alternativeData;
    // Nonzero when the alternative changed (bit 1) or this is the first pass (bit 4).
    long alternativeDirty = dirtyFlags & 5L;
    String name;
    String description;
    String rootDescription;
    String firstButtonDescription;
    String thirdButtonDescription;
    if (alternativeDirty != 0L) {
      // A null alternative leaves name and description null, which sends nameView to its fallback
      // text and gives sizeView null.
      if (alternative != null) {
        name = alternative.name;
        description = alternative.description;
      } else {
        description = null;
        name = null;
      }

      // The root, first and third buttons get content descriptions that embed the name through
      // format resources; the second button gets none.
      rootDescription = ((Button)this.root).getResources().getString(2131951727, name);
      firstButtonDescription = ((Button)this.firstButton).getResources().getString(2131952044, name);
      thirdButtonDescription = ((Button)this.thirdButton).getResources().getString(2131952046, name);
      if (description == null) {
        hasDescription = false;
      }

      if (alternativeDirty != 0L) {
        dirtyFlags |= hasDescription ? 16L : 8L;
      }

      showDescription = hasDescription;
    } else {
      thirdButtonDescription = null;
      description = null;
      name = null;
      rootDescription = null;
      firstButtonDescription = null;
    }

    long textDirty = 5L & dirtyFlags;
    // falls back to a default text when the alternative has no description
    String nameText = textDirty != 0L ? showDescription ? description : this.nameView.getResources().getString(2131951656) : null;
    if (textDirty != 0L) {
      if (Build.VERSION.SDK_INT >= 4) {
        ((Button)this.root).setContentDescription(rootDescription);
        ((Button)this.firstButton).setContentDescription(firstButtonDescription);
        ((Button)this.thirdButton).setContentDescription(thirdButtonDescription);
      }
      // nameView gets the description or the fallback text, and sizeView gets the name. For
      // example, a null description with name "a.mkv" shows the fallback and "a.mkv".
      TextViewBindingAdapter.setText(this.nameView, nameText);
      TextViewBindingAdapter.setText(this.sizeView, name);
    }

    // listeners are set only on the first binding
    if ((dirtyFlags & 4L) != 0L) {
      ((Button)this.root).setOnClickListener(this.copyListener);
      ((Button)this.firstButton).setOnClickListener(this.shareListener);
      ((Button)this.secondButton).setOnClickListener(this.downloadListener);
      ((Button)this.thirdButton).setOnClickListener(this.openListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any setter call, or from the constructor, until executeBindings clears the
      // bits.
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Id 6 is the alternative and id 7 the fragment; any other id returns false, meaning the
    // binding did not consume it.
    if (6 == variableId) {
      this.alternativeData = (Alternative) variable;
      synchronized(this){
        this.dirtyFlags |= 1L;
      }
      // Observers are told of the change first, then requestRebind schedules executeBindings to
      // apply bit 1.
      this.notifyChange();
      this.requestRebind();
    } else {
      if (7 != variableId) {
        return false;
      }

      this.setFragment((DownloadDetailsFragment)variable);
    }

    return true;
  }

  public final void setFragment(DownloadDetailsFragment fragment) {
    // Stored untyped; onClick casts it back to DownloadDetailsFragment.
    this.fragmentRef = fragment;

    synchronized(this){
      // No mask in executeBindings tests bit 2. The fragment is read only when a click happens.
      this.dirtyFlags |= 2L;
    }

    this.notifyChange();
    this.requestRebind();
  }
}
