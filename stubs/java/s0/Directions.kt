// Stands for androidx.navigation's ActionOnlyNavDirections (a_2) and NavArgs (g_2), as the code names them.
package s0

import android.os.Bundle
import androidx.navigation.NavArgs

class a_2(private val id: Int) : D_2 {
    override fun a(): Int = id
    override fun b(): Bundle = Bundle()
}

interface g_2 : NavArgs
