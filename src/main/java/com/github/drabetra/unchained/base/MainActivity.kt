/*
 * Dependencies come from an activity component built lazily from the application's singleton
 * component. The listener added in init runs inside super.onCreate, before the first read of
 * preferences. onCreate then applies the stored theme and ties the bottom navigation to the
 * navigation host. It also redirects between sign-in and profile as the stored credentials change,
 * and shows the version notice when the version code changed.
 */
package com.github.drabetra.unchained.base

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.di.ActivityComponentImpl
import app.di.ViewModelFactory
import app.dialog.ActivityInjector
import app.dialog.MessageDialogFragment
import app.navigation.ReselectListener
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.settings.view.SettingsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import repository.CredentialsRepository

/** The launcher activity: the navigation host and the bottom navigation between the tabs, in the theme picked in the settings. */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @JvmField
    var injected = false

    lateinit var preferences: SharedPreferences

    private var component: ActivityComponentImpl? = null

    /** The navigation host's controller, read by the bottom navigation's reselect listener. */
    lateinit var navController: NavController

    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    /**
     * The component is built on the first call and reused after that, so one activity instance
     * keeps one component.
     */
    override fun generatedComponent(): Any = component
        ?: (application as UnchainedApplication).singletonComponent.activityComponent().also { component = it }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory.of(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView inflates the views. With no stored theme,
        // the default style is used.
        setTheme(preferences.getInt("new_current_theme", R.style.Theme_LAB_DEFAULT))
        setContentView(R.layout.activity_main)
        // The cast and requireViewById throw if activity_main lacks the navigation host or the
        // bottom navigation.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val bottomNavigation = ActivityCompat.requireViewById<BottomNavigationView>(this, R.id.bottom_navigation)
        NavigationUI.setupWithNavController(bottomNavigation, host.navController)
        // Assigned before the reselect listener that reads it is registered.
        navController = host.navController
        bottomNavigation.setOnItemReselectedListener(ReselectListener(this))
        // The home tab follows the stored credentials: a token leads from sign-in to the profile, a reset back.
        val credentials = (application as UnchainedApplication).singletonComponent.credentialsRepositoryProvider.get() as CredentialsRepository
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again, so no
            // navigation happens while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A change in either flow recomputes the action. For example, a non-empty
                // accessToken on authentication_dest gives action_authentication_to_user. The back
                // stack then emits user_dest, which yields 0, so the redirect does not repeat. An
                // empty token on user_dest leads back to sign-in.
                combine(credentials.credentials, host.navController.currentBackStackEntryFlow) { credential, entry ->
                    val signedIn = credential.accessToken.isNotEmpty()
                    when (entry.destination.id) {
                        R.id.authentication_dest -> if (signedIn) R.id.action_authentication_to_user else 0
                        R.id.user_dest -> if (signedIn) 0 else R.id.action_user_to_authentication
                        else -> 0
                    }
                }.collect { action -> if (action != 0) host.navController.navigate(action) }
            }
        }
        // The notice of what this version brings (the dialog's default texts), once per version.
        val version = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
        // Skipped on recreation, where savedInstanceState is set. Any stored code other than the
        // current one shows the notice, including the -1 default before the first notice. The
        // current code is stored before showing, so the notice appears once per version.
        if (savedInstanceState == null && preferences.getLong(VERSION_NOTICE_KEY, -1) != version) {
            preferences.edit().putLong(VERSION_NOTICE_KEY, version).apply()
            MessageDialogFragment().show(supportFragmentManager, "version_notice")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The click listener returns true to consume the click, and returning true from
        // onCreateOptionsMenu lets the menu show.
        menu.add(R.string.settings).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            .setOnMenuItemClickListener { openSettings(); true }
        return true
    }

    fun openSettings() = startActivity(Intent(this, SettingsActivity::class.java))

    companion object {
        const val REQUEST_CODE = 1
        const val VERSION_NOTICE_KEY = "version_notice_shown"
    }
}
