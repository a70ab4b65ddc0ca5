// Stands for androidx.navigation's ActionOnlyNavDirections (a_2), NavArgs (g_2) and Navigation's findNavController for a fragment
// (Y_2.c), as the code names them.
package s0

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.fragment.NavHostFragment

class a_2(private val id: Int) : D_2 {
    override fun a(): Int = id
    override fun b(): Bundle = Bundle()
}

interface g_2 : NavArgs

object Y_2 {
    @JvmStatic
    fun c(fragment: Fragment): I_2 = I_2(NavHostFragment.findNavController(fragment))
}
