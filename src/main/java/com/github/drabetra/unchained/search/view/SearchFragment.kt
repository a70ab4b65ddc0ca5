package com.github.drabetra.unchained.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RowsAdapter
import app.fragments.ViewClickListener
import app.ui.binding.ScrapedListItemBinding
import c2.PluginLoader
import c2.PluginViewModel
import c2.SearchPluginsTask
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.plugins.model.ScrapedItem
import kotlinx.coroutines.launch
import parser.NoEnabledPlugins
import parser.SearchStarted
import searchitems.SearchCallbacks

/**
 * The plugin search screen: a query searched with every enabled plugin, in the category picked on
 * the filter screen, its results in the saved sort order; opening one stops the running search.
 */
class SearchFragment : Fragment(), SearchCallbacks {

    /** The search state shared with the activity's other search screens. */
    @get:JvmName("getViewModel")
    internal val viewModel: PluginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        val input = view.findViewById<EditText>(R.id.search_input)
        val status = view.findViewById<TextView>(R.id.search_status)
        val list = view.findViewById<RecyclerView>(R.id.search_results)
        list.layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<View>(R.id.search_button).setOnClickListener { search(input.text.toString()) }
        input.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_SEARCH).also { if (it) search(input.text.toString()) }
        }
        view.findViewById<View>(R.id.filter_button).setOnClickListener(ViewClickListener(9, this))
        view.findViewById<View>(R.id.plugins_button).setOnClickListener {
            findNavController().navigate(R.id.action_searchFragment_to_pluginSearchFragment)
        }
        view.findViewById<View>(R.id.repositories_button).setOnClickListener {
            findNavController().navigate(R.id.action_searchFragment_to_repositoryFragment)
        }
        if (viewModel.searchResults.value == null) {
            viewModel.savedStateHandle.get<List<ScrapedItem>>("search_results_key")?.let { viewModel.searchResults.value = it }
        }
        viewModel.searchResults.observe(viewLifecycleOwner) { result ->
            val items = (result as? List<*>)?.filterIsInstance<ScrapedItem>().orEmpty()
            status.text = when (result) {
                NoEnabledPlugins -> getString(R.string.no_enabled_plugins)
                is SearchStarted -> getString(R.string.searching)
                else -> resources.getQuantityString(R.plurals.search_results, items.size, items.size)
            }
            list.adapter = RowsAdapter(sorted(items)) { parent, item ->
                val binding = ScrapedListItemBinding(inflater.inflate(R.layout.item_scraped, parent, false))
                binding.setVariable(6, item)
                binding.setCallbacks(this)
                binding.executePendingBindings()
                binding.root
            }
        }
        return view
    }

    /**
     * Reads the installed plugins again (the repositories screen may have changed them) and searches
     * with them; the job is the running search, which opening a result stops.
     */
    private fun search(query: String) {
        if (query.isBlank()) return
        viewModel.searchJob?.cancel()
        val category = viewModel.savedStateHandle.get<String>(CATEGORY_KEY) ?: "all"
        val context = requireContext().applicationContext
        viewModel.searchJob = viewModel.viewModelScope.launch {
            PluginLoader(viewModel, context)()
            SearchPluginsTask(viewModel, query.trim(), category, MAX_RESULTS)()
        }
    }

    /** The results in the sort order saved on the filter screen. */
    private fun sorted(items: List<ScrapedItem>): List<ScrapedItem> =
        when (viewModel.preferences.getString("sort_list_type", null)) {
            "name" -> items.sortedBy { it.name?.lowercase() }
            "seeders" -> items.sortedByDescending { it.seeders?.toIntOrNull() ?: -1 }
            "leechers" -> items.sortedByDescending { it.leechers?.toIntOrNull() ?: -1 }
            else -> items
        }

    companion object {
        /** The search category picked on the filter screen, in the search state. */
        const val CATEGORY_KEY = "search_category"
        const val MAX_RESULTS = 25
    }
}
