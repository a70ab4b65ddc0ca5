/*
 * Holds the credentials layout's two buttons and its text input views as final fields, assigned
 * once from the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CredentialsBindingBase extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final Button firstButton;
    public final Button secondButton;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;

    public CredentialsBindingBase(View root, Button firstButton, Button secondButton, TextInputLayout inputLayout, TextInputEditText inputField) {
        // Passes no binding component and 0 as the local field count, so no observable fields are
        // tracked for this layout.
        super(null, root, DEFAULT_TAG);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
    }
}
