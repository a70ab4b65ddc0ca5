package app.wrapper

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

/**
 * Stand for the two private fields of Material's NavigationBarView that the merged menu callback
 * reads: o the item-reselected listener, n the item-selected listener.
 */
val BottomNavigationView.o: Any?
    get() = navigationBarField("reselectedListener")

val BottomNavigationView.n: Any?
    get() = navigationBarField("selectedListener")

private fun BottomNavigationView.navigationBarField(name: String): Any? =
    NavigationBarView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
