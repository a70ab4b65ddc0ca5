/*
 * Shows the installed plugins as text lines built from pluginsState, a pair of unreadable files
 * and loaded plugins, and reloads them through PluginLoader. The plugins are read only when there
 * is no state yet, so coming back to this screen keeps the earlier list. A new plugin is picked
 * with the system document picker and handed to the plugin manager. The list is read again only
 * when the result is neither a refusal nor an error.
 */
package com.github.drabetra.unchained.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.fragments.ViewClickListener
import app.plugins.InstallError
import app.plugins.PluginIncompatible
import app.utils.AppUtils
import c2.PluginLoader
import c2.PluginViewModel
import com.github.drabetra.unchained.R
import java.io.File
import kotlinx.coroutines.launch

/** The installed search plugins, read again from their files on reload; one more installed from a picked file. */
class PluginSearchFragment : Fragment() {

    @get:JvmName("getViewModel")
    internal val viewModel: PluginViewModel by activityViewModels()

    /** The plugin file the user picked with the system document picker: installed unless refused, then the list is read again. */
    private val pickPlugin = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val context = uri?.let { requireContext().applicationContext } ?: return@registerForActivityResult
        viewModel.viewModelScope.launch {
            when (val result = viewModel.dataStore.manager.loadPluginFromUri(context, uri)) {
                PluginIncompatible -> AppUtils.showToast(context, R.string.plugin_incompatible, 0)
                is InstallError -> AppUtils.showToast(context, result.error.message)
                else -> PluginLoader(viewModel, context)()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_plugin_search, container, false)
        val text = view.findViewById<TextView>(R.id.plugins_text)
        view.findViewById<View>(R.id.reload_plugins_button).setOnClickListener(ViewClickListener(8, this))
        // Any file type can be picked, so whether it is a plugin is decided by loadPluginFromUri.
        view.findViewById<View>(R.id.install_plugin_button).setOnClickListener { pickPlugin.launch(arrayOf("*/*")) }
        viewModel.pluginsState.observe(viewLifecycleOwner) { (unreadable, plugins) ->
            val lines = plugins.map { getString(R.string.plugin_line, it.name, it.version.toString(), it.link ?: "") } +
                (unreadable as? List<*>).orEmpty().map { getString(R.string.unreadable_plugin, (it as File).name) }
            text.text = lines.joinToString("\n").ifEmpty { getString(R.string.no_plugins) }
        }
        if (viewModel.pluginsState.value == null) viewModel.viewModelScope.launch { PluginLoader(viewModel, requireContext())() }
        return view
    }
}
