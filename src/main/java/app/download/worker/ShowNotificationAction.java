/*
 * Suspend block that passes the worker's application context and a fixed text to
 * AppUtils.showToast when run. The scope and resume value it receives are ignored.
 */
package app.download.worker;

import android.content.Context;

import app.utils.AppUtils;

import com.github.drabetra.unchained.utilities.download.DownloadWorker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/// Suspend block that shows the given message text.
public final class ShowNotificationAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final DownloadWorker worker;

  public final String message;

  public ShowNotificationAction(DownloadWorker worker, String message, Continuation completion) {
    super(2, completion);
    this.worker = worker;
    this.message = message;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each call builds a fresh copy bound to the given continuation through create and runs it
    // right away with Unit.
    return ((ShowNotificationAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The copy keeps the same worker and text, so every run shows the same message.
    return new ShowNotificationAction(worker, message, completion);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Context context = worker.getApplicationContext();
    AppUtils.showToast(context, message);
    return Unit.INSTANCE;
  }
}
