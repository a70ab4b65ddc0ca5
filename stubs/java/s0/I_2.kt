package s0

import android.content.Context
import android.os.Bundle
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Stands for androidx.navigation's NavController, wrapping the real one: g the current destination,
 * i the graph, m navigate, o navigate by directions, p popBackStack, q popBackStack to a
 * destination, a_3 the context.
 */
class I_2(@JvmField val controller: NavController) {
    @JvmField
    val a_3: Context = controller.context

    fun g(): C_2? = controller.currentDestination?.let { C_2.of(it) }

    fun i(): F_2 = F_2(controller.graph)

    fun m(id: Int, args: Bundle?, options: M?) = controller.navigate(id, args, options?.options)

    fun o(directions: NavDirections) = controller.navigate(directions)

    fun p(): Boolean = controller.popBackStack()

    fun q(id: Int, inclusive: Boolean): Boolean = controller.popBackStack(id, inclusive)
}

/** Stands for NavDestination: q its id, k its parent graph. */
open class C_2(@JvmField val destination: NavDestination) {
    @JvmField
    val q: Int = destination.id

    @JvmField
    val k: F_2? = destination.parent?.let { F_2(it) }

    companion object {
        fun of(destination: NavDestination): C_2 =
            if (destination is ActivityNavigator.Destination) b_2(destination) else C_2(destination)
    }
}

/** Stands for ActivityNavigator.Destination. */
class b_2(destination: NavDestination) : C_2(destination)

/** Stands for NavGraph: n finds a node by id. */
class F_2(@JvmField val graph: NavGraph) : C_2(graph) {
    fun n(id: Int, from: C_2?, searchParents: Boolean): C_2? = graph.findNode(id)?.let { C_2.of(it) }
}

/** Stands for NavOptions, built from its nine values. */
class M(
    singleTop: Boolean, restoreState: Boolean, popUpTo: Int, inclusive: Boolean, saveState: Boolean,
    enter: Int, exit: Int, popEnter: Int, popExit: Int
) {
    @JvmField
    val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(singleTop).setRestoreState(restoreState)
        .setPopUpTo(popUpTo, inclusive, saveState).setEnterAnim(enter).setExitAnim(exit)
        .setPopEnterAnim(popEnter).setPopExitAnim(popExit).build()
}

/** Stands for NavGraph's findStartDestination. */
object E_2 {
    @JvmStatic
    fun b(graph: F_2): C_2 = C_2.of(graph.graph.findStartDestination())
}
