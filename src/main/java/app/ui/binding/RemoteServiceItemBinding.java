/*
 * Binds one remote service row: a card, a panel, an icon and two texts filled from a
 * RemoteService, plus a click that opens the service's screen. setVariable and setFragment store
 * the service or fragment, set dirty bit 1 or 2 and request a rebind, and the constructor leaves
 * bit 4 pending for the first bind. executeBindings clears the bits under the lock and refreshes
 * the views when the service or first-bind bit is set. The click path reads the device from the
 * fragment's navigation arguments, so it needs a fragment whose arguments hold an item.
 */
package app.ui.binding;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.drabetra.unchained.data.local.RemoteDevice;
import com.github.drabetra.unchained.data.local.RemoteService;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceFragment;
import com.google.android.material.card.MaterialCardView;

import java.io.Serializable;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import listener.ClickHandler;
import listener.ClickListener;
import util.ListBindingAdapters;

public final class RemoteServiceItemBinding extends ViewDataBinding implements ClickHandler {
  public RemoteService service;

  public RemoteDeviceFragment fragment;

  public final MaterialCardView card;

  public final View panel;

  public final ImageView iconView;

  public final TextView nameText;

  public final TextView typeText;

  public long dirtyFlags;

  public final ClickListener clickListener;

  public RemoteServiceItemBinding(final View view) {
    super(null, view, 0);
    // Five slots: 0 the card, 1 the panel, 2 and 3 the texts, 4 the icon; no extra id map is
    // passed.
    final Object[] bindings = ViewDataBinding.mapBindings(view, 5, null);
    final MaterialCardView materialCardView = (MaterialCardView) bindings[0];
    final View view0 = (View) bindings[1];
    final ImageView imageView = (ImageView) bindings[4];
    final TextView textView = (TextView) bindings[3];
    final TextView textView0 = (TextView) bindings[2];
    this.dirtyFlags = -1L;
    this.card = materialCardView;
    this.card.setTag(null);
    this.panel = view0;
    this.panel.setTag(null);
    this.iconView = imageView;
    this.iconView.setTag(null);
    this.nameText = textView;
    this.nameText.setTag(null);
    this.typeText = textView0;
    this.typeText.setTag(null);
    setRootTag(view);
    this.clickListener = new ClickListener(this, 1);
    synchronized(this) {
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(final View view, final int sourceLevel) {
    final RemoteService remoteService = this.service;
    final RemoteDeviceFragment remoteDeviceFragment = this.fragment;
    // Without a fragment the click does nothing.
    if(remoteDeviceFragment != null) {
      final RemoteDevice remoteDevice = remoteDeviceFragment.getArgs().item;
      final int id = remoteDevice.getId();
      final NavController navigator = NavHostFragment.findNavController(remoteDeviceFragment);
      // the selected service goes to the destination as "item", with its device id
      final Bundle bundle = new Bundle();
      if(Parcelable.class.isAssignableFrom(RemoteService.class))
        bundle.putParcelable("item", remoteService);
      else if(Serializable.class.isAssignableFrom(RemoteService.class))
        bundle.putSerializable("item", (Serializable) (Object) remoteService);
      // The destination gets both the service and the id of the device taken from this fragment's
      // arguments.
      bundle.putInt("deviceID", id);
      navigator.navigate(2131361872, bundle, null);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final RemoteService remoteService = this.service;
    String stringType = null;
    String stringPort = null;
    int iconType = 0;
    int visibility = 0;
    // Mask 5 covers the service and the first bind; a new fragment alone updates no view, since it
    // is read only at click time.
    final long dirtyFlags0 = dirtyFlags & 0x5L;
    if(dirtyFlags0 != 0L) {
      boolean isDefault = false;
      int port = 0;
      String name = null;
      int type = 0;
      if(remoteService != null) {
        isDefault = remoteService.isDefault();
        port = remoteService.getPort();
        name = remoteService.getName();
        type = remoteService.getType();
      }
      if(dirtyFlags0 != 0L)
        if(isDefault)
          dirtyFlags |= 0x10L;
        else
          dirtyFlags |= 0x8L;
      // A default service shows the panel, otherwise it is INVISIBLE (4); with no service,
      // isDefault stays false and the panel is invisible.
      if(isDefault)
        visibility = 0;
      else
        visibility = 4;
      stringType = name;
      iconType = type;
      // The port is turned into text by concatenation, so port 8080 becomes "8080" and a missing
      // service gives "0".
      stringPort = "" + port;
    }
    long visibility1 = dirtyFlags & 0x4L;
    // Bit 4 comes only from the constructor, so the listener is set once, on the first bind.
    if(visibility1 != 0)
      this.card.setOnClickListener(this.clickListener);
    if(dirtyFlags0 != 0L) {
      this.panel.setVisibility(visibility);
      // ListBindingAdapters chooses the icon from the service type; with no service the type is 0.
      ListBindingAdapters.setServiceIcon(this.iconView, iconType);
      TextViewBindingAdapter.setText(this.nameText, stringPort);
      TextViewBindingAdapter.setText(this.typeText, stringType);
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
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean value = true;
    // Id 6 stores the service inline and 7 goes through setFragment; other ids return false.
    if(0x6 == variableId) {
      this.service = (RemoteService) variable;
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    } else {
      if(0x7 != variableId)
        return false;
      setFragment((RemoteDeviceFragment) variable);
    }
    return value;
  }

  public final void setFragment(final RemoteDeviceFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
