package app.download.worker;

import okhttp3.OkHttpClient;

import java.io.IOException;

/// Holds the download source and the writer for the output stream.
public final class StreamHolder implements AutoCloseable {
  public final OkHttpClient source;
  public final StreamWriter sink;

  /**
   * Closing the holder closes only the writer's stream. The source is not closed here.
   */
  @Override
  public final void close() throws IOException {
    sink.close();
  }

  public StreamHolder(OkHttpClient source, StreamWriter sink) {
    super();
    this.source = source;
    this.sink = sink;
  }
}
