package host;

import viewmodel.SearchViewModel;

/** A screen that works with the search view model. */
public interface SearchFragmentHost {
    SearchViewModel getSearchViewModel();
}
