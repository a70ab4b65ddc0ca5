/*
 * Keeps the torrent refresh alive as a foreground data-sync service with an ongoing,
 * low-importance notification. Each start command posts the notification again, but it launches
 * ForegroundStopCoroutine on the main-thread scope only when no refresh job is active. startTime,
 * refreshInterval, torrentRepository and torrentsLiveData are public. The last two are looked up
 * from the application each time they are read. onDestroy cancels the scope, which ends the job,
 * and START_NOT_STICKY means the system does not restart the service after killing it.
 */
package com.github.drabetra.unchained.data.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.MutableLiveData
import app.service.ForegroundStopCoroutine
import com.github.drabetra.unchained.R
import com.github.drabetra.unchained.base.UnchainedApplication
import com.github.drabetra.unchained.data.model.TorrentItem
import com.github.drabetra.unchained.data.repository.TorrentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A foreground service that refreshes the user's torrent list every refreshInterval while it runs. */
class ForegroundTorrentService : Service() {

    /** The application's, which the torrents tab shows. */
    val torrentsLiveData: MutableLiveData<List<TorrentItem>?>
        get() = (application as UnchainedApplication).torrentsLiveData
    /**
     * The wall-clock time in milliseconds at which the current refresh job was launched; only this
     * class can set it.
     */
    var startTime = 0L
        private set
    val refreshInterval = REFRESH_INTERVAL_MS
    val torrentRepository: TorrentsRepository
        get() = (application as UnchainedApplication).singletonComponent.torrentsRepositoryProvider.get() as TorrentsRepository

    /**
     * With SupervisorJob, one failing child does not cancel the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var refresh: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)
        // Notification channels exist only from API 26. Creating one again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.torrent_service_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL).setSmallIcon(R.drawable.icon_download)
            .setContentTitle(getString(R.string.torrent_service_running)).setOngoing(true).build()
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        // A null or finished job starts a new run with a fresh startTime, so repeated starts never
        // run two jobs at once.
        if (refresh?.isActive != true) {
            startTime = System.currentTimeMillis()
            refresh = scope.launch { ForegroundStopCoroutine(this@ForegroundTorrentService)() }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Ten seconds between refreshes.
         */
        const val REFRESH_INTERVAL_MS = 10_000L
        private const val CHANNEL = "unchained_torrent_channel"
        private const val NOTIFICATION_ID = 2
    }
}
