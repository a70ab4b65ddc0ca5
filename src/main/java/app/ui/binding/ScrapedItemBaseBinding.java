package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.github.drabetra.unchained.plugins.model.ScrapedItem;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.ViewDataBinding;
import searchitems.SearchCallbacks;

/**
 * Holds the views of a scraped item's card: name, links count, seeders, leechers and size, and the
 * item and callbacks that subclasses bind.
 */
public abstract class ScrapedItemBaseBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final TextView leechersText;
    public final TextView linksText;
    public final TextView nameText;
    public final TextView seedersText;
    public final TextView sizeText;
    public ScrapedItem item;
    public SearchCallbacks callbacks;

    public ScrapedItemBaseBinding(View view, MaterialCardView card, TextView leechersText, TextView linksText, TextView nameText, TextView seedersText, TextView sizeText) {
        super(null, view, 0);
        this.card = card;
        this.leechersText = leechersText;
        this.linksText = linksText;
        this.nameText = nameText;
        this.seedersText = seedersText;
        this.sizeText = sizeText;
    }
}
