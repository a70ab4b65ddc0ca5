package app.navigation

import android.view.MenuItem
import com.github.drabetra.unchained.base.MainActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * Reselecting the lists or the search tab goes back to that tab's first screen, unless it is
 * already shown; reselecting the home tab does nothing.
 */
class ReselectListener(val activity: MainActivity) : NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        val root = when (item.itemId) {
            2131362276 -> 2131362193
            2131362277 -> 2131362407
            else -> return
        }
        val destination = activity.navController.currentDestination
        if (destination == null || destination.id != root) {
            activity.navController.popBackStack(root, false)
        }
    }
}
