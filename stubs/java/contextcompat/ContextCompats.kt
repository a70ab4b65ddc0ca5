// Stands for androidx.core's ContextCompat legacy service-name map (private there).
package contextcompat

import android.content.Context

object SystemServiceNames {
    /**
     * Holds only six classes; androidx's map names far more system services.
     */
    @JvmField
    val names: Map<Class<*>, String> = mapOf(
        android.app.DownloadManager::class.java to Context.DOWNLOAD_SERVICE,
        android.content.ClipboardManager::class.java to Context.CLIPBOARD_SERVICE,
        android.os.Vibrator::class.java to Context.VIBRATOR_SERVICE,
        android.app.NotificationManager::class.java to Context.NOTIFICATION_SERVICE,
        android.net.ConnectivityManager::class.java to Context.CONNECTIVITY_SERVICE,
        android.app.AppOpsManager::class.java to Context.APP_OPS_SERVICE
    )
}
