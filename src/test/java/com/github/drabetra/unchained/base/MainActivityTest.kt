/*
 * Checks MainActivity under Robolectric: its resumed state, bottom navigation items and injected
 * preferences, the action bar's Settings entry opening SettingsActivity with back finishing it,
 * and the version notice dialog. find walks the view tree depth first and returns the first view
 * that matches a predicate. notice idles the main looper before looking up the dialog fragment by
 * tag, so pending fragment transactions are applied first. Preferences outlive one activity within
 * a test, which the version-notice test relies on when it builds a second activity.
 */
package com.github.drabetra.unchained.base

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import app.dialog.MessageDialogFragment
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.settings.view.SettingsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithBottomNavigationAndInjectedPreferences() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
            val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
            // Pins the exact order of the three menu item ids.
            assertEquals(listOf(0x7f0a01e3, 0x7f0a01e4, 0x7f0a01e5), (0 until menu.size()).map { menu.getItem(it).itemId })
            // assertSame: the activity's preferences are the default shared-preferences instance
            // itself.
            assertSame(PreferenceManager.getDefaultSharedPreferences(activity), activity.preferences)
            // Repeated calls to generatedComponent return the same instance.
            assertSame(activity.generatedComponent(), activity.generatedComponent())
        }
    }

    @Test
    fun theActionBarsSettingsEntryOpensTheSettingsAndBackReturns() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            // The entry is found by its visible text, so it must be shown in the bar itself.
            find(controller.get().window.decorView) { it is TextView && it.isShown && it.text.toString() == "Settings" }!!.performClick()
            val intent = shadowOf(controller.get()).nextStartedActivity
            assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
            // The captured intent is used to build SettingsActivity, so it starts from the intent
            // MainActivity sent.
            Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().use { settings ->
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(settings.get().supportFragmentManager.findFragmentById(R.id.settings_nav_host) != null)
                // Back on the settings screen finishes the activity.
                settings.get().onBackPressedDispatcher.onBackPressed()
                assertTrue(settings.get().isFinishing)
            }
        }
    }

    /**
     * Checks a view before its children, so the outermost match wins; returns null when nothing
     * matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    private fun notice(controller: ActivityController<MainActivity>): MessageDialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().supportFragmentManager.findFragmentByTag("version_notice") as MessageDialogFragment?
    }

    @Test
    fun theVersionNoticeShowsOnceAndKeepsItsTextWhenRecreated() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            controller.recreate()
            val title = notice(controller)!!.requireDialog().findViewById<TextView>(R.id.def_msg_dialog_title)
            assertEquals(controller.get().getString(R.string.dialog_version_default_title), title.text.toString())
        }
        // A second activity in the same test has no notice, so it is shown only once.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller -> assertNull(notice(controller)) }
    }
}
