/*
 * Shows theme presets in a RecyclerView. ListAdapter diffs each submitted list with the
 * ThemeAdapterFactory callback. onCreateViewHolder inflates item_theme_color into a
 * ThemeColorItemBinding, and onBindViewHolder hands each row its preset and the picker, then binds
 * at once.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ThemeItem
import app.dialog.ThemePickerDialogFragment
import app.ui.binding.ThemeColorItemBinding
import com.github.drabetra.unchained.R

/** The theme picker's list: a ThemeColorItemBinding row per preset, given the preset (variable 6) and the picker (7). */
@Suppress("UNUSED_PARAMETER")
class ThemeAdapter(diff: ThemeAdapterFactory, private val picker: ThemePickerDialogFragment, kind: Int) :
    ListAdapter<ThemeItem, ThemeAdapter.Holder>(diff) {

    class Holder(val binding: ThemeColorItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
     * parent is passed so that the layout params from the XML still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ThemeColorItemBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_theme_color, parent, false)))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.setVariable(6, getItem(position))
        holder.binding.setVariable(7, picker)
        /**
         * The two variables are applied now rather than at the next frame, so a reused row shows
         * this preset when it is drawn, not the one it held before.
         */
        holder.binding.executePendingBindings()
    }
}
