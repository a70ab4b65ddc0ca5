/*
 * Holds the views of one repository list entry: install, update and remove buttons, an icon, and
 * name, version and author texts, all received already looked up and kept in final fields. It also
 * holds two nullable variables, the plugin info and the fragment, which start null and are public
 * for other code to set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.drabetra.unchained.repository.view.RepositoryFragment;

import model.PluginInfo;

public abstract class RepositoryItemBinding extends ViewDataBinding {

    @Nullable
    public PluginInfo pluginInfo;
    @Nullable
    public RepositoryFragment fragment;
    @NonNull
    public final Button installButton;
    @NonNull
    public final Button updateButton;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView authorText;

    public RepositoryItemBinding(@NonNull View view, Button installButton, Button updateButton,
                                 Button removeButton, ImageView iconImage, TextView nameText, TextView versionText, TextView authorText) {
        // No component and no observed fields are passed to the base class.
        super(null, view, 0);
        this.installButton = installButton;
        this.updateButton = updateButton;
        this.removeButton = removeButton;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.versionText = versionText;
        this.authorText = authorText;
    }
}
