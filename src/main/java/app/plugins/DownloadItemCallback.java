/*
 * Single-method listener that is handed a changed DownloadItem.
 */
package app.plugins;

import com.github.drabetra.unchained.data.model.DownloadItem;

public interface DownloadItemCallback {
    void onItemChanged(DownloadItem downloadItem);
}
