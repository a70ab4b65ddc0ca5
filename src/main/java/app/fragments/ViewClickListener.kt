package app.fragments

import android.view.View
import android.widget.PopupMenu
import app.popup.PopupDismissListener
import app.popup.PopupMenuClickListener
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceFragment
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceListFragment
import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment

/**
 * TEMPORARY: types 2 and 3 and the default branch of app/fragments/ViewClickListener.java (the
 * remote screens' and the torrent-processing screen's popup menus), so that those screens open
 * their menus while that file waits for issue 8. Drop this file when ViewClickListener.java leaves
 * pending.sources.
 */
class ViewClickListener(private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val popupMenu: PopupMenu
        if (type == 2) {
            val fragment = target as RemoteDeviceFragment
            popupMenu = PopupMenu(fragment.R(), view)
            popupMenu.menuInflater.inflate(R.menu.remote_menu, popupMenu.menu)
            if (fragment.args.item == null) {
                popupMenu.menu.findItem(R.id.disconnect).isEnabled = false
                popupMenu.menu.findItem(R.id.add_to_workaround_db).isEnabled = false
            }
            popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(fragment, 0))
        } else if (type == 3) {
            val fragment = target as RemoteDeviceListFragment
            popupMenu = PopupMenu(fragment.R(), view)
            popupMenu.menuInflater.inflate(R.menu.remote_menu_device_list, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(fragment, 1))
        } else {
            val fragment = target as TorrentProcessingFragment
            popupMenu = PopupMenu(fragment.R(), view)
            popupMenu.menuInflater.inflate(R.menu.torrent_actions, popupMenu.menu)
            if (fragment.originalMagnet == null) popupMenu.menu.findItem(R.id.copy_original_magnet).isEnabled = false
            if (fragment.ownedFiles == null) {
                popupMenu.menu.findItem(R.id.owned_sort).isVisible = false
                popupMenu.menu.findItem(R.id.select_not_owned).isVisible = false
            }
            popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(fragment, 2))
        }
        popupMenu.setOnDismissListener(PopupDismissListener())
        popupMenu.show()
    }
}
