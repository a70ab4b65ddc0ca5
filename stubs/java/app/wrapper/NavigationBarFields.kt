package app.wrapper

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

/**
 * Stand for the two private fields of Material's NavigationBarView that the merged menu callback
 * reads.
 */
val BottomNavigationView.reselectedListener: Any?
    get() = navigationBarField("reselectedListener")

val BottomNavigationView.selectedListener: Any?
    get() = navigationBarField("selectedListener")

private fun BottomNavigationView.navigationBarField(name: String): Any? =
    NavigationBarView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
