/*
 * Checks AppUtils helpers under Robolectric against the application context. It covers clipboard
 * round trips through an attached fragment, and the mapping of status keys and numeric error ids
 * to English texts. It also checks the theme colour presets against the colours their themes
 * resolve, toast durations and texts, and URL opening with and without an activity that can handle
 * the link. Each test calls AppUtils directly and reads the outcome back through Android services
 * or Robolectric shadows such as ShadowToast and the shadow package manager, so every expected
 * string assumes the default English resources.
 */
package app.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.drabetra.unchained.base.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {

    /**
     * Application context shared by the tests; its clipboard service is the one the fragment's
     * activity uses, so a clip set on it directly is what readClipboardText reads next.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun copiedTextIsReadBackAndOtherClipsReadAsEmpty() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val fragment = Fragment()
            // commitNow attaches the fragment synchronously, so it already has a host activity
            // when it is handed to AppUtils on the next line.
            controller.get().supportFragmentManager.beginTransaction().add(fragment, "clip").commitNow()
            AppUtils.copyToClipboard("link", "magnet:?xt=urn:btih:abc", fragment)
            assertEquals("magnet:?xt=urn:btih:abc", AppUtils.readClipboardText(fragment))
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A raw URI clip carries no text, so readClipboardText is expected to give an empty
            // string rather than the URI.
            clipboard.setPrimaryClip(ClipData.newRawUri("file", Uri.parse("content://files/1")))
            assertEquals("", AppUtils.readClipboardText(fragment))
        }
    }

    @Test
    fun statusAndErrorTextsFollowTheirKeys() {
        assertEquals("Queued", AppUtils.getDownloadStatusText(context, "queued"))
        assertEquals("Waiting for file selection", AppUtils.getDownloadStatusText(context, "waiting_files_selection"))
        // A key with no mapping, such as "paused", gives the generic text rather than echoing the
        // key.
        assertEquals("Unknown status", AppUtils.getDownloadStatusText(context, "paused"))
        assertEquals("Internal error", AppUtils.getErrorMessageById(context, -1))
        assertEquals("Bad token", AppUtils.getErrorMessageById(context, 8))
        assertEquals("Fair usage limit reached", AppUtils.getErrorMessageById(context, 36))
        // Null and the first id past the last mapped one (37 after 36) both give the generic text,
        // while -1 has a message of its own.
        assertEquals("Unknown error", AppUtils.getErrorMessageById(context, null))
        assertEquals("Unknown error", AppUtils.getErrorMessageById(context, 37))
    }

    @Test
    fun themePresetsCarryTheirThemesColours() {
        val presets = AppUtils.getThemeColorPresets(context)
        assertEquals(
            listOf("Waves", "Black and White", "Red", "Orange", "Yellow", "Purple", "Green", "Blue", "Grey"),
            presets.map { it.name }
        )
        // Only the first preset forces day mode; the other eight follow the system night mode.
        assertEquals(listOf("day") + List(8) { "auto" }, presets.map { it.nightMode })
        for (preset in presets) {
            // Each preset's theme is built on its own wrapper so its colorPrimary and colorSurface
            // can be resolved and compared with the colour ints the preset stores; the preset name
            // is the assertion message, so a failure names the theme.
            val theme = ContextThemeWrapper(context, preset.themeId).theme
            val value = TypedValue()
            // resolveRefs set to true follows attribute references down to the final colour value
            // held in data.
            theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true)
            assertEquals(preset.name, preset.primaryColorId, value.data)
            theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, value, true)
            assertEquals(preset.name, preset.surfaceColorId, value.data)
        }
        // Nine presets with nine distinct primary colours means no two presets share one.
        assertEquals(9, presets.map { it.primaryColorId }.toSet().size)
    }

    @Test
    fun toastsKeepTheirDuration() {
        // Resource ids are passed as raw ints; the assertions pin both the duration passed in and
        // the text shown.
        AppUtils.showToastFormatted(context, 0x7f1300ab, Toast.LENGTH_LONG)
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
        assertEquals("Downloading", ShadowToast.getTextOfLatestToast())
        AppUtils.showToast(context, 0x7f1300aa, Toast.LENGTH_SHORT)
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openUrlStartsABrowserOrSaysWhyNot() {
        val application = RuntimeEnvironment.getApplication()
        // With checkActivities on, starting an activity that nothing resolves fails, so the first
        // openUrl call finds no handler.
        shadowOf(application).checkActivities(true)
        val url = "https://kodi.wiki/view/Settings/Services/Control"
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // With no handler, openUrl returns false and explains why in a long toast.
            assertFalse(AppUtils.openUrl(activity, url))
            assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast())
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)

            // Registering a browsable ACTION_VIEW handler for exactly this intent lets
            // openExternalWebPage start it, and the started intent is then read from the
            // activity's shadow.
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
            shadowOf(application.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" }
            })
            AppUtils.openExternalWebPage(activity, url)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(Uri.parse(url), started.data)

            // Text that is not a URL gets its own message, distinct from the no-handler one.
            assertFalse(AppUtils.openUrl(activity, "not a link"))
            assertEquals("This is not a valid link", ShadowToast.getTextOfLatestToast())
        }
    }
}
