/*
 * Drives SettingsActivity under Robolectric and checks what its preferences do: the Kodi port
 * check, the remote-devices navigation, the download-folder picker, the theme picker, the
 * delete-data action and a recreated MessageDialogFragment. Each test runs through withSettings.
 * It builds and sets up the activity, drains the main looper so the nav host has attached its
 * fragment, then hands the controller and the SettingsFragment to the test body. Effects are read
 * from the default SharedPreferences, ShadowToast, the shadow activity and the nav controller. The
 * main looper is idled after each action so that posted work has run before the assertions.
 */
package com.github.drabetra.unchained.settings.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MessageDialogFragment
import app.dialog.ThemePickerDialogFragment
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import repository.CredentialsRepository

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Cast to UnchainedApplication so the tests can reach singletonComponent; the cast fails if
     * Robolectric built another application class.
     */
    private val app = RuntimeEnvironment.getApplication() as UnchainedApplication
    /**
     * The same default SharedPreferences the settings screen writes, read back to check saved
     * values and written to seed state before a test acts.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Runs every task queued on the paused main looper, so posted work such as fragment
     * transactions, navigation and toasts takes effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun withSettings(block: (ActivityController<SettingsActivity>, SettingsFragment) -> Unit) {
        // use closes the controller when block ends, normally or by an exception, so each test's
        // activity is torn down even after a failed assertion.
        Robolectric.buildActivity(SettingsActivity::class.java).setup().use { controller ->
            idle()
            val host = controller.get().supportFragmentManager.findFragmentById(R.id.settings_nav_host)!!
            // single() requires the nav host to hold exactly one child fragment, the start
            // destination; none or two fail here instead of in the test body.
            block(controller, host.childFragmentManager.fragments.single() as SettingsFragment)
        }
    }

    /**
     * Looks up a preference by key and fails at once with a NullPointerException if the screen has
     * no such key.
     */
    private fun SettingsFragment.pref(key: String) = findPreference<Preference>(key)!!

    @Test
    fun portOutsideOneTo65535IsRefusedWithItsToast() = withSettings { _, fragment ->
        val port = fragment.pref("kodi_port_key")
        // Zero, a value above 65535 and text that is not a number must all be refused; the toasts
        // are reset per value so a check cannot pass on the previous value's toast.
        for (bad in listOf("0", "70000", "port")) {
            ShadowToast.reset()
            // callChangeListener runs the fragment's listener without saving; false means
            // rejected, and bad is the failure message so a failure names the value.
            assertFalse(bad, port.callChangeListener(bad))
            assertEquals(app.getString(R.string.port_invalid), ShadowToast.getTextOfLatestToast())
        }
        ShadowToast.reset()
        // 8080 lies within 1..65535, so the listener accepts it and no toast at all may be shown.
        assertTrue(port.callChangeListener("8080"))
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun remoteDevicesPreferenceOpensTheDeviceList() = withSettings { _, fragment ->
        fragment.pref("remote_devices_key").performClick()
        // The navigation the click starts only settles once the looper is idled, so the
        // destination is read after this.
        idle()
        assertEquals(R.id.remote_device_list_dest, androidx.navigation.fragment.NavHostFragment.findNavController(fragment).currentDestination!!.id)
    }

    @Test
    fun pickedDownloadFolderIsSavedForTheWorker() = withSettings { controller, fragment ->
        fragment.pref("download_folder_key").performClick()
        // Pops the activity the click started for a result; its intent is reused below to route
        // the answer back to the same request.
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload")
        // Delivers RESULT_OK with the chosen tree URI to the activity, which passes it to the
        // registered receiver; the URI string must then be stored under download_folder_key.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(folder))
        idle()
        assertEquals(folder.toString(), preferences.getString("download_folder_key", null))
    }

    @Test
    fun themePickerListsTheNinePresetsAndThePickedOneIsSavedAndApplied() = withSettings { controller, fragment ->
        fragment.pref("theme_key").performClick()
        idle()
        // The picker must be shown on the settings fragment's parent manager with this tag;
        // otherwise the lookup returns null and the cast fails.
        val picker = fragment.parentFragmentManager.findFragmentByTag("ThemePickerDialogFragment") as ThemePickerDialogFragment
        val dialog = picker.requireDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.theme_picker_dialog_recycle_view)
        // Reads the rows RecyclerView has laid out as children; the assertion below expects
        // exactly nine of them.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Each row's second child is its label, and the expected order is the order the picker
        // lists the presets.
        assertEquals(listOf("Waves", "Black and White", "Red", "Orange", "Yellow", "Purple", "Green", "Blue", "Grey"),
            rows.map { (it as android.view.ViewGroup).getChildAt(1).let { label -> (label as TextView).text.toString() } })

        // rows[2] is the third preset, Red; picking it must update the dialog title and store the
        // style resource under new_current_theme.
        rows[2].performClick()
        idle()
        assertEquals("Red", dialog.findViewById<TextView>(R.id.theme_picker_dialog_title).text.toString())
        assertEquals(R.style.Theme_Unchained_Red, preferences.getInt("new_current_theme", 0))

        // The new activity built by recreate reads the stored theme, so colorPrimary resolved from
        // its theme must equal red_primary.
        controller.recreate()
        idle()
        // resolveRefs true follows attribute references down to the colour itself, which
        // TypedValue.data then holds.
        val primary = TypedValue().also { controller.get().theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }
        assertEquals(app.getColor(R.color.red_primary), primary.data)
    }

    @Test
    fun deletingAppDataClearsTheAccountThenClosesTheApp() = withSettings { controller, fragment ->
        val credentials = app.singletonComponent.credentialsRepositoryProvider.get() as CredentialsRepository
        runBlocking { credentials.saveCredentials("code", "id", "secret", "access", "refresh") }
        preferences.edit().putInt("new_current_theme", R.style.Theme_Unchained_Red).commit()

        fragment.pref("delete_data_key").performClick()
        val deadline = System.currentTimeMillis() + 5_000
        // Deletion finishes the activity asynchronously, so the looper is idled in a loop until
        // isFinishing turns true or five seconds pass; the assertion below reports a timeout.
        while (!controller.get().isFinishing && System.currentTimeMillis() < deadline) idle()

        assertTrue(controller.get().isFinishing)
        // showedToast searches all toasts since the last reset, because app_data_deleted comes
        // before the closing notice, which must be the latest.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.app_data_deleted)))
        assertEquals(app.getString(R.string.app_data_deleted_closing), ShadowToast.getTextOfLatestToast())
        // An empty access token is how cleared credentials read back.
        assertEquals("", runBlocking { credentials.getCredentials().accessToken })
        assertFalse(preferences.contains("new_current_theme"))

        ShadowToast.reset()
        // A second delete with nothing stored must show no_account_data; the loop waits until any
        // toast appears.
        fragment.pref("delete_data_key").performClick()
        val notice = System.currentTimeMillis() + 5_000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < notice) idle()
        assertEquals(app.getString(R.string.no_account_data), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun messageDialogKeepsItsTextsWhenRecreated() = withSettings { controller, _ ->
        MessageDialogFragment(R.string.settings, R.string.no_account_data).show(controller.get().supportFragmentManager, "message")
        idle()
        controller.recreate()
        idle()
        // Looked up again by tag in the new activity's fragment manager, since the instance built
        // above belonged to the destroyed one.
        val dialog = (controller.get().supportFragmentManager.findFragmentByTag("message") as MessageDialogFragment).requireDialog()
        assertEquals("Settings", dialog.findViewById<TextView>(R.id.def_msg_dialog_title).text.toString())
        assertEquals(app.getString(R.string.no_account_data), dialog.findViewById<TextView>(R.id.def_msg_dialog_message).text.toString())
    }
}
