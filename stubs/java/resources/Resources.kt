// Stands for androidx.core's ResourcesCompat colour-state-list cache (private there) and its getColor;
// hands on to ResourcesCompat.
package resources

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.util.SparseArray
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import java.util.WeakHashMap

data class ThemeKey(val resources: Resources, val theme: Resources.Theme?)

/** One cached colour state list, valid for the configuration and theme it was inflated in. */
class ColorStateListCacheEntry(val value: ColorStateList?, val configuration: Configuration, theme: Resources.Theme?) {
    val themeHash = theme?.hashCode() ?: 0
}

object ResourcesCache {
    @JvmField
    val cacheLock = Any()

    @JvmField
    val colorStateCache = WeakHashMap<ThemeKey, SparseArray<ColorStateListCacheEntry>>()

    @JvmField
    val tempTypedValue = ThreadLocal<TypedValue>()

    fun addColorStateList(key: ThemeKey, id: Int, value: ColorStateList, theme: Resources.Theme?) {
        synchronized(cacheLock) {
            colorStateCache.getOrPut(key) { SparseArray() }
                .append(id, ColorStateListCacheEntry(value, Configuration(key.resources.configuration), theme))
        }
    }

    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
