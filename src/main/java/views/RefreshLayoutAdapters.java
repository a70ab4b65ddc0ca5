package views;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.color.MaterialColors;

/** Gives a list's pull-to-refresh spinner the theme's primary colour. */
public final class RefreshLayoutAdapters {

    private RefreshLayoutAdapters() {
    }

    public static void setUp(SwipeRefreshLayout layout) {
        layout.setColorSchemeColors(MaterialColors.getColor(layout, androidx.appcompat.R.attr.colorPrimary));
    }
}
