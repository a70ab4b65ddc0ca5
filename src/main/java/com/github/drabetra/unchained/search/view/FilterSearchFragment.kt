/*
 * Builds two spinners from string arrays and writes each pick straight back. The category goes
 * into the activity's saved state under SearchFragment.CATEGORY_KEY, where the search reads it,
 * and the sort type goes through saveSortListType. Both spinners open on the value stored earlier,
 * found by its label text.
 */
package com.github.drabetra.unchained.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import c2.PluginViewModel
import com.github.drabetra.unchained.R

/** The search's filters: the category searched in, and the results' sort order, which is saved. */
class FilterSearchFragment : Fragment() {

    private val viewModel: PluginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_filter_search, container, false)
        choice(view.findViewById(R.id.category_spinner), R.array.search_categories,
            viewModel.savedStateHandle.get<String>(SearchFragment.CATEGORY_KEY)) {
            viewModel.savedStateHandle[SearchFragment.CATEGORY_KEY] = it
        }
        choice(view.findViewById(R.id.sort_spinner), R.array.sort_list_types,
            viewModel.preferences.getString("sort_list_type", null)) { viewModel.saveSortListType(it) }
        return view
    }

    /** Shows the values of the array with the current one picked, and hands on each value picked. */
    private fun choice(spinner: Spinner, values: Int, current: String?, picked: (String) -> Unit) {
        val adapter = ArrayAdapter.createFromResource(requireContext(), values, android.R.layout.simple_spinner_item)
        spinner.adapter = adapter
        (0 until adapter.count).firstOrNull { adapter.getItem(it).toString() == current }?.let { spinner.setSelection(it) }
        // A Spinner also reports its first selection to this listener once it is laid out, so
        // opening the screen writes the shown value back, for example the first category when none
        // was saved.
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
                picked(adapter.getItem(position).toString())

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
