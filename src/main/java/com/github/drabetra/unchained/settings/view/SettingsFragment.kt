/*
 * Builds the settings from R.xml.settings and attaches a SettingsPreferenceListener to each listed
 * preference. Each listener is made from the fragment and a number: 1 for the port change, 2 for
 * the folder picker's result, and 0 and 3 to 6 for clicks. The theme view model comes lazily from
 * three SettingsStateGetter lambdas. While the view exists, its settings and deletion results go
 * to two ActionResultHandler callbacks.
 */
package com.github.drabetra.unchained.settings.view

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.Preference
import app.dialog.ActionResultHandler
import app.dialog.InjectableFragment
import app.dialog.SettingsPreferenceListener
import app.dialog.SettingsStateGetter
import com.github.drabetra.unchained.R
import viewmodel.ThemeViewModelState

/**
 * The settings: each preference of R.xml.settings with its SettingsPreferenceListener (the port
 * check, the Kodi help, the delete task, the folder picker, the remote devices, the theme
 * picker); the task's results shown by ActionResultHandler.
 */
@Suppress("UNCHECKED_CAST")
class SettingsFragment : InjectableFragment() {

    lateinit var preferences: SharedPreferences

    /**
     * The getters go to ViewModelLazy in the order store, factory, extras, so their numbers run 0,
     * 2, 1. The view model is created on the first read of value.
     */
    private val viewModelLazy = ViewModelLazy(
        ThemeViewModelState::class,
        SettingsStateGetter(this, 0) as () -> ViewModelStore,
        SettingsStateGetter(this, 2) as () -> ViewModelProvider.Factory,
        SettingsStateGetter(this, 1) as () -> CreationExtras
    )

    /**
     * Registered in a field initializer, before the fragment reaches CREATED, as
     * registerForActivityResult requires. The picked tree URI, or null when the picker is
     * cancelled, goes to the listener made with 2.
     */
    @JvmField
    val pickDirectoryLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), SettingsPreferenceListener(this, 2) as ActivityResultCallback<Uri?>)

    fun getViewModel(): ThemeViewModelState = viewModelLazy.value

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        // The ?. leaves a key that is absent from the XML without a listener instead of failing.
        findPreference<Preference>("kodi_port_key")?.onPreferenceChangeListener = SettingsPreferenceListener(this, 1)
        for ((key, kind) in listOf("kodi_help_key" to 0, "delete_data_key" to 3, "download_folder_key" to 4, "remote_devices_key" to 5, "theme_key" to 6)) {
            findPreference<Preference>(key)?.onPreferenceClickListener = SettingsPreferenceListener(this, kind)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settingsResults = ActionResultHandler(this, 0)
        val deletionResults = ActionResultHandler(this, 1)
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and not
        // added twice when it is re-created.
        getViewModel().settingsResult.observe(viewLifecycleOwner, Observer { settingsResults(it) })
        getViewModel().deletionResult.observe(viewLifecycleOwner, Observer { deletionResults(it) })
    }
}
