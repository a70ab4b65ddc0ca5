package R

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View

/** Stands for ContentInfoCompat.BuilderCompat: a build, y extras, X flags, A link. */
interface d_2 {
    fun a(): g_2
    fun y(extras: Bundle?)
    fun X(flags: Int)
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
