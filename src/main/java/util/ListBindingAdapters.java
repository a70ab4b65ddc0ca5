package util;

import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.drabetra.unchained.R;

import views.RefreshLayoutAdapters;

/** Binding adapters of the lists: the refresh spinner and a remote service's icon. */
public final class ListBindingAdapters {

    private ListBindingAdapters() {
    }

    public static void bindRefresh(SwipeRefreshLayout layout) {
        RefreshLayoutAdapters.setUp(layout);
    }

    /** Type 0 is a Kodi service, type 1 a media player; other types get a plain icon. */
    public static void setServiceIcon(ImageView view, int type) {
        view.setImageResource(type == 0 ? R.drawable.service_kodi : type == 1 ? R.drawable.service_player : R.drawable.service_other);
    }
}
