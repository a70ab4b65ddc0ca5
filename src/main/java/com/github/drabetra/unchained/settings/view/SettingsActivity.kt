/*
 * Hosts the settings screen. When the activity's context becomes available, ActivityInjector runs
 * against the component that generatedComponent builds from the application's singleton component.
 * onCreate then reads the saved theme from the injected preferences and sets it before inflating
 * the layout, so the views are built in that theme.
 */
package com.github.drabetra.unchained.settings.view

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentImpl
import app.di.ViewModelFactory
import app.dialog.ActivityInjector
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import dagger.hilt.internal.GeneratedComponentManager

/** The settings screen's activity: the navigation host of the settings, in the theme picked there. */
class SettingsActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @JvmField
    var injected = false

    private var component: ActivityComponentImpl? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /**
     * The first call creates the activity component and stores it, so later calls return the same
     * instance.
     */
    override fun generatedComponent(): Any = component
        ?: (application as UnchainedApplication).singletonComponent.activityComponent().also { component = it }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = (generatedComponent() as ActivityComponentImpl).singletonComponent.preferencesProvider.get() as SharedPreferences
        // With no saved theme, Theme_LAB_DEFAULT is used.
        setTheme(preferences.getInt("new_current_theme", R.style.Theme_LAB_DEFAULT))
        setContentView(R.layout.activity_settings)
    }
}
