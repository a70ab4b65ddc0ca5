/*
 * Dispatches popup menu clicks to the fragment that owns the menu. The constructor's kind chooses
 * which fragment class fragment is cast to and which item ids are recognised; a kind that does not
 * match the fragment's class makes the cast throw ClassCastException. Known ids call one method on
 * the fragment and report the click as handled.
 */
package app.popup;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceFragment;
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceListFragment;
import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment;

/**
 * The items of the screens' popup menus; kind picks the menu: 0 remote_menu of a device's screen,
 * 1 remote_menu_device_list of the device list, 2 torrent_actions of the torrent-processing screen.
 */
public final class PopupMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Object fragment;
    /**
     * Any value other than 0 or 1 falls to the torrent-processing branch.
     */
    public final int kind;

    public PopupMenuClickListener(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        switch (kind) {
            case 0: {
                // The cast is made on every click, not in the constructor, so a wrong pairing
                // fails only when an item is chosen.
                RemoteDeviceFragment deviceFragment = (RemoteDeviceFragment) fragment;
                if (id == R.id.add_to_workaround_db) {
                    deviceFragment.testConnection();
                } else if (id == R.id.disconnect) {
                    deviceFragment.deleteDevice();
                } else {
                    // False reports the click as not handled, leaving it to the menu's other
                    // handling.
                    return false;
                }
                return true;
            }
            case 1: {
                RemoteDeviceListFragment listFragment = (RemoteDeviceListFragment) fragment;
                if (id == R.id.new_remote_device) {
                    listFragment.newDevice();
                } else if (id == R.id.show_all_devices || id == R.id.show_player_devices) {
                    // Both items share one call: true for show_player_devices, false for
                    // show_all_devices.
                    listFragment.showDevices(id == R.id.show_player_devices);
                } else {
                    return false;
                }
                return true;
            }
            // Covers kind 2 and every other value not matched above.
            default: {
                TorrentProcessingFragment processingFragment = (TorrentProcessingFragment) fragment;
                if (id == R.id.copy_original_magnet) {
                    processingFragment.copyOriginalMagnet();
                } else if (id == R.id.owned_sort) {
                    processingFragment.sortOwnedFirst();
                } else if (id == R.id.select_not_owned) {
                    processingFragment.selectNotOwned();
                } else {
                    return false;
                }
                return true;
            }
        }
    }
}
