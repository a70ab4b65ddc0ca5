package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.DownloadItemBinding;
import app.ui.binding.TorrentListItemBinding;

/**
 * Stands for data binding's DataBindingUtil, whose runtime is not served: inflate inflates the
 * layout and makes the binding its root's tag names (the generated DataBinderMapper's job), for
 * the list rows.
 */
public final class DataBindingUtil {
    private DataBindingUtil() {
    }

    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        Object tag = root.getTag();
        if ("layout/item_download_0".equals(tag)) {
            return new DownloadItemBinding(root);
        }
        if ("layout/item_torrent_0".equals(tag)) {
            return new TorrentListItemBinding(root);
        }
        throw new IllegalArgumentException("The tag " + tag + " names no binding");
    }
}
