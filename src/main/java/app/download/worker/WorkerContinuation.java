/*
 * Saves doWork's locals across its suspension points and re-enters doWork when resumed.
 */
package app.download.worker;

import com.github.drabetra.unchained.utilities.download.DownloadWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/// Continuation of {@link DownloadWorker#doWork}; keeps the values needed across suspension points.
public final class WorkerContinuation extends ContinuationImpl {
  /**
   * These fields are only stored here; this class never reads them itself.
   */
  public Object savedState;
  public String savedName;
  public String savedPath;
  public StreamHolder savedStream;
  public int savedIndex;
  public boolean savedFlag;
  public Object result;
  public int label;
  public final DownloadWorker worker;

  public WorkerContinuation(DownloadWorker worker, ContinuationImpl completion) {
    super(completion);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    result = value;
    // Sets the top bit of label and keeps its other bits, then calls doWork again with this same
    // object.
    label |= 0x80000000;
    return worker.doWork(this);
  }
}
