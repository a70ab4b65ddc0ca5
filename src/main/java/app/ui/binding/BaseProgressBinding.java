/*
 * Exposes a floating action button, a linear progress indicator, a constraint layout, a list and
 * an edit text as final fields for a list screen with a progress bar. A subclass supplies the
 * views, and the base only stores them.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;


/**
 * This class holds the {@link FloatingActionButton}, the
 * {@link LinearProgressIndicator}, the {@link ConstraintLayout}, the
 * {@link RecyclerView} and the {@link TextInputEditText} of the layout.
 */
public abstract class BaseProgressBinding extends ViewDataBinding {
    public final FloatingActionButton fab;

    public final LinearProgressIndicator progress;

    /**
     * root is a view passed in by the subclass and is held apart from the binding root given as
     * _root; the two may be the same view.
     */
    public final ConstraintLayout root;

    public final RecyclerView list;

    public final TextInputEditText input;


    public BaseProgressBinding(View _root, FloatingActionButton fab, LinearProgressIndicator progress, ConstraintLayout root, RecyclerView list, TextInputEditText input) {
        super(null, _root, 0);
        this.fab = fab;
        this.progress = progress;
        this.root = root;
        this.list = list;
        this.input = input;
    }
public final static int FLAG_NONE = 0; 
}
