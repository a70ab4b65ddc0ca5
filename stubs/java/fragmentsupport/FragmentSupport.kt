// Stands for FragmentManager's result listeners and their lifecycle observer, which the real
// FragmentManager keeps private; results are handed on to the real FragmentManager.
package fragmentsupport

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** A fragment's parent FragmentManager; a listener put under a key is registered with it for the fragment. */
class FragmentManagerBase(val manager: FragmentManager, private val owner: LifecycleOwner) {
    val resultListeners: MutableMap<String, LifecycleAwareResultListener?> = object : HashMap<String, LifecycleAwareResultListener?>() {
        override fun put(key: String, value: LifecycleAwareResultListener?): LifecycleAwareResultListener? {
            if (value != null) manager.setFragmentResultListener(key, owner, value.listener)
            return super.put(key, value)
        }
    }
}

/** Drops the listener once its lifecycle is destroyed. */
class ResultLifecycleObserver(
    private val manager: FragmentManagerBase,
    private val listener: FragmentResultListener,
    private val lifecycle: LifecycleRegistry
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            manager.resultListeners.values.removeAll { it?.listener === listener }
        }
    }
}

class LifecycleAwareResultListener(
    val lifecycle: Lifecycle,
    val listener: FragmentResultListener,
    val observer: LifecycleObserver
)
