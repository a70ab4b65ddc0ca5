/*
 * Binding base for one list row that shows a ScrapedItem: four text views, an action button, a
 * nested list and a container, plus the item itself. The views are fixed at construction, while
 * item is the only mutable field, and setItem is left for each subclass to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.plugins.model.ScrapedItem;


/**
 * This class holds the {@link TextView}s, the {@link RecyclerView} and the {@link Button}
 * of the layout, together with the bound {@link ScrapedItem}.
 */
public abstract class BaseScrapedItemBinding extends ViewDataBinding {
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it; code
     * that reads it must handle null.
     */
    public ScrapedItem item;

    public final TextView titleView;

    public final Button actionButton;

    public final RecyclerView list;

    public final ConstraintLayout container;

    public final TextView subtitleView;

    public final TextView detailView;

    public final TextView statusView;


    public BaseScrapedItemBinding(View _root, TextView titleView, Button actionButton, RecyclerView list, ConstraintLayout container, TextView subtitleView, TextView detailView, TextView statusView) {
        super(null, _root, 0);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.list = list;
        this.container = container;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.statusView = statusView;
    }
public final static int FLAG_NONE = 0; 

    /**
     * Abstract, so the base itself never stores or renders the item; when and how the row views
     * are refreshed is up to the subclass.
     */
    public abstract void setItem(ScrapedItem item);

}
