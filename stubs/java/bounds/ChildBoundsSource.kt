// Stands for androidx.recyclerview's ViewBoundsCheck.Callback: the parent's and a child's edges
// along one orientation of a LayoutManager.
package bounds

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ChildBoundsSource(@JvmField val layoutManager: RecyclerView.LayoutManager, @JvmField val orientation: Int) {
    abstract fun getParentStart(): Int

    abstract fun getParentEnd(): Int

    abstract fun getChildStart(view: View?): Int

    abstract fun getChildEnd(view: View?): Int
}
