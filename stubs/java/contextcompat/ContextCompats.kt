// Stands for androidx.core's ContextCompat.Api23Impl and its legacy service-name map; hands on to
// ContextCompat.
package contextcompat

import android.content.Context
import androidx.core.content.ContextCompat

object ContextApi23 {
    fun getSystemService(context: Context, service: Class<*>): Any? = ContextCompat.getSystemService(context, service)

    fun getSystemServiceName(context: Context, service: Class<*>): String? = ContextCompat.getSystemServiceName(context, service)

    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}

object SystemServiceNames {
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
