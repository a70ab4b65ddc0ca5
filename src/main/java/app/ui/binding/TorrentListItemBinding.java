/*
 * Maps the row's views once and keeps the three bound variables in fields. The row is redrawn from
 * those fields whenever a setter marks it dirty and asks for a rebind. The click listener reads
 * the item and fragment at click time, so a click before both are set does nothing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.plugins.PagedListFragment;

import com.github.drabetra.unchained.data.model.TorrentItem;

/**
 * Binds one torrent row of the torrents list: 5 selected (the stripe shows while selected), 6 the
 * torrent (name, status and progress), 7 the list screen, told of a click on the row.
 */
public final class TorrentListItemBinding extends ViewDataBinding {
    public Boolean selected;
    public TorrentItem item;
    public PagedListFragment fragment;
    public final View panel;
    public final TextView nameText;
    public final TextView statusText;
    /**
     * This starts true so that the first pass draws the row even before any variable is set.
     */
    public boolean dirty = true;

    public TorrentListItemBinding(View root) {
        super(null, root, 0);
        // The casts below depend on slots 1 to 3 holding the stripe panel, the name view and the
        // status view.
        Object[] views = mapBindings(root, 4, null);
        this.panel = (View) views[1];
        this.nameText = (TextView) views[2];
        this.statusText = (TextView) views[3];
        setRootTag(root);
        root.setOnClickListener(view -> {
            if (fragment != null && item != null) {
                fragment.onTorrentClick(item);
            }
        });
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 5) {
            selected = (Boolean) value;
        } else if (variableId == 6) {
            item = (TorrentItem) value;
        } else if (variableId == 7) {
            fragment = (PagedListFragment) value;
        } else {
            return false;
        }
        // Any accepted id marks the whole row dirty. An unknown id returns false and leaves the
        // flag unchanged.
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before drawing, so a setter that runs during this pass marks the row
        // dirty again.
        dirty = false;
        // A null selected unboxes to false, so the stripe stays GONE until true is set.
        panel.setVisibility(safeUnbox(selected) ? View.VISIBLE : View.GONE);
        nameText.setText(item != null ? item.filename : null);
        // Progress is rounded to the nearest whole percent. For example, status "downloading" with
        // progress 42.6 gives "downloading · 43%".
        statusText.setText(item != null ? item.status + " · " + Math.round(item.progress) + "%" : null);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
