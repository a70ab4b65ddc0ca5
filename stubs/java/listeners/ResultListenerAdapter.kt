// Stands for fragment-ktx's FragmentResultListener adapter of a (String, Bundle) -> Unit lambda;
// the Int is a merged-class tag.
package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class ResultListenerAdapter(private val kind: Int, private val block: (String, Bundle) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = block(requestKey, result)
}
