/*
 * Wraps one untyped value and implements many callback interfaces, and each callback casts that
 * value to the type it needs. The callbacks cover RecyclerView list updates, Android ContentInfo
 * reading and building, locking, bottom-navigation menu selection, Retrofit response conversion
 * and a visitor over property descriptors. The integer kind is set by every constructor; within
 * this class only toString and the Int constructor read it. A caller may only use the methods that
 * match the value given at construction, because any other call fails with ClassCastException.
 * Companion helpers build accessibility collection info and delete a repository's plugin folder,
 * and suspend functions read and install plugins on the IO dispatcher.
 */
package app.wrapper

import N3.O_2
import N3.e0_2
import N3.h0_2
import R.p0_2
import W3.K_2
import W3.S_2
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import E.CoordinatorLayout
import app.db.queries.DaoCallable
import app.db.queries.RemoteDeviceDao as RemoteDeviceDaoImpl
import app.navigation.ReselectListener
import app.plugins.InstallError
import app.plugins.InstallPluginTask
import app.plugins.InstallResult
import app.plugins.PluginIncompatible
import app.plugins.ReadPluginTask
import app.utils.PathUtils
import com.github.drabetra.unchained.plugins.model.Plugin
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.moshi.Moshi
import java.io.File
import java.util.HashSet
import java.util.Objects
import java.util.Optional
import java.util.concurrent.locks.Lock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter

open class ContentWrapper : ListUpdateCallback, R.s_2, E4.f_2, H4.n_2, T3.t_2, M5.r_2, T3.m_2, Converter<ResponseBody, Any>, MenuBuilder.Callback,
    R.d_2, R.f_2 {
    /**
     * The wrapped object, whose runtime type decides which interface methods may be called;
     * JvmField makes it a public mutable field that other code can read or replace.
     */
    @JvmField
    var value: Any? = null

    /**
     * Role tag fixed at construction; 23 marks a built ContentInfo, which toString prints.
     */
    @JvmField
    val kind: Int

    /**
     * Kind 23 wraps a finished ContentInfo, which i, f, p and t read.
     */
    constructor(value: ContentInfo) {
        kind = 23
        this.value = value
    }

    /**
     * General form where the caller picks both tag and value; the companion uses 26 and 27 here.
     */
    constructor(sth: Int, value: Any?) {
        kind = sth
        this.value = value
    }

    constructor(value: OkHttpClient) {
        kind = 8
        this.value = value
    }

    /**
     * Sets only the tag, so value stays null until it is assigned through the public field.
     */
    constructor(kind: Int, isAny: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 18 holds the container that S and z later cast to N3.G_2 and pass to every object they
     * create.
     */
    constructor(container: N3.G_2) {
        kind = 18
        value = container
    }

    /**
     * Kind 11 holds the Lock used by Q and J.
     */
    constructor(lock: Lock) {
        kind = 11
        value = lock
    }

    companion object {
        @JvmStatic
        fun requireEmpty(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw A.f_2.e(iterator)
            }
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): ContentWrapper {
            return ContentWrapper(26, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
        }

        @JvmStatic
        fun obtainCollectionItemInfo(
            selected: Boolean, rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int
        ): ContentWrapper {
            // Kind 27; the heading flag is always false, and selected is passed last as the
            // platform method expects.
            return ContentWrapper(
                27,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }

        /**
         * Deletes the plugin folder of a repository. Returns the number of files it held if it was deleted,
         * 0 if it was not there or could not be deleted and -1 on a security error.
         */
        @JvmStatic
        fun deleteRepositoryPlugins(context: Context, repositoryUrl: String): Int {
            val folderName = PathUtils.folderName(repositoryUrl)
            var result = 0
            try {
                // The folder lives under the app-private "plugins" directory, named from the
                // repository URL by PathUtils.
                val dir = context.getDir("plugins", 0)
                val folder = File(dir, folderName)
                if (folder.exists()) {
                    // Counts only direct entries, and a null listing counts as 0; a folder holding
                    // three files and one subfolder returns 4 once it is deleted.
                    val count = folder.listFiles()?.size ?: 0
                    if (folder.deleteRecursively()) {
                        return count
                    }
                    // A partly failed recursive delete also returns 0, even if some files are
                    // already gone.
                    return 0
                }
                F4.d_2.o(arrayOf<Any?>())
            } catch (e: SecurityException) {
                e.message
                F4.d_2.q(arrayOf<Any?>())
                // A SecurityException from getDir or the file calls maps to -1; a missing folder
                // falls through to the initial 0.
                result = -1
            }
            return result
        }
    }

    /**
     * Kind 22 holds a mutable ContentInfo.Builder; y, X and A configure it and a builds from it.
     */
    constructor(data: ClipData, flags: Int) {
        kind = 22
        value = ContentInfo.Builder(
            data, flags
        )
    }

    constructor(kind: Int) {
        this.kind = kind
        // The tag picks the value: 25 gives an empty HashSet, 28 gives an S object chosen by
        // whether the SDK is below or at least API 26, and any other tag gives a Moshi JSON
        // adapter for Plugin, so ContentWrapper(5) holds a Plugin adapter.
        when (kind) {
            25 -> {
                value = HashSet<String>()
            }
            28 -> {
                if (Build.VERSION.SDK_INT < 26) {
                    value = S.i_2(this)
                } else {
                    value = S.j(this)
                }
            }
            else -> {
                value = Moshi.Builder().build().adapter(Plugin::class.java)
            }
        }
    }

    /**
     * The four list callbacks pass their positions unchanged to the RecyclerView.Adapter in value,
     * so adapter positions must match the positions reported by the caller.
     */
    override fun onChanged(
        positionStart: Int,
        itemCount: Int,
        payload: Any?
    ) {
        (value as RecyclerView.Adapter<*>).notifyItemRangeChanged(
            positionStart, itemCount, payload
        )
    }

    override fun onInserted(positionStart: Int, itemCount: Int) {
        (value as RecyclerView.Adapter<*>).notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onRemoved(positionStart: Int, itemCount: Int) {
        (value as RecyclerView.Adapter<*>).notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (value as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * y, X and A configure the builder; changes made after a() reach only the instances built
     * later.
     */
    override fun y(extras: Bundle?) {
        (value as ContentInfo.Builder).setExtras(extras)
    }

    override fun X(flags: Int) {
        (value as ContentInfo.Builder).setFlags(flags)
    }

    override fun A(linkUri: Uri?) {
        (value as ContentInfo.Builder).setLinkUri(linkUri)
    }

    /**
     * i, f, p and t require a built ContentInfo from the kind 23 constructor, not a builder.
     */
    override fun i(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun f(): Int {
        return (value as ContentInfo).source
    }

    override fun p(): Int {
        return (value as ContentInfo).flags
    }

    override fun a(): R.g_2 {
        // The builder stays in value, so each call builds a new ContentInfo and wraps it as a new
        // kind 23 instance inside R.g_2.
        return R.g_2(
            ContentWrapper(
                (this.value as ContentInfo.Builder).build()
            ))
    }

    /**
     * The three accessibility hooks default to null or false and do nothing until a subclass
     * overrides them.
     */
    open fun findTarget(targetId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    open fun onPerformAction(
        virtualDescendantId: Int, action: Int, arg: Bundle?
    ): Boolean {
        return false
    }

    open fun findHandler(value: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    override fun t(): ContentInfo {
        return this.value as ContentInfo
    }

    override fun toString(): String {
        return when (this.kind) {
            23 -> {
                "ContentInfoCompat{" + this.value + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Adds a separating space after a K5.m_2 node with m.m set when the next sibling is a K5.y_2
     * or a K5.m_2 without m.n, unless K5.y_2.O returns true for the builder; value must be a
     * StringBuilder.
     */
    override fun s(node: K5.s_2, index: Int) {
        if (node is K5.m_2) {
            val next = node.y()
            if (node.m.m) {
                if (next is K5.y_2 || (next is K5.m_2 && !next.m.n)) {
                    val stringBuilder: StringBuilder = value as StringBuilder
                    if (!K5.y_2.O(stringBuilder)) {
                        stringBuilder.append(' ')
                    }
                }
            }
        }
    }

    override fun j(node: K5.s_2, index: Int) {
        if (node is K5.y_2) {
            val textUnprocessed = node.L()
            val builder = value as StringBuilder
            // Text is appended raw when K5.m_2.W(node.j) holds or the node is a K5.d_2; otherwise
            // J5.i_2.a appends it, given the result of O for the current builder.
            if (K5.m_2.W(node.j) || node is K5.d_2) {
                builder.append(textUnprocessed)
            } else {
                J5.i_2.a(textUnprocessed, builder, K5.y_2.O(builder))
            }
        } else if (node is K5.m_2) {
            val stringBuilder: StringBuilder = value as StringBuilder
            // An element adds a space only after some text exists, only for m.m elements or "br",
            // and only when O returns false, so an empty builder never starts with a space.
            if (stringBuilder.isNotEmpty() && (node.m.m || node.w("br")) && !K5.y_2.O(stringBuilder)
            ) {
                stringBuilder.append(' ')
            }
        }
    }

    suspend fun installPlugin(context: Context, plugin: Plugin, developerApiLevel: String?): InstallResult {
        // The plugin is installed on Dispatchers.IO; developerApiLevel is passed through
        // unchanged, and loadPluginFromUri passes null.
        return withContext(Dispatchers.IO, InstallPluginTask(developerApiLevel, plugin, context, this))
    }

    suspend fun loadPluginFromUri(
        context: Context, uri: Uri
    ): InstallResult {
        val plugin: Plugin? = withContext(Dispatchers.IO, ReadPluginTask(uri, context, this))

        // There are three outcomes: an unreadable URI gives an InstallError naming the URI, an
        // incompatible plugin gives PluginIncompatible without installing, and a compatible plugin
        // goes on to installPlugin.
        return if (plugin == null) {
            InstallError(IllegalArgumentException("Could not load plugin from $uri"))
        } else if (!plugin.isCompatible()) {
            PluginIncompatible
        } else {
            installPlugin(context, plugin, null)
        }
    }

    /**
     * The insets listener for the CoordinatorLayout in value acts only when the insets differ from
     * the stored w, and it always returns the insets unchanged.
     */
    override fun K(v: View, insets: p0_2): p0_2 {
        val coordinatorLayout = value as CoordinatorLayout
        if (!Objects.equals(coordinatorLayout.w, insets)) {
            coordinatorLayout.w = insets
            val hasInsets = insets.d() > 0
            coordinatorLayout.x = hasInsets
            // Drawing is skipped only when there are no insets (d() is 0) and no background; for
            // example, d() of 24 sets x true and keeps drawing on.
            coordinatorLayout.setWillNotDraw(!hasInsets && coordinatorLayout.background == null)
            val impl = insets.a
            if (!impl.m()) {
                val count = coordinatorLayout.childCount
                for (i in 0 until count) {
                    val child = coordinatorLayout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams).behavior != null && impl.m()) {
                        break
                    }
                }
            }

            // A new layout pass is requested so that children are measured against the newly
            // stored insets.
            coordinatorLayout.requestLayout()
        }
        return insets
    }

    suspend fun queryRemoteDeviceById(id: Long): Any? {
        val db = value as RemoteDeviceDaoImpl
        // A one-argument Room query that binds id to rowid; value must be a RemoteDeviceDaoImpl.
        val statement = RoomSQLiteQuery.acquire("SELECT id FROM remote_device WHERE rowid = ?", 1)
        statement.bindLong(1, id)

        val signal = CancellationSignal()
        val callable = DaoCallable(db, statement, 3)

        // The query runs outside a transaction through CoroutinesRoom with a new
        // CancellationSignal, and its result comes from the DaoCallable.
        return CoroutinesRoom.execute(db.database, false, signal, callable)
    }

    override fun a_4(): T3.u_2 {
        return value as K4.c_2
    }

    /**
     * Q locks and J unlocks the Lock from the kind 11 constructor, so callers pair them.
     */
    override fun Q() {
        (value as Lock).lock()
    }

    override fun J() {
        (value as Lock).unlock()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val navMenu = value as BottomNavigationView
        // Tapping the item that is already selected while a reselect listener exists is always
        // consumed with true; if the item is enabled, two of the item ids pop the back stack to a
        // fixed destination unless that destination is already current.
        if (navMenu.reselectedListener != null && item.itemId == navMenu.selectedItemId) {
            val listener = navMenu.reselectedListener as ReselectListener
            if (item.isEnabled) {
                val activity = listener.activity
                val destination = activity.navController.currentDestination
                val itemId = item.itemId
                if (itemId != 2131362275) {
                    if (itemId == 2131362276) {
                        if (destination == null || destination.id != 2131362193) {
                            activity.navController.popBackStack(2131362193, false)
                        }
                    } else if (itemId == 2131362277 && (destination == null || destination.id != 2131362407)) {
                        activity.navController.popBackStack(2131362407, false)
                    }
                }
            }
            return true
        }
        // For a new selection, NavOptions are built with single-top, state restoring, a pop-up
        // rule and animations, and the controller then navigates to the item's id.
        val selectedListener = navMenu.selectedListener
        if (selectedListener != null) {
            val navController = (selectedListener as K5.j).k as NavController
            // Both !! operators throw if the controller has no current destination or that
            // destination has no parent graph.
            val destination = navController.currentDestination!!
            val graph = destination.parent!!
            val popExitAnim: Int
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            // One of two sets of four animation ids is chosen, depending on whether graph.findNode(...)
            // returns an ActivityNavigator.Destination.
            if (graph.findNode(item.itemId) is ActivityNavigator.Destination) {
                popExitAnim = 2130772015
                enterAnim = 2130772012
                exitAnim = 2130772013
                popEnterAnim = 2130772014
            } else {
                popExitAnim = 2130837541
                enterAnim = 2130837538
                exitAnim = 2130837539
                popEnterAnim = 2130837540
            }
            val popUpToId: Int
            val saveState: Boolean
            // Bits 0x30000 of the item order decide back-stack handling. When both are clear,
            // navigation pops up to the id taken from navController.graph.findStartDestination() and saves state;
            // otherwise popUpToId is -1 and nothing is saved. For example, order 0x10000 gives -1.
            if ((item.order and 0x30000) == 0) {
                popUpToId = navController.graph.findStartDestination().id
                saveState = true
            } else {
                popUpToId = -1
                saveState = false
            }
            val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(popUpToId, false, saveState)
                .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
            try {
                navController.navigate(item.itemId, null, options)
                val current = navController.currentDestination
                if (current != null && current.hierarchy.any { it.id == item.itemId }) {
                    return false
                }
            } catch (e: IllegalArgumentException) {
                val itemId = item.itemId
                Log.i(
                    "NavigationUI",
                    "Ignoring onNavDestinationSelected for MenuItem " + NavDestination.getDisplayName(navController.context, itemId) +
                        " as it cannot be found from the current destination " + navController.currentDestination,
                    e
                )
            }
            return true
        }
        // With neither listener set, the selection is not handled.
        return false
    }

    override fun e(classId: r4.b_2): E4.e_2? {
        @Suppress("UNCHECKED_CAST")
        for (packageFragmentDescriptor in T3.w_2.i(
            value as T3.I_2, classId.a
        ) as ArrayList<T3.E_2>) {
            (packageFragmentDescriptor as? F4.c_2)?.r
                ?.e(classId)?.let { return it }
        }
        return null
    }

    override fun convert(body: ResponseBody): Any? {
        // The delegate's result is wrapped so that a null decode becomes Optional.empty rather
        // than null.
        return Optional.ofNullable((value as Converter<ResponseBody, *>).convert(body))
    }

    /**
     * Most visitor methods return null; F, U and q delegate to S, which wraps the descriptor with
     * the N3.G_2 container as an N3.I_2.
     */
    override fun D(descriptor: W3.y_2, data: Any?): Any? {
        return null
    }

    override fun b(descriptor: W3.C_2, data: Any?): Any? {
        return null
    }

    override fun o(descriptor: S_2, data: Any?): Any? {
        return null
    }

    override fun F(descriptor: K_2, data: Any?): Any? =
        S(descriptor, data)

    override fun I(descriptor: W3.u_2, data: Any?): Any? =
        null

    override fun H(descriptor: W3.f_2, data: Any?): Any? =
        null

    override fun c(descriptor: W3.w_2, data: Any?): Any? =
        null

    override fun B(descriptor: W3.A_2, data: Any?): Any? =
        null

    override fun G(descriptor: W3.h_2, data: Any?): Any? =
        null

    override fun S(descriptor: T3.u_2, data: Any?): Any? {
        return N3.I_2(value as N3.G_2, descriptor)
    }

    override fun U(descriptor: W3.i_2, data: Any?): Any? =
        S(descriptor, data)

    override fun q(descriptor: W3.J_2, data: Any?): Any? =
        S(descriptor, data)

    override fun z(descriptor: W3.I_2, data: Any?): Any? {
        // The count of set accessors, C and D, ranges from 0 to 2, and descriptor.o picks the
        // family; for example, o true with only C set gives N3.M.
        val accessorCount = (if (descriptor.C != null) 1 else 0) + (if (descriptor.D != null) 1 else 0)
        val container = value as N3.G_2
        if (descriptor.o) {
            when (accessorCount) {
                0 -> return N3.K_2(container, descriptor)
                1 -> return N3.M(container, descriptor)
                2 -> return O_2(container, descriptor)
            }
        } else {
            when (accessorCount) {
                0 -> return N3.b0_2(container, descriptor)
                1 -> return e0_2(container, descriptor)
                2 -> return h0_2(container, descriptor)
            }
        }
        throw C3.a_2("Unsupported property: $descriptor")
    }

    /**
     * Every builder-style method ignores its argument and returns this, so chained calls leave the
     * instance unchanged.
     */
    override fun C(name: r4.f_2): T3.t_2 {
        return this
    }

    override fun d(kind: Int): T3.t_2 {
        return this
    }

    override fun n(owner: T3.e_2): T3.t_2 {
        return this
    }

    override fun l(type: I4.v_2): T3.t_2 {
        return this
    }

    override fun M(): T3.t_2 {
        return this
    }

    override fun N(): T3.t_2 {
        return this
    }

    override fun O(): T3.t_2 {
        return this
    }

    override fun g(visibility: T3.o_2): T3.t_2 {
        return this
    }

    override fun L(type: T3.y_2): T3.t_2 {
        return this
    }

    override fun R(additionalAnnotations: U3.h_2): T3.t_2 {
        return this
    }

    override fun k(receiver: W3.u_2?): T3.t_2 {
        return this
    }

    override fun V(): T3.t_2 {
        return this
    }

    override fun W(): T3.t_2 {
        return this
    }

    override fun u(list: List<*>): T3.t_2 {
        return this
    }

    override fun h(): T3.t_2 {
        return this
    }

    override fun m(): T3.t_2 {
        return this
    }

}
