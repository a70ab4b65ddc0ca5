package com.github.drabetra.unchained.repository.view

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di.ViewModelFactory
import kotlinx.coroutines.launch
import model.PluginInfo
import repository.RepositoryViewModel

/** The plugin repositories and their plugins, to install, update and remove. */
class RepositoryFragment : I1.r_2() {
    val viewModel: RepositoryViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    /** Installs the plugin, or its newer version. */
    fun onPluginClicked(plugin: PluginInfo?) {
        if (plugin == null) return
        viewModel.viewModelScope.launch { viewModel.installPlugin(plugin) }
    }
}
