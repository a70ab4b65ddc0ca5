/*
 * Runs SettingsActivity under Robolectric and checks the remote device screens against rows
 * written straight into the app's database with SQL. open() navigates the settings nav host with
 * the device as the item argument, then idles the main looper. rows() rebuilds each list row
 * through the adapter itself, and menu() runs a popup menu item by its id. The activity is built
 * when each test instance is created, and close() shuts both the activity and the database.
 */
package com.github.drabetra.unchained.remotedevice.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.UnchaineDB
import com.github.drabetra.unchained.idleUntil
import com.github.drabetra.unchained.settings.view.SettingsActivity
import java.net.URI
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The device list and a device's screen in the settings activity, with their popup menus, over the app's database. */
@RunWith(RobolectricTestRunner::class)
class RemoteDeviceScreensTest {

    /**
     * Initialised at construction; JUnit creates one instance per test, so each test gets its own
     * activity.
     */
    private val app = RuntimeEnvironment.getApplication() as UnchainedApplication
    /**
     * A getter, so close() and insert() use whatever the component provides at that time.
     */
    private val db get() = app.singletonComponent.databaseProvider.get() as UnchaineDB
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup()

    @After
    fun close() {
        activity.close()
        db.close()
    }

    /**
     * Goes around the app's data layer. Where no columns are named, as for remote_service, values
     * follow the table's column order.
     */
    private fun insert(sql: String) = db.openHelper.writableDatabase.execSQL(sql)

    /** Opens the destination and gives its fragment. */
    private fun open(destination: Int, device: RemoteDevice? = null): Fragment {
        val host = activity.get().supportFragmentManager.findFragmentById(R.id.settings_nav_host) as NavHostFragment
        // With no device given, bundleOf stores a null item, as it does for the list destination.
        host.navController.navigate(destination, bundleOf("item" to device))
        // Idling the main looper lets the navigation finish before the primary fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The texts of each row of the screen's list, once it holds count rows. */
    private fun Fragment.rows(count: Int): List<List<CharSequence>> {
        // Rows are built by calling createViewHolder and bindViewHolder for each position, so the
        // result does not depend on which rows the RecyclerView has laid out. View type 0 is used
        // for every row.
        val list = requireView().findViewById<RecyclerView>(R.id.device_list)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        idleUntil(Duration.ZERO) { adapter.itemCount == count }
        // Collects TextView texts depth-first, in child order.
        fun texts(view: View): List<CharSequence> = when (view) {
            is TextView -> listOf(view.text)
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        return (0 until count).map { texts(adapter.createViewHolder(list, 0).also { holder -> adapter.bindViewHolder(holder, it) }.itemView) }
    }

    /** Picks the item of the screen's popup menu. */
    private fun Fragment.menu(item: Int) {
        requireView().findViewById<View>(R.id.remote_menu_button)!!.performClick()
        // Runs the item's action by id on the popup that the click just created, with flags 0.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    @Test
    fun listShowsTheSavedDevicesWithTheirServicesAllOrOnlyPlayers() {
        insert("INSERT INTO remote_device (name, address, is_default) VALUES ('tv', '127.0.0.1', 1), ('pc', '127.0.0.1', 0), ('nas', '127.0.0.1', 0)")
        // The first value is the device id: tv (1) gets two services, pc (2) one and nas none,
        // which gives the counts asserted below.
        insert("INSERT INTO remote_service VALUES (1, 'kodi', 8080, 'kodi', 'pw', 0, 1), (1, 'other', 9000, NULL, NULL, 2, 0), (2, 'vlc', 8081, NULL, NULL, 1, 0)")
        val list = open(R.id.remote_device_list_dest)
        assertEquals(
            listOf(listOf("tv", "127.0.0.1", "2 services"), listOf("pc", "127.0.0.1", "1 service"), listOf("nas", "127.0.0.1", "0 services")),
            list.rows(3)
        )
        // With the player filter on, nas drops out and tv counts one service instead of two.
        list.menu(R.id.show_player_devices)
        assertEquals(listOf(listOf("tv", "127.0.0.1", "1 service"), listOf("pc", "127.0.0.1", "1 service")), list.rows(2))
    }

    @Test
    fun deviceScreenShowsItsServicesAndTheConnectionTestResult() {
        val kodi = WebApiStandIn("stubs/kodi/server.py", "kodi", "secret")
        val port = URI(kodi.url).port
        insert("INSERT INTO remote_device (name, address, is_default) VALUES ('tv', '127.0.0.1', 1), ('pc', '127.0.0.1', 0)")
        insert("INSERT INTO remote_service VALUES (1, 'kodi', $port, 'kodi', 'secret', 0, 1), (2, 'kodi', $port, 'kodi', 'wrong', 0, 1)")
        val results = kodi.use {
            listOf(RemoteDevice(1, "tv", "127.0.0.1", true), RemoteDevice(2, "pc", "127.0.0.1", false)).map { device ->
                val screen = open(R.id.remote_device_dest, device)
                assertEquals(listOf(listOf("kodi", "$port")), screen.rows(1))
                // Taking the toast count before the action means only a toast shown after it ends
                // the wait.
                val shown = ShadowToast.shownToastCount()
                screen.menu(R.id.add_to_workaround_db)
                idleUntil(Duration.ZERO) { ShadowToast.shownToastCount() > shown }
                ShadowToast.getTextOfLatestToast()
            }
        }
        assertEquals(listOf("Connection successful", "Connection failed"), results)
    }

    @Test
    fun newDeviceSavedThenItsServiceAdded() {
        // The list's menu opens the new-device form.
        open(R.id.remote_device_list_dest).menu(R.id.new_remote_device)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.get().supportFragmentManager.findFragmentById(R.id.settings_nav_host) as NavHostFragment
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun View.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)
        screen().run {
            type(R.id.text_name, "tv")
            type(R.id.text_value, "127.0.0.1")
            findViewById<View>(R.id.button_confirm_device)!!.performClick()
        }
        // Saving leads to the device screen. The wait requires its item argument to be set, not
        // just the fragment type.
        idleUntil(Duration.ZERO) { (host.childFragmentManager.primaryNavigationFragment as? RemoteDeviceFragment)?.args?.item != null }
        screen().findViewById<View>(R.id.fab_add_device)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen().run {
            type(R.id.text_field1, "kodi")
            type(R.id.text_field3, "8080")
            findViewById<View>(R.id.button_confirm_form)!!.performClick()
        }
        // After the service form is confirmed, the device screen is primary again.
        idleUntil(Duration.ZERO) { host.childFragmentManager.primaryNavigationFragment is RemoteDeviceFragment }
        assertEquals(listOf(listOf("kodi", "8080")), host.childFragmentManager.primaryNavigationFragment!!.rows(1))
        // The saved device gets id 1 and is not the default.
        assertEquals(RemoteDevice(1, "tv", "127.0.0.1", false), (host.childFragmentManager.primaryNavigationFragment as RemoteDeviceFragment).args.item)
    }
}
