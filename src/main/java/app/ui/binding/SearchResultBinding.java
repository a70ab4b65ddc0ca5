/*
 * Binds one search result row showing a title and subtitle; a click adds the result's link through
 * the search view model. setVariable and setFragment store the result or fragment, set dirty bit 1
 * or 2 and request a rebind. The constructor leaves bit 4 pending so the first bind attaches both
 * the click and long-click listeners. executeBindings clears the bits under the lock and sets the
 * texts when the result or first-bind bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.github.drabetra.unchained.search.view.SearchItemFragment;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ClickHandler;
import listener.ClickListener;
import listener.LongClickListener;
import searchitems.SearchResult;
import host.SearchFragmentHost;
import viewmodel.SearchViewModel;
import viewmodel.AddLinkAction;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SearchResultBinding extends ViewDataBinding implements ClickHandler {
  public SearchResult searchResult;

  public SearchItemFragment fragment;

  public final TextView titleText;

  public final TextView subtitleText;

  public final MaterialCardView itemCard;

  public long dirtyFlags;

  public final ClickListener clickListener;

  public final LongClickListener longClickListener;

  public SearchResultBinding(final View view) {
    super(null, view, 0);
    // Three slots: 0 the card, 1 the subtitle, 2 the title.
    final Object[] bindings = ViewDataBinding.mapBindings(view, 3, null);
    final TextView textView = (TextView) bindings[2];
    final TextView textView0 = (TextView) bindings[1];
    this.dirtyFlags = -1L;
    this.titleText = textView;
    this.titleText.setTag(null);
    this.itemCard = (MaterialCardView) bindings[0];
    this.itemCard.setTag(null);
    this.subtitleText = textView0;
    this.subtitleText.setTag(null);
    setRootTag(view);
    this.clickListener = new ClickListener(this, 1);
    this.longClickListener = new LongClickListener(this);
    synchronized(this) {
      this.dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void onItemClick(final View view, final int sourceLevel) {
    final SearchResult searchResult = this.searchResult;
    // The fragment is used through its SearchFragmentHost type, which supplies the view model;
    // without a fragment the click does nothing.
    final SearchFragmentHost searchFragmentHost = this.fragment;
    if(searchFragmentHost != null) {
      final SearchViewModel searchViewModel = searchFragmentHost.getSearchViewModel();
      final String link = searchResult.link;
      // add the link in the view model's scope
      BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(searchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new AddLinkAction(searchViewModel, link, null));
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final SearchResult searchResult = this.searchResult;
    String title = null;
    String subtitle = null;
    final long dirtyFlags0 = dirtyFlags & 0x5L;
    // With no result, both texts are set to null.
    if(dirtyFlags0 != 0L)
      if(searchResult != null) {
        title = searchResult.title;
        subtitle = searchResult.subtitle;
      }
    if(dirtyFlags0 != 0L) {
      TextViewBindingAdapter.setText(this.titleText, title);
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
    }
    // Bit 4 is set only in the constructor, so both listeners are attached once, on the first
    // bind.
    if((dirtyFlags & 0x4L) != 0) {
      this.itemCard.setOnClickListener(this.clickListener);
      this.itemCard.setOnLongClickListener(this.longClickListener);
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
    // Id 6 stores the result inline and 7 goes through setFragment; other ids return false.
    if(0x6 == variableId) {
      this.searchResult = (SearchResult) variable;
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      notifyChange();
      requestRebind();
    } else {
      if(0x7 != variableId)
        return false;
      setFragment((SearchItemFragment) variable);
    }
    return value;
  }

  public final void setFragment(final SearchItemFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
