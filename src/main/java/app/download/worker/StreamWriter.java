/*
 * Holds the output stream of one download, a closed flag and a status StateFlow that starts at
 * InitialStatus. Closing it closes only the stream.
 */
package app.download.worker;

import java.io.IOException;
import java.io.OutputStream;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/// Wraps the output stream of a download together with its status flow.
public final class StreamWriter implements AutoCloseable {
  /**
   * Set by ProgressCollector once the worker stops; close() does not set it.
   */
  public boolean closed;
  public final OutputStream output;
  public final MutableStateFlow<DownloadStatus> pendingBuffer;
  public final MutableStateFlow<DownloadStatus> buffer;

  @Override
  public final void close() throws IOException {
    output.close();
  }

  public StreamWriter(OutputStream output) {
    super();
    this.output = output;
    this.pendingBuffer = StateFlowKt.MutableStateFlow(InitialStatus.INSTANCE);
    // Both fields name the same flow, so a status set through one is seen through the other.
    this.buffer = pendingBuffer;
  }
}
