/*
 * Suspend block that passes the worker's application context and a string resource id to
 * AppUtils.showToastFormatted when run. It takes no input of its own: the scope and resume value
 * it receives are ignored.
 */
package app.download.worker;

import android.content.Context;

import app.utils.AppUtils;

import com.github.drabetra.unchained.utilities.download.DownloadWorker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/// Suspend block that shows the message with the given string resource.
public final class ShowMessageAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final DownloadWorker worker;

  public final int messageResId;

  public ShowMessageAction(DownloadWorker worker, int messageResId, Continuation completion) {
    super(2, completion);
    this.worker = worker;
    this.messageResId = messageResId;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    // Each call builds a fresh copy bound to the given continuation through create and runs it at
    // once with Unit.
    return ((ShowMessageAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The copy keeps the same worker and resource id, so every run shows the same message.
    return new ShowMessageAction(worker, messageResId, completion);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    Context context = worker.getApplicationContext();
    // The third argument is always 0 here.
    AppUtils.showToastFormatted(context, messageResId, 0);
    return Unit.INSTANCE;
  }
}
