/*
 * Turns each download status collected from a flow into a notification update for the worker. A
 * stopped worker is checked first: the first status after the stop marks the output writer closed,
 * and every status then does nothing. Three fixed statuses become a foreground notice, an initial
 * notice or a separate notification, and RunningProgress values become a throttled progress
 * notification passed to setForeground. progressState and throttleState are mutable references
 * given by the caller, so the last shown percent and time persist across emits and are shared with
 * any other holder of the same references.
 */
package app.download.worker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;

import app.notifications.DownloadNotifications;

import com.github.drabetra.unchained.utilities.download.DownloadWorker;

import java.util.Objects;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowCollector;

/// Collects download status updates and shows them in the worker's notifications.
/// Progress notifications are updated at most once every 500 ms.
public final class ProgressCollector implements FlowCollector {
  public final DownloadWorker worker;
  public final String fileName;
  public final int notificationId;
  public final int serviceId;
  /**
   * Last percent shown in a progress notification; a status with the same percent is skipped.
   */
  public final Ref.IntRef progressState;
  /**
   * Wall-clock time in milliseconds of the last progress notification, used to throttle updates.
   */
  public final Ref.LongRef throttleState;
  public final StreamHolder outputHolder;

  public ProgressCollector(DownloadWorker worker, String fileName, int notificationId, int serviceId, Ref.IntRef progressState, Ref.LongRef throttleState, StreamHolder outputHolder) {
    super();
    this.worker = worker;
    this.fileName = fileName;
    this.notificationId = notificationId;
    this.serviceId = serviceId;
    this.progressState = progressState;
    this.throttleState = throttleState;
    this.outputHolder = outputHolder;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // This check runs before the status is inspected, so nothing is shown once the worker is
    // stopped, whatever status arrives.
    if (worker.isStopped()) {
      // Mark the output as closed only once after the worker has been stopped
      if (!worker.stopHandled) {
        worker.stopHandled = true;
        outputHolder.sink.closed = true;
      }
      return Unit.INSTANCE;
    }
    // SilentStatus changes nothing on screen.
    if (Objects.equals(value, SilentStatus.INSTANCE)) {
      return Unit.INSTANCE;
    }
    Context context = worker.getApplicationContext();
    if (Objects.equals(value, ForegroundNoticeStatus.INSTANCE)) {
      UUID uuid = worker.getId();
      String string = context.getString(2131952059);
      // setForeground suspends, and its result is returned directly so the flow machinery can
      // suspend on it.
      return worker.setForeground(DownloadNotifications.createForegroundInfo(uuid, serviceId, fileName, string, context), continuation);
    } else if (Objects.equals(value, InitialStatus.INSTANCE)) {
      UUID uuid = worker.getId();
      String string = context.getString(2131952102);
      return worker.setForeground(DownloadNotifications.createForegroundInfo(uuid, serviceId, fileName, string, context), continuation);
    } else if (Objects.equals(value, StandaloneNoticeStatus.INSTANCE)) {
      UUID uuid = worker.getId();
      String string = context.getString(2131952200);
      // Posted under notificationId through the notification manager, separate from the serviceId
      // foreground notification.
      Notification notification = DownloadNotifications.createNotification(uuid, fileName, string, context, false, false);
      NotificationManagerCompat.from(context).notify(notificationId, notification);
      return Unit.INSTANCE;
    } else {
      // Any status not matched above must be a RunningProgress; other types end in an exception.
      if (!(value instanceof RunningProgress))
        throw new H5.a_2(0);
      RunningProgress runningProgress = (RunningProgress) value;
      // A percent of 100 or more is never shown as progress.
      if (runningProgress.percent >= 100)
        return Unit.INSTANCE;
      if (runningProgress.percent == progressState.element)
        return Unit.INSTANCE;
      // Example: last update at 10000 ms and now 10400 ms gives 400, which is at most 500, so the
      // update is dropped; at 10501 ms it is shown. A gap of exactly 500 is also dropped.
      if (System.currentTimeMillis() - throttleState.element <= 500L)
        return Unit.INSTANCE;
      // The stop is checked again right before the state changes.
      if (worker.isStopped())
        return Unit.INSTANCE;
      // Both states change only when a notification is really built, so a skipped percent does not
      // block a later one.
      throttleState.element = System.currentTimeMillis();
      progressState.element = runningProgress.percent;
      UUID uuid = worker.getId();
      String string = context.getString(2131951770, Integer.valueOf(runningProgress.percent));
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "unchained_download_channel");
      builder.setSmallIcon(2131230934);
      builder.setCategory("progress");
      builder.setPriority(0);
      builder.setGroup("com.github.sampleuser.unchained.DOWNLOADS");
      builder.setGroupSummary(true);
      builder.setOngoing(true);
      // Determinate bar with a maximum of 100 and the current percent.
      builder.setProgress(100, runningProgress.percent, false);
      builder.setContentTitle(string);
      NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
      style.bigText(fileName);
      builder.setStyle(style);
      // The cancel action cancels this work by its id through WorkManager.
      PendingIntent cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(uuid);
      String cancelText = context.getString(2131952199);
      builder.addAction(0, cancelText, cancelIntent);
      Notification notification = builder.build();
      // Foreground service type 1 is passed on API 29 and up, and 0 below.
      ForegroundInfo foregroundInfo = Build.VERSION.SDK_INT >= 29
          ? new ForegroundInfo(serviceId, notification, 1)
          : new ForegroundInfo(serviceId, notification, 0);
      return worker.setForeground(foregroundInfo, continuation);
    }
  }
}
