/*
 * Base for repository row bindings. It stores an action button and three text views in argument
 * order, and holds the mutable repository and fragment variables that subclasses set, then read
 * when binding views and handling clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import model.RepositoryInfo;

import com.github.drabetra.unchained.repository.view.RepositoryFragment;

public abstract class RepositoryItemBindingBase extends ViewDataBinding {
    public final Button mActionButton;
    public RepositoryFragment mFragment;
    public RepositoryInfo mRepository;
    public final TextView mStatusView;
    public final TextView mSubtitleView;
    public final TextView mTitleView;

    public RepositoryItemBindingBase(View view, Button button, TextView textView, TextView textView2, TextView textView3) {
        super(null, view, 0);
        this.mActionButton = button;
        this.mTitleView = textView;
        this.mSubtitleView = textView2;
        this.mStatusView = textView3;
    }
}
