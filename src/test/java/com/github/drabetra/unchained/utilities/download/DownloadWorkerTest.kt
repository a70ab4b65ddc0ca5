/*
 * Runs DownloadWorker end to end. A tap on DownloadDetailsFragment's download button queues work,
 * which fetches from WebApiStandIn and writes through DocumentsContract into a temporary folder.
 * Before each test, WorkManager is replaced by an instance whose executors run tasks on the
 * calling thread, and FolderProvider is registered and stored as the download folder. A
 * device-code sign-in also stores an access token. FolderProvider answers document create and
 * delete calls with real files, so tests can check the bytes, notifications, toasts and final
 * WorkInfo state. await keeps the main looper running while work proceeds.
 */
package com.github.drabetra.unchained.utilities.download

import android.app.Notification
import android.content.ContentProvider
import android.content.ContentValues
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.MainActivity
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.repository.AuthenticationRepository
import com.github.drabetra.unchained.data.repository.UnrestrictRepository
import com.github.drabetra.unchained.downloaddetails.view.DownloadDetailsFragment
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import repository.CredentialsRepository

/** The download action of the details screen with a download folder set: DownloadWorker against the web API stand-in. */
@RunWith(RobolectricTestRunner::class)
class DownloadWorkerTest {

    /** Stands for the device's storage behind the folder picked in the settings: documents are files of [dir]. */
    class FolderProvider : ContentProvider() {
        /**
         * DocumentsContract's create and delete calls arrive here with the target URI in extras;
         * the method name picks the branch.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            @Suppress("DEPRECATION") val uri = extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!
            if (method == "android:deleteDocument") {
                // The document id is the file name inside dir, as the create branch builds it.
                File(dir, DocumentsContract.getDocumentId(uri)).delete()
                return null
            }
            // Any method other than delete is handled as create: the display name becomes the file
            // name, and createNewFile keeps an existing file as it is.
            val name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
            val file = File(dir, name).apply { createNewFile() }
            // The new document's id is the display name, so a later delete resolves to the same
            // file.
            val document = DocumentsContract.buildDocumentUriUsingTree(uri, name)
            // Registers a supplier so that openOutputStream on the document URI writes into file.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(file) }
            return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, document) }
        }

        /**
         * Only call is used by the tests; the other members return null or zero.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            const val AUTHORITY = "com.github.drabetra.unchained.test.documents"
            /**
             * Set per test in start() and read by the provider instance Robolectric creates, so it
             * lives in the companion.
             */
            lateinit var dir: File
        }
    }

    private lateinit var standIn: WebApiStandIn
    private lateinit var app: UnchainedApplication

    @Before
    fun start() {
        standIn = WebApiStandIn()
        app = RuntimeEnvironment.getApplication() as UnchainedApplication
        // Runs each task on the calling thread, so WorkManager's internal queueing happens
        // synchronously.
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        // Replaces the instance WorkManager.getInstance returns; stop() clears it again.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(direct), true))
        // A fresh temporary directory per test, deleted in stop().
        FolderProvider.dir = Files.createTempDirectory("downloads").toFile()
        Robolectric.setupContentProvider(FolderProvider::class.java, FolderProvider.AUTHORITY)
        // Stores a tree URI under FolderProvider's authority as the download folder, as if it had
        // been picked in the settings.
        val component = app.singletonComponent
        (component.preferencesProvider.get() as SharedPreferences).edit()
            .putString("download_folder_key", DocumentsContract.buildTreeDocumentUri(FolderProvider.AUTHORITY, "downloads").toString()).commit()
        val auth = component.authenticationRepositoryProvider.get() as AuthenticationRepository
        // Runs the device-code sign-in against WebApiStandIn and stores the resulting access
        // token.
        runBlocking {
            val code = auth.getVerificationCode()!!
            val secrets = auth.getSecrets(code.deviceCode)!!
            (component.credentialsRepositoryProvider.get() as CredentialsRepository)
                .updateAccessToken(auth.getToken(secrets.clientId, secrets.secret, code.deviceCode)!!.value)
        }
    }

    @After
    fun stop() {
        // Clearing the delegate keeps the next test from getting this test's WorkManager.
        WorkManagerImpl.setDelegate(null)
        standIn.close()
        FolderProvider.dir.deleteRecursively()
    }

    /** Unrestricts the hoster link and taps the download button of its details screen. */
    private fun download(link: String): UUID {
        // Unrestricts first, so the details screen gets a complete item under the details
        // argument.
        val item = runBlocking { (app.singletonComponent.unrestrictRepositoryProvider.get() as UnrestrictRepository).getUnrestrictedLink(link)!! }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val fragment = DownloadDetailsFragment().apply { arguments = Bundle().apply { putParcelable("details", item) } }
            // Added straight into android.R.id.content with commitNow, not through navigation.
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // The click enqueues the work before use closes the activity.
            fragment.binding!!.fabDownloadDetailsDownload.performClick()
        }
        // single() requires exactly one job tagged with DownloadWorker's class name.
        return WorkManager.getInstance(app).getWorkInfosByTag(DownloadWorker::class.java.name).get().single().id
    }

    /** Runs the main looper (toasts) while the worker runs on its own thread, until done holds. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // Fails with "timed out" after 20 seconds; the 10 ms sleep gives other threads time
        // between looper passes.
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * get blocks on the future for the current WorkInfo.
     */
    private fun state(id: UUID) = WorkManager.getInstance(app).getWorkInfoById(id).get().state

    @Test
    fun downloadEndsCompleteInTheFolderWithTheFinalNotification() {
        val id = download("https://share.example.net/notes")
        await { state(id).isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, state(id))
        val bytes = File(FolderProvider.dir, "release-notes.txt").readBytes()
        // 300000 bytes are expected, with byte n equal to n % 251; for example byte 251 is 0 and
        // byte 300 is 49, and masking with 0xff reads each signed byte as 0..255.
        assertEquals(300000, bytes.size)
        assertTrue(bytes.withIndex().all { (n, b) -> b.toInt() and 0xff == n % 251 })
        // single() requires that only the final notification is left.
        val final = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.single()
        assertEquals("Download complete", final.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("release-notes.txt", final.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
    }

    @Test
    fun stopActionOfTheForegroundNotificationCancelsAndRemovesThePartialFile() {
        val id = download("https://files.example.org/f/open-movie")
        val file = File(FolderProvider.dir, "Open.Movie.2008.1080p.mkv")
        // Waits until some bytes are written so that the stop lands mid-download.
        await { file.length() > 0 }
        // The foreground notifications reach WorkManager's foreground service as intents.
        val notices = generateSequence { shadowOf(app).nextStartedService }.mapNotNull {
            @Suppress("DEPRECATION") it.getParcelableExtra<Notification>("KEY_NOTIFICATION")
        }.toList()
        // The first notification must be Queued; the last must offer exactly one action, Stop.
        assertEquals("Queued", notices.first().extras.getString(Notification.EXTRA_TITLE))
        val stop = notices.last().actions.single()
        assertEquals("Stop", stop.title)
        // Starts SystemForegroundService with the intent saved in the Stop action's PendingIntent,
        // as a tap on Stop would.
        Robolectric.buildService(SystemForegroundService::class.java, shadowOf(stop.actionIntent).savedIntent).create().startCommand(0, 1)
        // Cancelling must delete the partial file, end in CANCELLED and leave no notification.
        await { !file.exists() }
        assertEquals(WorkInfo.State.CANCELLED, state(id))
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun unavailableLinkEndsInItsMessageAndLeavesNoFile() {
        val id = download("https://share.example.net/old-archive")
        await { state(id).isFinished }
        assertEquals(WorkInfo.State.FAILED, state(id))
        // The status line of the failed request is shown as a toast.
        assertEquals("503 Service Unavailable", ShadowToast.getTextOfLatestToast())
        assertFalse(File(FolderProvider.dir, "old-archive.zip").exists())
    }
}
