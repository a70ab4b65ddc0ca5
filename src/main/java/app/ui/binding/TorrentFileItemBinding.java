/*
 * Binds one entry of a torrent file tree to a checkbox and a text view, and toggles the entry's
 * selection when the box is clicked. Storing the item or fragment sets a dirty bit and requests a
 * rebind. executeBindings redraws the checked state and name when the item bit or first-bind bit
 * is set, and attaches the click listener on the first pass. A click finds the matching node in
 * the fragment's tree, flips its selection, copies the new state to every descendant and posts a
 * selection event to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import listener.ClickHandler;
import listener.ClickListener;
import events.Messages;
import model.TorrentFile;
import tree.TorrentTreeNode;

public final class TorrentFileItemBinding extends TorrentFileItemBindingBase implements ClickHandler {
    /**
     * Slot 3 holds a layout view with no expression, and mapBindings is told there are 4 slots in
     * all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending bits, guarded by this object's lock: 0x1 item, 0x2 fragment, 0x4 first bind.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickCallback;

    static {
        sViewsWithIds.put(R.id.helper_selection_views_barrier, 3);
    }

    public TorrentFileItemBinding(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, sViewsWithIds));
    }

    // the bound views are looked up once and handed to the superclass
    private TorrentFileItemBinding(View view, Object[] bindings) {
        // Slot 1 is the checkbox and slot 2 is the text view that receives the item's name.
        super(view, (CheckBox) bindings[1], (TextView) bindings[2]);

        this.checkBox.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.sizeText.setTag(null);

        this.setRootTag(view);

        this.clickCallback = new ClickListener(this, 1);

        synchronized (this) {

            // Only the first-bind bit is pending. The first executeBindings pass attaches the listener and
            // draws the item even while it is still null, leaving the box unchecked.
            this.dirtyFlags = 0x4L;

        }

        this.requestRebind();

    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;

        // Id 6 is stored into item directly here, while id 7 goes through setFragment.
        if (6 == variableId) {

            this.item = (TorrentFile) variable;

            synchronized (this) {

                this.dirtyFlags |= 0x1L;

            }

            this.notifyChange();

            this.requestRebind();

        } else if (7 == variableId) {

            setFragment((TorrentProcessingFragment) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    public final void setFragment(@Nullable final TorrentProcessingFragment fragment) {

        this.fragment = fragment;

        synchronized (this) {

            // Bit 0x2 is outside both masks in executeBindings, so a new fragment only updates the
            // field that onClick reads.
            this.dirtyFlags |= 0x2L;

        }

        this.notifyChange();

        this.requestRebind();

    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0L;

        }

        final TorrentFile item = this.item;
        // Mask 0x5 covers the item bit and the first-bind bit.
        final long flagsDiff5 = dirtyFlags & 0x5L;
        boolean selected = false;
        String name = null;

        if (flagsDiff5 != 0L) {

            if (item != null) {

                name = item.name;
                selected = item.selected;

            }

        }

        if (flagsDiff5 != 0L) {

            final CompoundButton view = this.checkBox;

            if (view.isChecked() != selected) {

                view.setChecked(selected);

            }

            // The item's name, not a size, is written into the view held as sizeText.
            TextViewBindingAdapter.setText(this.sizeText, name);

        }

        if ((dirtyFlags & 0x4L) != 0L) {

            this.checkBox.setOnClickListener(this.clickCallback);

        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags == 0L) {

                return false;

            }

        }

        return true;

    }

    @Override
    public final void onClick(@Nullable final View view, final int pos) {

        // The item and fragment are read when the click happens, so the click acts on whatever was
        // bound last.
        final TorrentFile item = this.item;
        final TorrentProcessingFragment fragment = this.fragment;

        if (fragment != null) {

            final TorrentFile itemToFind = item;

            itemToFind.toString();

            final Object[] logArgs = new Object[0];

            F4.d_2.o(logArgs);

            {

                // If the fragment has no tree yet, no node is toggled, but the selection event is
                // still posted.
                final TorrentTreeNode rootNode = fragment.rootNode;

                if (rootNode != null) {

                    TorrentTreeNode nodeToSelect = null;
                    final kotlin.collections.ArrayDeque queue = new kotlin.collections.ArrayDeque();

                    queue.addFirst(rootNode);

                    // depth-first walk of the file tree
                    while (!queue.isEmpty()) {

                        final TorrentTreeNode queueItem = (TorrentTreeNode) queue.removeFirst();

                        {

                            final TorrentFile it = queueItem.file;

                            // entries are matched by id, path and name (folders have id -1)
                            if (it.path.equals(itemToFind.path)) {

                                // Later matches in walk order overwrite earlier ones, so the last
                                // match wins.
                                if (Intrinsics.areEqual(it.name, itemToFind.name) && it.id == itemToFind.id) {

                                    nodeToSelect = queueItem;

                                }

                            }

                        }

                        // Children are pushed to the front from last to first, so the first child
                        // is popped next and nodes are visited in pre-order, left to right.
                        final List children = queueItem.children;

                        for (int i = children.size() - 1; -1 < i; --i) {

                            queue.addFirst(children.get(i));

                        }

                    }

                    if (nodeToSelect != null) {

                        final TorrentFile file = nodeToSelect.file;

                        // Example: an unselected folder becomes selected, and the loop below then
                        // sets selected on every entry under it, including entries that were
                        // already selected.
                        file.selected = !file.selected;

                        final boolean newSelected = file.selected;
                        final kotlin.collections.ArrayDeque queue2 = new kotlin.collections.ArrayDeque();

                        queue2.addFirst(nodeToSelect);

                        // the new state is applied to the node and all its descendants
                        while (!queue2.isEmpty()) {

                            final TorrentTreeNode queueItem2 = (TorrentTreeNode) queue2.removeFirst();

                            // The start node is popped first and gets the value it already has;
                            // only its descendants actually change here.
                            queueItem2.file.selected = newSelected;

                            final List children2 = queueItem2.children;

                            for (int i2 = children2.size() - 1; -1 < i2; --i2) {

                                queue2.addFirst(children2.get(i2));

                            }

                        }

                    }

                }

            }

            // postValue delivers the event to LiveData observers on the main thread, so it can be
            // called from any thread.
            fragment.getViewModel().eventLiveData.postValue(Messages.EVENT_SELECTED);

        }

    }

}
