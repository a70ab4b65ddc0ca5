/*
 * Binds one flat torrent file row to a checkbox, a name text and a size text. When the checkbox is
 * clicked, it flips the selection of every tree entry that shares the clicked item's id. Setting
 * the item or fragment records a dirty bit and schedules a rebind. executeBindings redraws the row
 * when the item bit or first-bind bit is set and attaches the click listener on the first pass.
 * After the walk, a selection event is posted to the fragment's view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.drabetra.unchained.torrentfilepicker.view.TorrentProcessingFragment;

import java.util.List;

import listener.ClickHandler;
import listener.ClickListener;
import events.Messages;
import app.format.SizeBindings;
import model.TorrentFile;
import tree.TorrentTreeNode;

public final class TorrentItemBinding extends ViewDataBinding implements ClickHandler {
    @Nullable
    public TorrentProcessingFragment fragment;
    @Nullable
    public TorrentFile item;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    /**
     * Pending bits, guarded by this object's lock: 0x1 item, 0x2 fragment, 0x4 first bind. The
     * value starts at -1 and the constructor replaces it with the first-bind bit alone.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickCallback;

    public TorrentItemBinding(@NonNull View view) {
        // A null id map, because every one of slots 0 to 3 is a view this class binds.
        this(view, ViewDataBinding.mapBindings(view, 4, null));
    }

    // the bound views are looked up once
    private TorrentItemBinding(View view, Object[] bindings) {
        super(null, view, 0);

        // Slots: 0 root layout, 1 checkbox, 2 name, 3 size.
        this.checkBox = (CheckBox) bindings[1];
        this.layout = (ConstraintLayout) bindings[0];
        this.nameText = (TextView) bindings[2];
        this.sizeText = (TextView) bindings[3];

        this.checkBox.setTag(null);
        this.layout.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);

        this.setRootTag(view);

        this.clickCallback = new ClickListener(this, 1);

        synchronized (this) {

            // The first executeBindings pass attaches the listener and draws the item even while it is null:
            // name null, size 0, box unchecked.
            this.dirtyFlags = 0x4L;

        }

        this.requestRebind();

    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {

        boolean variableSet = true;

        // Id 6 stores the item directly, while id 7 goes through setFragment.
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

            // Bit 0x2 is outside both masks used in executeBindings, so a new fragment only
            // updates the field that onClick reads.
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

        long size = 0L;
        boolean selected = false;
        String name = null;

        final long flagsDiff5 = dirtyFlags & 0x5L;

        if (flagsDiff5 != 0L) {

            if (item != null) {

                name = item.name;
                // size stays 0 when the item is null, so the size view is given 0.
                size = item.size;
                selected = item.selected;

            }

        }

        if (flagsDiff5 != 0L) {

            final CompoundButton view = this.checkBox;

            if (view.isChecked() != selected) {

                view.setChecked(selected);

            }

            TextViewBindingAdapter.setText(this.nameText, name);
            // Formatting the byte count into text is left to SizeBindings.
            SizeBindings.setFileSize(this.sizeText, size);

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

        final TorrentFile item = this.item;
        final TorrentProcessingFragment fragment = this.fragment;

        // With no fragment set, a click does nothing, not even post the event.
        if (fragment != null) {

            item.toString();

            final Object[] logArgs = new Object[0];

            F4.d_2.o(logArgs);

            {

                final TorrentTreeNode rootNode = fragment.rootNode;

                if (rootNode != null) {

                    final kotlin.collections.ArrayDeque queue = new kotlin.collections.ArrayDeque();

                    queue.addFirst(rootNode);

                    // depth-first walk, toggling every entry with the clicked id
                    while (!queue.isEmpty()) {

                        final TorrentTreeNode queueItem = (TorrentTreeNode) queue.removeFirst();

                        {

                            final TorrentFile it = queueItem.file;

                            // Only the id is compared and descendants are not touched, so each
                            // entry with the same id is flipped on its own. Example: two entries
                            // with id 5, one selected and one not, swap their states.
                            if (it.id == item.id) {

                                it.selected = !it.selected;

                            }

                        }

                        final List children = queueItem.children;

                        for (int i = children.size() - 1; -1 < i; --i) {

                            queue.addFirst(children.get(i));

                        }

                    }

                }

            }

            // Once the fragment is non-null, the event is posted whether or not a tree exists.
            fragment.getViewModel().eventLiveData.postValue(Messages.EVENT_SELECTED);

        }

    }

}
