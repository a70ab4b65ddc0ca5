/*
 * Binds one scraped result row. setItem stores a ScrapedItem, raises dirty bit 1 and requests a
 * rebind, and executeBindings later copies the item's leechers, seeders, size and name into four
 * text views. Bit 2 marks the initial bind, and both bits fall in mask 3, so either one refreshes
 * all four texts. Missing counts and size show a dash, while a missing name leaves the text null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.github.drabetra.unchained.plugins.model.ScrapedItem;

public final class ScrapedItemBinding extends BaseScrapedItemBinding {
    public long dirtyFlags;
    /**
     * Ids fill slots 5 to 10. Slot 0 is a ConstraintLayout and slots 1 to 4 are TextViews, which
     * gives the size 11 passed to mapBindings.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    // View ids of the layout mapped to their slot in the bindings array
    static {
        viewIndexMap.put(2131362187, 5);
        viewIndexMap.put(2131362163, 6);
        viewIndexMap.put(2131362445, 7);
        viewIndexMap.put(2131362415, 8);
        viewIndexMap.put(2131362179, 9);
        viewIndexMap.put(2131362188, 10);
    }

    public ScrapedItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 11, viewIndexMap));
    }

    private ScrapedItemBinding(View root, Object[] views) {
        super(root, (TextView) views[4], (Button) views[5], (RecyclerView) views[10], (ConstraintLayout) views[0], (TextView) views[3], (TextView) views[2], (TextView) views[1]);
        this.dirtyFlags = -1L;
        this.titleView.setTag((Object) null);
        this.container.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.detailView.setTag((Object) null);
        this.statusView.setTag((Object) null);
        setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted. A value that is not a ScrapedItem throws ClassCastException on
        // the cast.
        if (6 != variableId) {
            return false;
        }
        setItem((ScrapedItem) variable);
        return true;
    }

    @Override
    public void setItem(ScrapedItem item) {
        // A null item is allowed. The next bind then shows dashes for the counts and the size, and
        // leaves the name null.
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String size;
        boolean hasLeechers;
        boolean hasSize;
        boolean hasSeeders;
        String name;
        long dirtyFlags;
        String leechers;
        String seedersValue;
        String leechersValue;
        long boundFlags;
        long sizeFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setItem call during the bind sets
            // a fresh bit and schedules another pass instead of being lost.
            long pendingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlags = pendingFlags;
        }
        ScrapedItem scrapedItem = this.item;
        String seeders = null;
        // The item's four fields are read only when bit 1 or bit 2 is set, and a null item yields
        // all nulls.
        if ((3 & dirtyFlags) != 0) {
            if (scrapedItem != null) {
                seedersValue = scrapedItem.getSeeders();
                leechersValue = scrapedItem.getLeechers();
                name = scrapedItem.getName();
                size = scrapedItem.getSize();
            } else {
                name = null;
                size = null;
                seedersValue = null;
                leechersValue = null;
            }
            boolean seedersPresent = seedersValue != null;
            boolean leechersPresent = leechersValue != null;
            hasSize = size != null;
            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= seedersPresent ? 32 : 16;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= leechersPresent ? 8 : 4;
            }
            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= hasSize ? 128 : 64;
            }
            boolean leechersKnown = leechersPresent;
            hasSeeders = seedersPresent;
            seeders = seedersValue;
            leechers = leechersValue;
            hasLeechers = leechersKnown;
        } else {
            size = null;
            hasLeechers = false;
            hasSize = false;
            hasSeeders = false;
            name = null;
            leechers = null;
        }
        // Example: an item with leechers null, seeders "12" and size "1.4 GB" gives leechersText
        // "-", seedersText "12", and the size passes through unchanged.
        String leechersText = (3 & dirtyFlags) != 0 ? hasLeechers ? leechers : "-" : null;
        String seedersText = (3 & dirtyFlags) != 0 ? hasSeeders ? seeders : "-" : null;
        if ((dirtyFlags & 3) != 0) {
            if (hasSize) {
                sizeFlags = dirtyFlags;
            } else {
                sizeFlags = dirtyFlags;
                // Only the size gets the dash fallback here. The name is passed through even when
                // it is null.
                size = "-";
            }
            boundFlags = sizeFlags;
        } else {
            size = null;
            boundFlags = dirtyFlags;
        }
        if ((boundFlags & 3) != 0) {
            // Leechers go to titleView, seeders to subtitleView, size to detailView and name to
            // statusView. All four are written on every pass that has bit 1 or bit 2 set.
            TextViewBindingAdapter.setText(this.titleView, leechersText);
            TextViewBindingAdapter.setText(this.subtitleView, seedersText);
            TextViewBindingAdapter.setText(this.detailView, size);
            TextViewBindingAdapter.setText(this.statusView, name);
        }
    }
}
