package com.github.drabetra.unchained.base

import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import com.github.drabetra.unchained.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithBottomNavigationAndInjectedPreferences() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
            val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
            assertEquals(listOf(0x7f0a01e3, 0x7f0a01e4, 0x7f0a01e5), (0 until menu.size()).map { menu.getItem(it).itemId })
            assertSame(PreferenceManager.getDefaultSharedPreferences(activity), activity.preferences)
            assertSame(activity.d(), activity.d())
        }
    }
}
