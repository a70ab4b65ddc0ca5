package util;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.drabetra.unchained.R;

import app.format.SizeBindings;
import views.RefreshLayoutAdapters;

/** Binding adapters of the lists: sizes, the refresh spinner and a remote service's icon. */
public final class DbUtil {

    private DbUtil() {
    }

    public static void setFileSize(TextView view, long bytes) {
        SizeBindings.setFileSize(view, bytes);
    }

    public static void bindRefresh(SwipeRefreshLayout layout) {
        RefreshLayoutAdapters.setUp(layout);
    }

    /** Type 0 is a Kodi service, type 1 a media player; other types get a plain icon. */
    public static void setServiceIcon(ImageView view, int type) {
        view.setImageResource(type == 0 ? R.drawable.service_kodi : type == 1 ? R.drawable.service_player : R.drawable.service_other);
    }
}
