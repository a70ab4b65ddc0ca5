package com.github.drabetra.unchained.search.view

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.ViewModelFactory
import c2.PluginViewModel

/** Searching with the installed plugins: its view model loads them. */
internal class PluginSearchFragment : I1.r_2() {
    val viewModel: PluginViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)
}
