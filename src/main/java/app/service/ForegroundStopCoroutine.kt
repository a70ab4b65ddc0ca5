package app.service

import android.os.Build
import com.github.drabetra.unchained.data.service.ForegroundTorrentService
import kotlinx.coroutines.delay
import logging.Logger

class ForegroundStopCoroutine(
    private val service: ForegroundTorrentService
) {

    suspend operator fun invoke() {
        // From API 35 on, a service started more than five hours ago (3600000*5 = 18,000,000 ms)
        // stops at once, with no refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && System.currentTimeMillis() - service.startTime >3600000*5) {
            stopForegroundService()
        } else {
            // The first refresh runs at once; later ones wait one refreshInterval each.
            attemptRefresh()

            while (true) {
                delay(service.refreshInterval)
                // from API 35 on, the refresh loop ends once more than five hours have passed since startTime
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && System.currentTimeMillis() - service.startTime >3600000*5) {
                    break
                }
                attemptRefresh()
            }

            // Reached only through the break above.
            stopForegroundService()
        }
    }

    private suspend fun attemptRefresh() {
        try {
            val liveData = service.torrentsLiveData
            liveData.postValue(service.torrentRepository.getTorrentsList(limit = 30))
        } catch (e: IllegalArgumentException) {
            // a failed refresh is skipped; the next one follows after the delay
        }
    }

    private fun stopForegroundService() {
        Logger.tree.log()
        service.stopSelf()
    }
}
