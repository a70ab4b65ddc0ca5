/*
 * Robolectric tests that pin what the data-binding classes of several screens and rows show and
 * do. Each test builds and sets up a MainActivity, inflates a layout or attaches a fragment, and
 * sets binding variables by setter or by variable id. It then drains the main looper so that
 * pending bindings and posted work run, and checks texts, visibility, enabled state and the
 * effects of clicks. Those effects are checked through Robolectric shadows: clipboard contents,
 * toasts, download requests, started activities, stored credentials and posted events. The helpers
 * idle, withFragment and inflate are shared by the tests.
 */
package app.ui.binding

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.plugins.ActionCallbacks
import auth.state.OnPrivateToken
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.authentication.view.AuthenticationFragment
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.Alternative
import com.github.drabetra.unchained.data.model.Authentication
import com.github.drabetra.unchained.data.model.DownloadItem
import com.github.drabetra.unchained.data.model.Secrets
import com.github.drabetra.unchained.data.model.Token
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.CredentialsRepository

@RunWith(RobolectricTestRunner::class)
class BindingsGroup1Test {

    /**
     * The url is what a click on the row must put on the clipboard, and the third value is the
     * title the download request must carry.
     */
    private val alternative = Alternative("a1", "https://host.example/dl/a1/movie.720p.mkv", "movie.720p.mkv", null)

    /**
     * Builds a fresh item on each call, with the video mime type and status 1 unless a test
     * overrides them. Only streamability, alternatives, mime type and status vary between tests.
     */
    private fun item(streamable: Int?, alternatives: List<Alternative>?, mimeType: String? = "video/x-matroska", status: Int? = 1) =
        DownloadItem("D1", "movie.mkv", mimeType, 1_500_000L, "https://host.example/f/1", "host.example", null, 1,
            "https://host.example/dl/D1/movie.mkv", streamable, "mkv", alternatives, status)

    /**
     * Runs every task queued on the main looper. Binding updates and click results are checked
     * only after it, so each batch of variable changes is followed by a call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup creates, starts and resumes the activity, and use closes the controller after the
     * block even when an assertion throws.
     */
    private fun <F : Fragment> withFragment(fragment: F, args: Bundle? = null, block: (Activity, F) -> Unit) {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Arguments are set before the fragment is added, so they are in place when the
            // transaction runs.
            fragment.arguments = args
            // commitNow, not commit, so the fragment's view exists when the block starts, and idle
            // then flushes whatever its creation posted.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle()
            block(activity, fragment)
        }
    }

    /**
     * Inflated with no parent and without attaching, so the view stands alone and the binding is
     * built straight on its root.
     */
    private fun inflate(activity: Activity, layout: Int): View = activity.layoutInflater.inflate(layout, null, false)

    @Test
    fun alternativeRowShowsItsLinkAndCopiesOrDownloadsIt() {
        withFragment(DownloadDetailsFragment(), Bundle().apply { putParcelable("details", item(1, null)) }) { activity, fragment ->
            val binding = AlternativeItemBinding(inflate(activity, R.layout.item_alternative))
            // The alternative and the fragment, as its handler, are set through their variable ids
            // rather than named setters.
            binding.setVariable(6, alternative)
            binding.setVariable(7, fragment)
            idle()
            assertEquals("movie.720p.mkv", binding.sizeView.text.toString())
            assertEquals("No description", binding.nameView.text.toString())
            // The content description is built from the alternative's file name, so the row
            // announces which link a click copies.
            assertEquals("Copy the link of movie.720p.mkv", binding.root.contentDescription)

            // A click on the row copies the url and confirms with a toast; the second button
            // enqueues one request with the download manager, titled with the file name.
            binding.root.performClick()
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals(alternative.url, clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast())

            binding.secondButton.performClick()
            val downloads = shadowOf(activity.getSystemService(android.app.DownloadManager::class.java))
            assertEquals(1, downloads.requestCount)
            assertEquals("movie.720p.mkv", shadowOf(downloads.getRequest(0)).title)
        }
    }

    @Test
    fun downloadDetailsShowTheItemAndPlayItInTheChosenPlayer() {
        // The item has streamable 1, one alternative and no mime type. The mime type row is
        // therefore hidden, the links list shows, and the load-streams button starts disabled.
        withFragment(DownloadDetailsFragment(), Bundle().apply { putParcelable("details", item(1, listOf(alternative), mimeType = null)) }) { activity, fragment ->
            val binding = fragment.binding!!
            assertEquals("movie.mkv", binding.tvDownloadDetailsName.text.toString())
            assertEquals("ID: D1", binding.tvDownloadDetailsId.text.toString())
            assertEquals(": mkv", binding.tvDownloadDetailsType.text.toString())
            assertEquals(View.GONE, binding.tvDownloadDetailsMimeType.visibility)
            assertEquals(View.VISIBLE, binding.rvDownloadDetailsLinks.visibility)
            assertFalse(binding.fabDownloadDetailsLoadStreams.isEnabled)
            // a flag shows its row, and three rows also need a streamable item
            binding.setDownloadable(false)
            idle()
            assertEquals(View.GONE, binding.mboundView11.visibility)
            binding.setDownloadable(true)
            binding.setCached(true)
            idle()
            assertEquals(View.VISIBLE, binding.mboundView11.visibility)
            assertEquals(View.VISIBLE, binding.mboundView15.visibility)
            // Replacing the item with streamable 0 and no alternatives hides the links list and
            // the streamable-only row, and enables the load-streams button.
            binding.setItem(item(0, null))
            idle()
            assertEquals(View.GONE, binding.mboundView15.visibility)
            assertEquals(View.GONE, binding.rvDownloadDetailsLinks.visibility)
            assertTrue(binding.fabDownloadDetailsLoadStreams.isEnabled)

            // The same preferences instance the fragment reads, taken from the application's
            // singleton component, so edits here change what the play button does.
            val preferences = (activity.application as UnchainedApplication).singletonComponent.preferencesProvider.get() as SharedPreferences
            // With no default player set, a click only shows a toast.
            binding.fabDownloadDetailsPlay.performClick()
            assertEquals("Choose a media player in the settings first", ShadowToast.getTextOfLatestToast())
            // A custom player whose name is only a space counts as not set.
            preferences.edit().putString("default_media_player", "custom_player").putString("custom_media_player", " ").commit()
            binding.fabDownloadDetailsPlay.performClick()
            assertEquals("Set the custom media player in the settings first", ShadowToast.getTextOfLatestToast())
            preferences.edit().putString("default_media_player", "vlc").commit()
            // With VLC chosen, the started activity targets VLC's package and carries the item's
            // download link, not its host link, as data.
            binding.fabDownloadDetailsPlay.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals("org.videolan.vlc", started.`package`)
            assertEquals("https://host.example/dl/D1/movie.mkv", started.dataString)
        }
    }

    @Test
    fun authenticationShowsCredentialsAndSignsInWithALongEnoughPrivateToken() {
        withFragment(AuthenticationFragment()) { activity, fragment ->
            val binding = fragment.requireView().getTag(R.id.dataBinding) as AuthenticationBindingImpl
            assertFalse(binding.tokenCheckBox.isChecked)
            assertEquals("No access token yet", binding.tokenCheckBox.text.toString())
            assertEquals(View.GONE, binding.clientIdText.visibility)
            // Each of the three models ticks its own checkbox. The token also changes its
            // checkbox's text, the client id becomes visible, and the secret stays hidden.
            binding.setAuthentication(Authentication("DEVICE", "CLIENT", 5, 600, "https://host.example/device"))
            binding.setSecrets(Secrets("CLIENT", "SECRET"))
            binding.setToken(Token("ACCESS", 3600, "Bearer", "REFRESH"))
            idle()
            assertTrue(binding.deviceCodeCheckBox.isChecked && binding.secretsCheckBox.isChecked && binding.tokenCheckBox.isChecked)
            assertEquals("Access token received", binding.tokenCheckBox.text.toString())
            assertEquals("CLIENT", binding.clientIdText.text.toString())
            assertEquals(View.GONE, binding.secretsText.visibility)

            val credentials = (activity.application as UnchainedApplication).singletonComponent.credentialsRepositoryProvider.get() as CredentialsRepository
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The pasted text keeps its spaces in the input, so the paste button copies the clip
            // unchanged.
            clipboard.setPrimaryClip(ClipData.newPlainText("token", "  short  "))
            binding.pasteButton.performClick()
            assertEquals("  short  ", binding.codeInput.text.toString())
            // "short" has 5 characters, under the 40 needed, so a toast is shown and neither a
            // token nor an event is stored.
            binding.submitButton.performClick()
            idle()
            assertEquals("A private API token has at least 40 characters", ShadowToast.getTextOfLatestToast())
            assertEquals("", runBlocking { credentials.getAccessToken() })
            assertNull(fragment.viewModel.events.value)

            // Exactly 40 characters wrapped in spaces and a newline. It is accepted and stored
            // bare, so the input is trimmed before the length check and before saving.
            val token = "T".repeat(40)
            binding.codeInput.setText("  $token\n")
            binding.submitButton.performClick()
            idle()
            // The request resumes on the main looper, so the looper is idled while the token is awaited.
            val deadline = System.currentTimeMillis() + 10_000
            while (runBlocking { credentials.getAccessToken() } != token) {
                // Fails once 10 seconds have passed. Each pass advances the looper by 20 ms of its
                // clock and sleeps 5 ms of real time, so work off the main thread can progress.
                assertTrue("token not stored", System.currentTimeMillis() < deadline)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(5)
            }
            // After the save, the posted event is the OnPrivateToken object itself.
            assertSame(OnPrivateToken, fragment.viewModel.events.value)
        }
    }

    @Test
    fun downloadRowShowsItsItemAndReportsClicks() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val binding = DownloadItemBinding(inflate(controller.get(), R.layout.item_download))
            val clicked = mutableListOf<DownloadItem?>()
            val downloadItem = item(0, null, status = 2)
            binding.setVariable(6, downloadItem)
            binding.setVariable(5, false)
            // The callback records every item a click hands it, so order and count can be checked.
            binding.setVariable(7, app.plugins.DownloadItemCallback { clicked += it })
            idle()
            assertEquals("movie.mkv", binding.nameText.text.toString())
            // 1,500,000 bytes divided by 1,000,000 gives 1.5, shown as "1.50 MB" with two
            // decimals.
            assertEquals("1.50 MB", binding.sizeText.text.toString())
            // Status 2 reads "Not ready", and with the boolean variable false the panel is gone.
            assertEquals("Not ready", binding.statusText.text.toString())
            assertEquals(View.GONE, binding.panel.visibility)
            binding.setVariable(5, true)
            // Setting the boolean to true shows the panel, and status 1 reads "Ready".
            binding.setItem(item(0, null, status = 1))
            idle()
            assertEquals(View.VISIBLE, binding.panel.visibility)
            assertEquals("Ready", binding.statusText.text.toString())
            binding.card.performClick()
            // The expected item is newly built, so this compares the clicked item by equality, not
            // identity.
            assertEquals(listOf(item(0, null, status = 1)), clicked)
        }
    }

    @Test
    fun buttonBarsCallTheirCallbacksAndShowThePosition() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val calls = mutableListOf<String>()
            val callbacks = object : ActionCallbacks {
                override fun onFirstButtonClick() { calls += "first" }
                override fun onSecondButtonClick() { calls += "second" }
                override fun onThirdButtonClick() { calls += "third" }
                override fun onFourthButtonClick() { calls += "fourth" }
                override fun onFourthExtendedButtonClick() { calls += "fourthExtended" }
                override fun onFifthButtonClick() { calls += "fifth" }
            }

            val extended = ExtendedButtonsBinding(inflate(activity, R.layout.fragment_button_group))
            // The extended bar takes its callbacks through setPresenter, while the detail bar
            // below takes them through a variable id.
            extended.setPresenter(callbacks)
            extended.setVariable(16, 3)
            idle()
            listOf(extended.firstButton, extended.secondButton, extended.thirdButton, extended.fourthButton, extended.fourthExtendedButton)
                .forEach { it.performClick() }
            // The clicks reach the callbacks in button order, each exactly once.
            assertEquals(listOf("first", "second", "third", "fourth", "fourthExtended"), calls)
            // The number set through the variable is shown as the checkbox's text.
            assertEquals("3", extended.checkBox.text.toString())
            assertNotNull(extended.recyclerView)

            calls.clear()
            val detail = PluginDetailBinding(inflate(activity, R.layout.fragment_plugin_detail))
            detail.setVariable(7, callbacks)
            detail.setVariable(13, 0)
            idle()
            listOf(detail.mFirstButton, detail.mSecondButton, detail.mThirdButton, detail.mFourthButton, detail.mFifthButton)
                .forEach { it.performClick() }
            assertEquals(listOf("first", "second", "third", "fourth", "fifth"), calls)
            assertEquals("0", detail.mSelectBox.text.toString())

            calls.clear()
            val plugins = PluginsFragmentBinding(inflate(activity, R.layout.fragment_plugins))
            plugins.setPlugin(callbacks)
            idle()
            // This layout has only the second, third and fifth buttons; its first-button field is
            // null.
            listOf(plugins.mSecondButton, plugins.mThirdButton, plugins.mFifthButton).forEach { it.performClick() }
            assertEquals(listOf("second", "third", "fifth"), calls)
            assertNull(plugins.mFirstButton)
            assertNotNull(plugins.mRecyclerView)
        }
    }

    @Test
    fun viewHolderLayoutsFillEveryField() {
        // Layouts without variables of their own: the test checks that every view field is bound
        // and filled.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val dialog = DialogBindingImpl(inflate(activity, R.layout.dialog_base))
            val device = DeviceCardBindingImpl(inflate(activity, R.layout.item_device_card))
            val form = FormBindingImpl(inflate(activity, R.layout.fragment_form))
            val credentials = CredentialsBinding(inflate(activity, R.layout.dialog_credentials))
            val progress = DownloadProgressBinding(inflate(activity, R.layout.dialog_download_progress))
            val pager = HomePagerBinding(inflate(activity, R.layout.fragment_home_pager))
            idle()
            val views = listOf(
                dialog.okButton, dialog.cancelButton, dialog.inputLayout, dialog.progress, dialog.secondInputLayout, dialog.container, dialog.list, dialog.footerLayout, dialog.input,
                device.cancelButton, device.confirmButton, device.addButton, device.list, device.toggle, device.nameInput, device.valueInput,
                form.okButton, form.cancelButton, form.dropdown, form.dropdownLayout, form.toggle, form.formLayout, form.field1, form.field2, form.field3, form.field4, form.field5,
                credentials.firstButton, credentials.secondButton, credentials.inputLayout, credentials.inputField,
                progress.firstButton, progress.secondButton, progress.contentLayout, progress.progressIndicator, progress.rootLayout, progress.statusText,
                pager.fab, pager.pager, pager.tabs
            )
            assertTrue(views.all { it != null })
            // Equal sizes mean no two fields point at the same view.
            assertEquals(views.size, views.toSet().size)
            // Right after an idle, no binding has work left to run.
            listOf(dialog, device, form, credentials, progress, pager).forEach { assertFalse(it.hasPendingBindings()) }
            // field2 is the layout's view with the id text_value.
            assertSame(form.field2, (form.getRoot().findViewById<TextView>(R.id.text_value)))
        }
    }
}
