package q5

import android.content.Context
import androidx.navigation.NavDestination

/** Stands for NavDestination's getDisplayName. */
object a_2 {
    @JvmStatic
    fun x(context: Context, id: Int): String = NavDestination.getDisplayName(context, id)
}
