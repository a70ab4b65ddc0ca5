package app.download.worker;

import r5.v_2;

import java.io.IOException;

/// Holds the download source and the writer for the output stream.
public final class StreamHolder implements AutoCloseable {
  public final v_2 source;
  public final StreamWriter sink;

  /**
   * Closing the holder closes only the writer's stream. The source is not closed here.
   */
  @Override
  public final void close() throws IOException {
    sink.close();
  }

  public StreamHolder(v_2 source, StreamWriter sink) {
    super();
    this.source = source;
    this.sink = sink;
  }
}
