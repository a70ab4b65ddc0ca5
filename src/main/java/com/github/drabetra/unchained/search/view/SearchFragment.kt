package com.github.drabetra.unchained.search.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import concurrency.SearchJob
import searchitems.SearchCallbacks

/** The plugin search screen: its results are scraped items; opening one stops the running search. */
class SearchFragment : Fragment(), SearchCallbacks {
    val viewModel: SearchState by lazy { ViewModelProvider(this)[SearchState::class.java] }

    companion object : app.companion.SearchFragmentCompanion
}

/** The search screen's running search, if any. */
class SearchState : ViewModel() {
    @JvmField
    var searchJob: SearchJob? = null
}
