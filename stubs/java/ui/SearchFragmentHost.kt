// Stands for androidx.fragment's Fragment as the code names it here: its parent FragmentManager
// and its lifecycle registry.
package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry

abstract class SearchFragmentHost : Fragment() {
    val lifecycleRegistry: LifecycleRegistry
        get() = lifecycle as LifecycleRegistry

    fun parentFragmentManager() = fragmentsupport.FragmentManagerBase(parentFragmentManager, this)
}
