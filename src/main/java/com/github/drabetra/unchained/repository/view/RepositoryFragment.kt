/*
 * Lists repositories and their plugins in one list of rows from the activity-scoped view model.
 * RowsAdapter builds the rows, choosing a repository layout for RepositoryInfo rows and a plugin
 * layout for any other row. Each rows event replaces the whole adapter with a new one over the new
 * rows. loadRows starts the first load only after the observer is in place, so its result is
 * shown.
 */
package com.github.drabetra.unchained.repository.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RowsAdapter
import app.di.ViewModelFactory
import app.fragments.ViewClickListener
import app.ui.binding.RepositoryDetailBinding
import app.ui.binding.PluginItemBinding
import com.github.drabetra.unchained.R
import kotlinx.coroutines.launch
import model.PluginInfo
import model.RepositoryInfo
import repository.RepositoryViewModel

/**
 * The plugin repositories, each followed by its plugins to install, update and remove; a
 * repository's button opens its actions, and the add button adds one by its link.
 */
class RepositoryFragment : Fragment() {
    /** Shared with the add and manage dialogs, which the parent fragment manager shows. */
    val viewModel: RepositoryViewModel by activityViewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(requireContext(), super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_repository, container, false)
        val list = view.findViewById<RecyclerView>(R.id.repository_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.add_repository_button).setOnClickListener(ViewClickListener(4, this))
        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            list.adapter = RowsAdapter(rows) { parent, row ->
                val binding = if (row is RepositoryInfo) {
                    RepositoryDetailBinding(inflater.inflate(R.layout.item_repository, parent, false))
                } else {
                    PluginItemBinding(inflater.inflate(R.layout.item_plugin, parent, false))
                }
                binding.setVariable(6, row)
                binding.setVariable(7, this)
                binding.executePendingBindings()
                binding.root
            }
        }
        viewModel.loadRows()
        return view
    }

    /** Installs the plugin, or its newer version. */
    fun onPluginClicked(plugin: PluginInfo?) {
        if (plugin == null) return
        // Runs in the view model's scope, so the install goes on even if this view is gone; its
        // result is not handled here.
        viewModel.viewModelScope.launch { viewModel.installPlugin(plugin) }
    }
}
