/*
 * Holds the views and variables shared by remote device row bindings: a card, a panel, three text
 * views, the device shown and the list fragment that handles clicks. The constructor only stores
 * the views it is given; subclasses map them from the layout and do the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.github.drabetra.unchained.data.local.RemoteDevice;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceListFragment;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;

public abstract class RemoteDeviceBaseBinding extends ViewDataBinding {
  public RemoteDevice device;

  public RemoteDeviceListFragment fragment;

  public final TextView addressText;

  public final MaterialCardView card;

  public final TextView nameText;

  public final View panel;

  public final TextView serviceCountText;

  public RemoteDeviceBaseBinding(final View root, final MaterialCardView card, final View panel,
      final TextView nameText, final TextView addressText, final TextView serviceCount) {
    super(null, root, 0);
    this.card = card;
    this.panel = panel;
    this.nameText = nameText;
    this.addressText = addressText;
    this.serviceCountText = serviceCount;
  }
}
