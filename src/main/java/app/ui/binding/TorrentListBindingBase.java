/*
 * Holds the views of a torrent list layout as final fields assigned once from the subclass
 * constructor. ViewDataBinding receives no binding component and 0 observable local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class TorrentListBindingBase extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final FloatingActionButton fab;
    public final ConstraintLayout emptyLayout;
    public final CircularProgressIndicator loadingIndicator;
    public final ConstraintLayout contentLayout;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Both ConstraintLayout parameters share a type, so swapping emptyLayout and contentLayout in
     * a call still compiles but stores the wrong views.
     */
    public TorrentListBindingBase(View root, FloatingActionButton fab, ConstraintLayout emptyLayout, CircularProgressIndicator loadingIndicator, ConstraintLayout contentLayout, RecyclerView listView, TextView titleText, TextView subtitleText) {
        super(null, root, DEFAULT_TAG);
        this.fab = fab;
        this.emptyLayout = emptyLayout;
        this.loadingIndicator = loadingIndicator;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
