package S

import android.view.accessibility.AccessibilityNodeProvider

/** Stand for AccessibilityNodeProviderCompat's platform providers (before API 26, from 26), holding the compat provider. */
open class i_2(@JvmField val compat: Any) : AccessibilityNodeProvider()

class j(compat: Any) : i_2(compat)
