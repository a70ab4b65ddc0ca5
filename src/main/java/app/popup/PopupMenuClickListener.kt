package app.popup

import android.view.MenuItem
import android.widget.PopupMenu

/**
 * Hands the choice in a screen's popup menu to that screen (kind 0 a remote device, 1 the device
 * list, 2 the torrent's files), which handles its menu's items.
 */
class PopupMenuClickListener(private val fragment: Any, private val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean =
        (fragment as? PopupMenu.OnMenuItemClickListener)?.onMenuItemClick(item) ?: false
}

/** Nothing to do when a popup menu closes. */
class PopupDismissListener : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu) {}
}
