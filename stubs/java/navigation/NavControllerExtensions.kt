// Stands for a merged class of library helpers: kotlin-reflect's wrapWithCapturingSubstitution and
// navigation-fragment's Fragment.findNavController.
package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object NavControllerExtensions {
    @JvmStatic
    fun wrapWithCapturing(substitution: types.TypeSubstitution): types.TypeSubstitution =
        throw UnsupportedOperationException("kotlin-reflect CapturedTypeConstructorKt.wrapWithCapturingSubstitution")

    @JvmStatic
    fun findNavigator(fragment: Fragment) = Navigator(NavHostFragment.findNavController(fragment))
}
