/*
 * Declares the bound views and variables of the authentication screen for a data-binding subclass
 * to fill in. The constructor receives views that are already looked up and keeps them in final
 * fields. The four variables are public mutable fields, and the subclass implements the abstract
 * setters that store a value and schedule a redraw.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.drabetra.unchained.authentication.view.AuthenticationFragment;
import com.github.drabetra.unchained.data.model.Authentication;
import com.github.drabetra.unchained.data.model.Secrets;
import com.github.drabetra.unchained.data.model.Token;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AuthenticationBinding extends ViewDataBinding {

    public static final int sFlagsCount;

    /**
     * These are read by the subclass's redraw and click code, and each stays null until its setter
     * runs.
     */
    public AuthenticationFragment fragment;
    public Authentication authentication;
    public Secrets secrets;
    public Token token;

    public final Button submitButton;
    public final Button pasteButton;
    public final CheckBox deviceCodeCheckBox;
    public final CheckBox secretsCheckBox;
    public final CheckBox tokenCheckBox;
    public final TextInputEditText codeInput;
    public final TextView clientIdText;
    public final TextView secretsText;

    static {
        sFlagsCount = 0;
    }

    public AuthenticationBinding(final View view, final Button submitButton, final Button pasteButton,
                                 final CheckBox deviceCodeCheckBox, final CheckBox secretsCheckBox, final CheckBox tokenCheckBox,
                                 final TextInputEditText codeInput, final TextView clientIdText, final TextView secretsText) {

        // A null binding component and zero observed fields are passed, so changes reach this
        // binding through the setters rather than through observable fields.
        super(null, view, 0);

        this.submitButton = submitButton;
        this.pasteButton = pasteButton;
        this.deviceCodeCheckBox = deviceCodeCheckBox;
        this.secretsCheckBox = secretsCheckBox;
        this.tokenCheckBox = tokenCheckBox;
        this.codeInput = codeInput;
        this.clientIdText = clientIdText;
        this.secretsText = secretsText;

    }

    /**
     * Each setter accepts null, and the subclass draws the matching checkbox or text in its empty
     * state in that case.
     */
    public abstract void setAuthentication(@Nullable Authentication authentication);

    public abstract void setFragment(@Nullable AuthenticationFragment fragment);

    public abstract void setSecrets(@Nullable Secrets secrets);

    public abstract void setToken(@Nullable Token token);

}
