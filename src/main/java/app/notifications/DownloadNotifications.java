package app.notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;

import com.github.drabetra.unchained.R;

import java.util.UUID;

/** The download worker's notifications, on the download channel (created on first use). */
public final class DownloadNotifications {

    public static final String CHANNEL_ID = "unchained_download_channel";

    /** The worker's foreground notification under serviceId, with the action that cancels the work. */
    public static ForegroundInfo createForegroundInfo(UUID id, int serviceId, String fileName, String title, Context context) {
        Notification notification = createNotification(id, fileName, title, context, true, true);
        // 1 is FOREGROUND_SERVICE_TYPE_DATA_SYNC, the type the manifest gives WorkManager's service.
        return Build.VERSION.SDK_INT >= 29
                ? new ForegroundInfo(serviceId, notification, 1)
                : new ForegroundInfo(serviceId, notification);
    }

    /** A notification of the download of fileName: ongoing or not, with the cancel action or not. */
    public static Notification createNotification(UUID id, String fileName, String title, Context context, boolean ongoing, boolean cancellable) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(context.getString(R.string.download_channel)).build());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(2131230934)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(fileName))
                .setGroup("com.github.sampleuser.unchained.DOWNLOADS")
                .setOngoing(ongoing);
        if (cancellable) {
            builder.addAction(0, context.getString(2131952199), WorkManager.getInstance(context).createCancelPendingIntent(id));
        }
        return builder.build();
    }
}
