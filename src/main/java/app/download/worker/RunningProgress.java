package app.download.worker;

/**
 * Progress status of one download with its total size, bytes downloaded and percent, compared by
 * value over all three fields.
 */
public final class RunningProgress extends DownloadStatus {
  public final double totalSize;

  public final long downloadedSize;

  public final int percent;

  public RunningProgress(double totalSize, long downloadedSize, int percent) {
    super();
    this.totalSize = totalSize;
    this.downloadedSize = downloadedSize;
    this.percent = percent;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof RunningProgress))
      return false;
    RunningProgress other = (RunningProgress) obj;
    // Double.compare treats NaN as equal to NaN and 0.0 as unlike -0.0, which matches
    // Double.hashCode, so equal objects hash alike.
    return Double.compare(this.totalSize, other.totalSize) == 0
        && this.downloadedSize == other.downloadedSize
        && this.percent == other.percent;
  }

  @Override
  public int hashCode() {
    // Fields are folded with the usual factor 31, in the same order as equals.
    int result = Double.hashCode(totalSize);
    result = 31 * result + Long.hashCode(downloadedSize);
    result = 31 * result + percent;
    return result;
  }

  @Override
  public String toString() {
    return "Running(" + "totalSize=" + totalSize + ", " + "downloadedSize=" + downloadedSize + ", " + "percent=" + percent + ")";
  }
}
