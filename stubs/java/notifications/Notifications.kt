// Stands for androidx.core's NotificationManagerCompat, whose platform manager is private there.
package notifications

import android.app.NotificationManager
import android.content.Context

class NotificationManagerHelper(context: Context) {
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
