/*
 * Binds one remote device row on top of RemoteDeviceBaseBinding and opens the device's detail
 * screen on a click. setVariable and setFragment store the device or fragment, set dirty bit 1 or
 * 2 and request a rebind. The constructor leaves bit 4 pending so the first bind also attaches the
 * click listener. executeBindings takes and clears the bits under the lock and, when the device or
 * first-bind bit is set, reads the device and updates panel visibility and the three texts. The
 * click path needs the fragment to be set, since it finds the NavController from it.
 */
package app.ui.binding;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.drabetra.unchained.data.local.RemoteDevice;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceListFragment;
import com.google.android.material.card.MaterialCardView;

import java.io.Serializable;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import listener.ClickHandler;
import listener.ClickListener;

public final class RemoteDeviceItemBinding extends RemoteDeviceBaseBinding implements ClickHandler {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1;

  public final ClickListener clickListener;

  static {
    // Maps one extra view id to slot 5 so mapBindings also collects that view, giving six slots in
    // all.
    sViewsWithIds.put(2131362194, 5);
  }

  public RemoteDeviceItemBinding(final View view) {
    this(view, ViewDataBinding.mapBindings(view, 6, sViewsWithIds));
  }

  // the views are mapped once and handed to the base class
  private RemoteDeviceItemBinding(final View view, final Object[] bindings) {
    super(view, (MaterialCardView) bindings[0], (View) bindings[1], (TextView) bindings[4],
        (TextView) bindings[2], (TextView) bindings[3]);
    final LinearLayout linearLayout = (LinearLayout) bindings[5];
    this.card.setTag(null);
    this.panel.setTag(null);
    this.nameText.setTag(null);
    this.addressText.setTag(null);
    this.serviceCountText.setTag(null);
    setRootTag(view);
    // The listener calls back into onItemClick with source 1.
    this.clickListener = new ClickListener(this, 1);
    synchronized(this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(final View view, final int sourceLevel) {
    final RemoteDevice remoteDevice = this.device;
    final RemoteDeviceListFragment remoteDeviceListFragment = this.fragment;
    if(remoteDeviceListFragment != null) {
      final NavController navigator = NavHostFragment.findNavController(remoteDeviceListFragment);
      // the selected device goes to the destination as "item"
      final Bundle bundle = new Bundle();
      // The type checks pick Parcelable before Serializable; the device is put in the bundle even
      // when it is null.
      if(Parcelable.class.isAssignableFrom(RemoteDevice.class))
        bundle.putParcelable("item", remoteDevice);
      else if(Serializable.class.isAssignableFrom(RemoteDevice.class))
        bundle.putSerializable("item", (Serializable) (Object) remoteDevice);
      navigator.navigate(2131361873, bundle, null);
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final RemoteDevice remoteDevice = this.device;
    String name = null;
    Integer services = null;
    String address = null;
    boolean value2 = false;
    int visibilityAddress = 0;
    int visibilityCount = 0;
    String value = null;
    // Mask 5 covers the device and the first bind; the fragment bit 2 changes no view, since the
    // fragment is read only at click time.
    final long dirtyFlags0 = dirtyFlags & 0x5L;
    if(dirtyFlags0 != 0L) {
      boolean isDefault = false;
      if(remoteDevice != null) {
        name = remoteDevice.getName();
        services = remoteDevice.getServices();
        address = remoteDevice.getAddress();
        isDefault = remoteDevice.isDefault();
      }
      if(dirtyFlags0 != 0L)
        if(isDefault)
          dirtyFlags |= 0x40L;
        else
          dirtyFlags |= 0x20L;
      value2 = services == null;
      // A default device shows the panel; any other device, or none, leaves it INVISIBLE (4), so
      // the panel keeps its space in the layout.
      if(isDefault)
        visibilityAddress = 0;
      else
        visibilityAddress = 4;
      // Bit 0x80 is added only in the branch where services is non-null, so the unboxing of
      // services in the plural lookup below only runs on a real count.
      if((dirtyFlags & 0x5L) != 0L)
        if(value2)
          dirtyFlags |= 0x110L;
        else
          dirtyFlags |= 0x88L;
      // A null service count hides that text with GONE (8) and blanks it; for example 3 services
      // picks the quantity string for 3, formatted with 3.
      if(value2)
        visibilityCount = 8;
    }
    if((0x80L & dirtyFlags) != 0)
      value = this.addressText.getResources().getQuantityString(2131886087, services, services);
    String servicesText = null;
    if(dirtyFlags0 != 0L)
      servicesText = value2 ? "" : value;
    long visibility = dirtyFlags & 0x4L;
    // Bit 4 is set only by the constructor, so the listener is attached once, on the first bind.
    if(visibility != 0)
      this.card.setOnClickListener(this.clickListener);
    if(dirtyFlags0 != 0L) {
      this.panel.setVisibility(visibilityAddress);
      TextViewBindingAdapter.setText(this.nameText, address);
      TextViewBindingAdapter.setText(this.addressText, servicesText);
      this.addressText.setVisibility(visibilityCount);
      TextViewBindingAdapter.setText(this.serviceCountText, name);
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
    // Id 6 stores the device inline and 7 goes through setFragment; other ids return false.
    if(0x6 == variableId) {
      this.device = (RemoteDevice) variable;
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    } else {
      if(0x7 != variableId)
        return false;
      setFragment((RemoteDeviceListFragment) variable);
    }
    return value;
  }

  public final void setFragment(final RemoteDeviceListFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
