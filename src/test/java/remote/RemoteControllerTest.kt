/*
 * Builds RemoteController through ViewModelFactory, as the app does, and checks device loading and
 * the Kodi and media-player connection tests. Results come as EventHolder values posted to
 * MutableLiveData. The after helper runs the suspend call, idles the main looper so the posted
 * value lands, then takes its unhandled content. Devices are seeded with raw SQL into the app's
 * database, which is closed after each test. Connection tests run against a WebApiStandIn started
 * with the given script, username and password.
 */
package remote

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ViewModelFactory
import app.events.EventHolder
import com.github.drabetra.unchained.WebApiStandIn
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.local.RemoteDevice
import com.github.drabetra.unchained.data.local.RemoteService
import com.github.drabetra.unchained.data.local.UnchaineDB
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remote devices through RemoteController as the app's ViewModel factory makes it, with the Kodi and media-player stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RemoteControllerTest {

    private val app = RuntimeEnvironment.getApplication() as UnchainedApplication
    /**
     * create is called directly with empty extras on the factory that wraps NewInstanceFactory.
     */
    private val controller = ViewModelFactory.of(app, ViewModelProvider.NewInstanceFactory())
        .create(RemoteController::class.java, CreationExtras.Empty)
    /**
     * Matches the first row inserted below: id 1, default.
     */
    private val device = RemoteDevice(1, "tv", "127.0.0.1", true)
    private val db get() = app.singletonComponent.databaseProvider.get() as UnchaineDB

    @After
    fun close() = db.close()

    /** Runs job and gives the event it posted to state. */
    private fun <T> MutableLiveData<EventHolder<T>>.after(job: suspend () -> Unit): T? {
        // value!! fails if nothing was posted; getContentIfNotHandled gives null if the event was
        // already read.
        runBlocking { job() }
        shadowOf(Looper.getMainLooper()).idle()
        return value!!.getContentIfNotHandled()
    }

    @Test
    fun savedDevicesWithTheirServicesAllOrOnlyTypes0And1() {
        db.openHelper.writableDatabase.run {
            // Device ids 1 to 3 follow insertion order; nas gets no service.
            execSQL("INSERT INTO remote_device (name, address, is_default) VALUES ('tv', '127.0.0.1', 1), ('pc', '127.0.0.1', 0), ('nas', '127.0.0.1', 0)")
            // Service columns in order: device id, name, port, username, password, type and
            // default flag; the three types are 0, 2 and 1.
            execSQL("INSERT INTO remote_service VALUES (1, 'kodi', 8080, 'kodi', 'pw', 0, 1), (1, 'other', 9000, NULL, NULL, 2, 0), (2, 'vlc', 8081, NULL, NULL, 1, 0)")
        }
        val pc = RemoteDevice(2, "pc", "127.0.0.1", false)
        val kodi = RemoteService(1, "kodi", 8080, "kodi", "pw", 0, true)
        val vlc = RemoteService(2, "vlc", 8081, null, null, 1, false)
        // With false, every service is listed, and a device without services maps to an empty
        // list.
        assertEquals(
            mapOf(device to listOf(kodi, RemoteService(1, "other", 9000, null, null, 2, false)), pc to listOf(vlc), RemoteDevice(3, "nas", "127.0.0.1", false) to emptyList<RemoteService>()),
            controller.devices.after { loadDevices(false, controller) }!!.devices
        )
        // With true, the type 2 service is dropped, and nas, which has no service left, is not
        // listed.
        assertEquals(mapOf(device to listOf(kodi), pc to listOf(vlc)), controller.devices.after { loadDevices(true, controller) }!!.devices)
    }

    /** SUCCESS with the stand-in's credentials, FAILURE with a wrong password and once it has stopped. */
    private fun connectionTests(script: String, username: String, test: suspend (RemoteService) -> Unit) {
        val standIn = WebApiStandIn(script, username, "secret")
        // The port comes from the url so the services reach this instance.
        val port = URI(standIn.url).port
        val results = standIn.use {
            // Two attempts while it runs: the right password must give SUCCESS and the wrong one
            // FAILURE.
            listOf("secret", "wrong").map { password -> controller.connectionState.after { test(RemoteService(1, "player", port, username, password, 0, true)) } }
        }
        // A third attempt after use has closed the instance must fail even with the right
        // password.
        assertEquals(listOf(ConnectionState.SUCCESS, ConnectionState.FAILURE, ConnectionState.FAILURE),
            results + controller.connectionState.after { test(RemoteService(1, "player", port, username, "secret", 0, true)) })
    }

    @Test
    fun kodiConnectionTest() = connectionTests("stubs/kodi/server.py", "kodi") { service ->
        testKodiConnection(controller, device, service, "jsonrpc")
    }

    @Test
    fun mediaPlayerConnectionTest() = connectionTests("stubs/mediaplayer/server.py", "") { service ->
        testDeviceConnection(controller, device, service, "requests/status.json")
    }
}
