/*
 * Declares the torrent details binding's views as final fields set once from the subclass
 * constructor. It also declares three mutable inputs, the fragment, the torrent item and the
 * status-name map, which change only through the abstract setters. TorrentDetailsBinding
 * implements each setter by storing the value, raising its own dirty bit and requesting a rebind.
 * It then reads these fields during executeBindings and onClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

import com.github.drabetra.unchained.data.model.TorrentItem;
import com.github.drabetra.unchained.torrentdetails.view.TorrentDetailsFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Map;

public abstract class TorrentDetailsBindingBase extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final Button actionButton;
    public final FloatingActionButton addFab;
    public final MaterialCardView downloadCard;
    public final RecyclerView filesList;
    public final MaterialCardView magnetCard;
    public final TextView nameText;
    /**
     * Maps a status string to the text shown in the status label; a null map leaves the label
     * null.
     */
    public Map<String, String> statusNames;
    public final FloatingActionButton removeFab;
    public final TextView peersText;
    public final TextView progressText;
    public final CircularProgressIndicator progressIndicator;
    public final TextView ratioText;
    public final TextView sizeText;
    public TorrentDetailsFragment detailsFragment;
    /**
     * Read during binding to fill the views and again at click time. onClick's download branch
     * requires it to be non-null.
     */
    public TorrentItem torrentItem;
    public final TextView seedersText;

    /**
     * Parameter order differs from field order; for example, downloadsCard lands in downloadCard.
     * Callers must keep the order used by the subclass's super call.
     */
    public TorrentDetailsBindingBase(View root, Button actionButton, MaterialCardView magnetCard, MaterialCardView downloadsCard, FloatingActionButton addFab, FloatingActionButton removeFab, CircularProgressIndicator circularProgressIndicator, RecyclerView filesList, TextView nameText, TextView progressText, TextView seedersText, TextView peersText, TextView sizeText, TextView ratioText) {
        super(null, root, DEFAULT_TAG);
        this.actionButton = actionButton;
        this.magnetCard = magnetCard;
        this.downloadCard = downloadsCard;
        this.addFab = addFab;
        this.removeFab = removeFab;
        this.progressIndicator = circularProgressIndicator;
        this.filesList = filesList;
        this.nameText = nameText;
        this.progressText = progressText;
        this.seedersText = seedersText;
        this.peersText = peersText;
        this.sizeText = sizeText;
        this.ratioText = ratioText;
    }

    public abstract void setFragment(TorrentDetailsFragment fragment);

    public abstract void setTorrentItem(TorrentItem item);

    public abstract void setStatusMap(Map<String, String> statusMap);

}
