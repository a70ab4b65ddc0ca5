package s1

import androidx.navigation.NavDestination.Companion.hierarchy

/** Stands for NavigationUI's matchDestination: whether the destination or a parent has the id. */
object c_2 {
    @JvmStatic
    fun d(destination: s0.C_2, id: Int): Boolean = destination.destination.hierarchy.any { it.id == id }
}
