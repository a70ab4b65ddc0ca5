/*
 * Binds one scraped search result row and opens it on a click. The item and callbacks fields come
 * from ScrapedItemBaseBinding; setVariable and setCallbacks store them, set dirty bit 1 or 2 and
 * request a rebind, and the constructor leaves bit 4 pending. executeBindings clears the bits
 * under the lock, derives labels, counts and visibilities from the item when bit 1 or 4 is set,
 * and records each branch choice as extra bits that later steps read back. A click cancels the
 * running search job of the SearchFragment behind the callbacks and then navigates to the item.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.drabetra.unchained.plugins.model.ScrapedItem;
import com.github.drabetra.unchained.search.view.SearchFragment;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.fragment.NavHostFragment;
import listener.ClickHandler;
import listener.ClickListener;
import searchitems.SearchCallbacks;
import directions.ScrapedItemAction;
import kotlinx.coroutines.Job;
import adapters.BindingAdapters;

public final class ScrapedListItemBinding extends ScrapedItemBaseBinding implements ClickHandler {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public final ClickListener clickListener;

  static {
    // Adds slot 6 for one more view id, giving seven slots for mapBindings.
    sViewsWithIds.put(2131362189, 6);
  }

  public ScrapedListItemBinding(final View view) {
    this(view, ViewDataBinding.mapBindings(view, 7, sViewsWithIds));
  }

  // the views are mapped once and handed to the base class
  private ScrapedListItemBinding(final View view, final Object[] bindings) {
    super(view, (MaterialCardView) bindings[0], (TextView) bindings[4], (TextView) bindings[2],
        (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]);
    final LinearLayout linearLayout = (LinearLayout) bindings[6];
    ((MaterialCardView) this.card).setTag(null);
    this.leechersText.setTag(null);
    this.linksText.setTag(null);
    this.nameText.setTag(null);
    this.seedersText.setTag(null);
    this.sizeText.setTag(null);
    setRootTag(view);
    this.clickListener = new ClickListener(this, 1);
    synchronized(this) {
      this.dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(final View view, final int sourceLevel) {
    final ScrapedItem scrapedItem = (ScrapedItem) this.item;
    // The callbacks object is cast to SearchFragment, so the click path needs the callbacks to be
    // that fragment.
    final SearchCallbacks searchCallbacks = (SearchCallbacks) this.callbacks;
    if(searchCallbacks != null) {
      final SearchFragment searchFragment = (SearchFragment) searchCallbacks;
      // stop the running search before opening the item
      final Job searchJob = searchFragment.getViewModel().searchJob;
      if(searchJob != null)
        BindingAdapters.cancelJob(searchJob);
      final ScrapedItemAction scrapedItemAction = new ScrapedItemAction(scrapedItem);
      NavHostFragment.findNavController(searchFragment).navigate(scrapedItemAction);
    }
  }

  @Override
  public final void executeBindings() {
    int linksVisibility = 0;
    boolean hideLinks = true;
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final ScrapedItem scrapedItem = (ScrapedItem) this.item;
    // Mask 5 covers the item and the first bind; bit 2 alone updates no view, since the callbacks
    // are read at click time.
    final long dirtyFlags0 = dirtyFlags & 5L;
    String seeders;
    String leechers;
    String size;
    int hostingCount;
    boolean noSeeders;
    boolean noLeechers;
    boolean noMagnets;
    String linksCount;
    String name;
    int seedersVisibility;
    int sizeVisibility;
    int leechersVisibility;
    if(dirtyFlags0 != 0L) {
      List<String> magnets = null;
      List<String> hosting = null;
      List<String> torrents = null;
      String rawName = null;
      seeders = null;
      leechers = null;
      size = null;
      if(scrapedItem != null) {
        magnets = scrapedItem.getMagnets();
        hosting = scrapedItem.getHosting();
        torrents = scrapedItem.getTorrents();
        seeders = scrapedItem.getSeeders();
        leechers = scrapedItem.getLeechers();
        rawName = scrapedItem.getName();
        size = scrapedItem.getSize();
      }
      // Missing lists count as 0, so a null item gives zero links of each kind.
      final int magnetsCount = magnets != null ? magnets.size() : 0;
      hostingCount = hosting != null ? hosting.size() : 0;
      final int torrentsCount = torrents != null ? torrents.size() : 0;
      noSeeders = seeders == null;
      noLeechers = leechers == null;
      final boolean noSize = size == null;
      // Branch bits: seeders present adds 40 (0x20 and 0x8), absent adds 80; bit 8 later gates
      // formatting the seeders label. Leechers use 2560 (0x800 and 0x200) or 5120, with 0x200
      // gating their label.
      if(dirtyFlags0 != 0L)
        if(noSeeders)
          dirtyFlags |= 80L;
        else
          dirtyFlags |= 40L;
      if((dirtyFlags & 5L) != 0L)
        if(noLeechers)
          dirtyFlags |= 5120L;
        else
          dirtyFlags |= 2560L;
      if((dirtyFlags & 5L) != 0L)
        if(noSize)
          dirtyFlags |= 256L;
        else
          dirtyFlags |= 128L;
      // Trims the name, so "  Title " becomes "Title"; a null name stays null.
      name = rawName != null ? rawName.trim() : null;
      noMagnets = magnetsCount == 0;
      final int linksSubtotal = magnetsCount + torrentsCount;
      // Any null seeders, leechers or size value hides its view with GONE (8).
      seedersVisibility = noSeeders ? 8 : 0;
      leechersVisibility = noLeechers ? 8 : 0;
      sizeVisibility = noSize ? 8 : 0;
      if((dirtyFlags & 5L) != 0L)
        if(noMagnets)
          dirtyFlags |= 0x4000L;
        else
          dirtyFlags |= 0x2000L;
      // All three link kinds count; for example 2 magnets, 1 torrent and 1 hosting link give 4 for
      // the plural string.
      final int linksTotal = linksSubtotal + hostingCount;
      this.linksText.getResources().getQuantityString(2131886081, linksTotal, linksTotal);
      linksCount = this.linksText.getResources().getQuantityString(2131886081, linksTotal, linksTotal);
    } else {
      // With neither the item nor the first-bind bit dirty, nothing is derived and the views below
      // are left as they are.
      size = null;
      linksCount = null;
      name = null;
      seedersVisibility = 0;
      hostingCount = 0;
      sizeVisibility = 0;
      leechersVisibility = 0;
      seeders = null;
      leechers = null;
      noMagnets = false;
      noSeeders = false;
      noLeechers = false;
    }
    // Each label is formatted only when its gate bit was set, which happens only when the value is
    // non-null, so no label is built for a missing value.
    final String leechersLabel = (dirtyFlags & 0x200L) != 0L
        ? String.format(this.leechersText.getResources().getString(2131951870), leechers) : null;
    String seedersLabel = (dirtyFlags & 8L) != 0L
        ? String.format(this.seedersText.getResources().getString(2131952142), seeders) : null;
    // the links row is hidden only when there are neither magnets nor hosting links
    if((dirtyFlags & 0x4000L) == 0L || hostingCount != 0)
      hideLinks = false;
    final long dirtyFlags1 = dirtyFlags & 5L;
    String leechersValue;
    if(dirtyFlags1 != 0L) {
      // A missing seeders value shows as empty text, and likewise missing leechers.
      if(noSeeders)
        seedersLabel = "";
      leechersValue = noLeechers ? "" : leechersLabel;
      // Example: 0 magnets and 0 hosting links keep hideLinks true and the links row GONE (8); one
      // magnet clears it here, and one hosting link already cleared it above.
      if(!noMagnets)
        hideLinks = false;
      if(dirtyFlags1 != 0L)
        if(hideLinks)
          dirtyFlags |= 65536L;
        else
          dirtyFlags |= 32768L;
      if(hideLinks)
        linksVisibility = 8;
    } else {
      seedersLabel = null;
      leechersValue = null;
    }
    // Bit 4 comes only from the constructor, so the listener is attached once, on the first bind.
    if((4L & dirtyFlags) != 0L)
      ((MaterialCardView) this.card).setOnClickListener(this.clickListener);
    if((dirtyFlags & 5L) != 0L) {
      TextViewBindingAdapter.setText(this.leechersText, leechersValue);
      this.leechersText.setVisibility(leechersVisibility);
      TextViewBindingAdapter.setText(this.linksText, linksCount);
      this.linksText.setVisibility(linksVisibility);
      TextViewBindingAdapter.setText(this.nameText, name);
      TextViewBindingAdapter.setText(this.seedersText, seedersLabel);
      this.seedersText.setVisibility(seedersVisibility);
      TextViewBindingAdapter.setText(this.sizeText, size);
      this.sizeText.setVisibility(sizeVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.dirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean value = true;
    // Id 6 stores the item inline and 7 goes through setCallbacks; other ids return false.
    if(0x6 == variableId) {
      this.item = (ScrapedItem) variable;
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    } else {
      if(0x7 != variableId)
        return false;
      setCallbacks((SearchCallbacks) variable);
    }
    return value;
  }

  public final void setCallbacks(final SearchCallbacks callbacks) {
    this.callbacks = callbacks;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
