// Stands for androidx.core's NotificationManagerCompat and its Api24Impl.
package notifications

import android.app.NotificationManager
import android.content.Context

class NotificationManagerHelper(context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

object NotificationsApi24 {
    fun areNotificationsEnabled(manager: NotificationManager) = manager.areNotificationsEnabled()
}
