package R

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

/** Stands for androidx.core's API 31 ContentInfo outlines: e a builder of a clip and source, j flags, k link, l extras. */
object c_2 {
    @JvmStatic
    fun e(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun j(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun k(builder: ContentInfo.Builder, linkUri: Uri?) {
        builder.setLinkUri(linkUri)
    }

    @JvmStatic
    fun l(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}

/** Stands for ContentInfoCompat.BuilderCompat: a build, y extras, X flags, A link. */
interface d_2 {
    fun a(): g_2
    fun y(extras: Bundle?)
    fun X(source: Int)
    fun A(linkUri: Uri?)
}

/** Stands for ContentInfoCompat.Compat: t the wrapped ContentInfo, i clip, f source, p flags. */
interface f_2 {
    fun t(): ContentInfo
    fun i(): ClipData
    fun f(): Int
    fun p(): Int
}

/** Stands for ContentInfoCompat, holding its Compat. */
class g_2(@JvmField val compat: f_2)

/** Stands for OnApplyWindowInsetsListener. */
interface s_2 {
    fun K(v: View, insets: p0_2): p0_2
}

/** Stands for WindowInsetsCompat: d the system window top inset, a its implementation (m: consumed). */
abstract class p0_2 {
    abstract val a: Impl

    abstract fun d(): Int

    interface Impl {
        fun m(): Boolean
    }
}
