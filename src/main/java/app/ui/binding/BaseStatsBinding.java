/*
 * Holds two StatItemComponent views, a floating action button and a recycler view as final fields
 * for a statistics layout binding; subclasses find the views and pass them in.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.customview.StatItemComponent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;


/** 
 * This class holds the {@link RecyclerView}, the {@link FloatingActionButton}
 * and the two {@link StatItemComponent}s of the layout.
 */
public abstract class BaseStatsBinding extends ViewDataBinding {
    public final StatItemComponent statsFirst;

    public final FloatingActionButton fab;

    public final RecyclerView recycler;

    public final StatItemComponent statsSecond;


    public BaseStatsBinding(View _root, StatItemComponent statsFirst, FloatingActionButton fab, RecyclerView recycler, StatItemComponent statsSecond) {
        super(null, _root, 0);
        this.statsFirst = statsFirst;
        this.fab = fab;
        this.recycler = recycler;
        this.statsSecond = statsSecond;
    }
/**
 * Named DEFAULT_FLAGS here, while the other bases in this package call the same zero constant
 * FLAG_NONE.
 */
public final static int DEFAULT_FLAGS = 0; 
}
