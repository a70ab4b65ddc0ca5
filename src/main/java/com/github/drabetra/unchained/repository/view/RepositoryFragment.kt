package com.github.drabetra.unchained.repository.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.launch
import model.PluginInfo
import repository.RepositoryViewModel

/** The plugin repositories and their plugins, to install, update and remove. */
class RepositoryFragment : Fragment() {
    val viewModel: RepositoryViewModel by lazy { ViewModelProvider(this)[RepositoryViewModel::class.java] }

    /** Installs the plugin, or its newer version. */
    fun onPluginClicked(plugin: PluginInfo?) {
        if (plugin == null) return
        val context = requireContext().applicationContext
        androidx.lifecycle.f0.j(viewModel).launch { viewModel.installPlugin(context, plugin) }
    }
}
