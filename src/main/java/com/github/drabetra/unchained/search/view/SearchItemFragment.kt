package com.github.drabetra.unchained.search.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import host.SearchFragmentHost
import viewmodel.SearchViewModel

/** A scraped item's details: its links, each of which can be added to the user's downloads. */
class SearchItemFragment : Fragment(), SearchFragmentHost {
    override fun getSearchViewModel(): SearchViewModel =
        ViewModelProvider(requireActivity())[SearchViewModel::class.java]
}
