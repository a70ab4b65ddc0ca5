package adapters

import androidx.recyclerview.widget.DiffUtil
import app.dialog.ThemeItem

/** Compares theme presets for the theme list: the same preset by key, the same content by equals. */
@Suppress("UNUSED_PARAMETER")
class ThemeAdapterFactory(kind: Int) : DiffUtil.ItemCallback<ThemeItem>() {

    override fun areItemsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean = oldItem == newItem
}
