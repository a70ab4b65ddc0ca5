// Stands for androidx.core's ResourcesCompat colour-state-list cache and its helpers; hands on to
// ResourcesCompat and ColorStateListInflaterCompat.
package resources

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.util.SparseArray
import android.util.TypedValue
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.ResourcesCompat
import org.xmlpull.v1.XmlPullParser
import java.util.WeakHashMap

data class ThemeKey(val resources: Resources, val theme: Resources.Theme?)

/** One cached colour state list, valid for the configuration and theme it was inflated in. */
class BindingBase(val value: ColorStateList?, val configuration: Configuration, theme: Resources.Theme?) {
    val themeHash = theme?.hashCode() ?: 0
}

object ResourcesCache {
    @JvmField
    val cacheLock = Any()

    @JvmField
    val colorStateCache = WeakHashMap<ThemeKey, SparseArray<BindingBase>>()

    @JvmField
    val tempTypedValue = ThreadLocal<TypedValue>()

    fun addColorStateList(key: ThemeKey, id: Int, value: ColorStateList, theme: Resources.Theme?) {
        synchronized(cacheLock) {
            colorStateCache.getOrPut(key) { SparseArray() }
                .append(id, BindingBase(value, Configuration(key.resources.configuration), theme))
        }
    }

    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}

object ColorStateListInflater {
    fun inflate(resources: Resources, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXml(resources, parser, theme)
}

object ColorStateListApi23 {
    fun getColorStateList(resources: Resources, id: Int, theme: Resources.Theme?): ColorStateList =
        resources.getColorStateList(id, theme)
}
