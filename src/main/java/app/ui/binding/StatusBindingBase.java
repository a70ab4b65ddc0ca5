package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import model.PluginInfo;

import com.github.drabetra.unchained.repository.view.RepositoryFragment;

/**
 * Holds the views of a plugin row with a status: three buttons, the status icon and the name,
 * author and version texts, and the plugin and fragment that subclasses bind.
 */
public abstract class StatusBindingBase extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageView statusIcon;
    public final TextView nameView;
    public final TextView authorView;
    public final TextView versionView;
    public PluginInfo viewModel;
    public RepositoryFragment fragment;

    public StatusBindingBase(View view, Button firstButton, Button secondButton, Button thirdButton, ImageView statusIcon, TextView nameView, TextView authorView, TextView versionView) {
        super(null, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.statusIcon = statusIcon;
        this.nameView = nameView;
        this.authorView = authorView;
        this.versionView = versionView;
    }
}
