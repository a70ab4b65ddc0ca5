package app.fragments

import android.view.View
import android.widget.PopupMenu
import app.popup.PopupDismissListener
import app.popup.PopupMenuClickListener
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceFragment
import com.github.drabetra.unchained.remotedevice.view.RemoteDeviceListFragment

/**
 * TEMPORARY: types 2 and 3 of app/fragments/ViewClickListener.java (the remote screens' popup
 * menus), so that those screens open their menus while that file waits for issue 8. Drop this
 * file when ViewClickListener.java leaves pending.sources.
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
        } else {
            val fragment = target as RemoteDeviceListFragment
            popupMenu = PopupMenu(fragment.R(), view)
            popupMenu.menuInflater.inflate(R.menu.remote_menu_device_list, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(fragment, 1))
        }
        popupMenu.setOnDismissListener(PopupDismissListener())
        popupMenu.show()
    }
}
