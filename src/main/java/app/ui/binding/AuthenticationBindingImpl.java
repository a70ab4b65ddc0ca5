/*
 * Binds the authentication layout to four variables: fragment, authentication, secrets and token.
 * Each setter stores its value, ORs a dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits, clears them under the lock, and redraws only the view groups whose mask
 * overlaps the bits that were set. Mask 0x42 is the token checkbox, 0x50 the device code checkbox
 * and client id text, 0x60 the secrets checkbox and text, and 0x40 the click listeners. onClick
 * dispatches on the listener id: paste fills the code field from the clipboard, and submit
 * launches a token request on the view model.
 */
package app.ui.binding;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.drabetra.unchained.R;
import com.github.drabetra.unchained.authentication.view.AuthenticationFragment;
import com.github.drabetra.unchained.data.model.Authentication;
import com.github.drabetra.unchained.data.model.Secrets;
import com.github.drabetra.unchained.data.model.Token;
import com.google.android.material.textfield.TextInputEditText;

import listener.ClickHandler;
import listener.ClickListener;
import helpers.KeyboardBindings;
import auth.state.OnPrivateToken;
import app.utils.AppUtils;
import viewmodel.SearchViewModel;
import viewmodel.TokenRequest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AuthenticationBindingImpl extends AuthenticationBinding implements ClickHandler {
    /**
     * Maps layout views that have no binding expression to their slots. Slots 8 to 10 sit after
     * the expression-bound views 0 to 7, which is why mapBindings is told there are 11 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, guarded by this object's lock: 0x2 token, 0x4 fragment, 0x10
     * authentication, 0x20 secrets, 0x40 first bind.
     */
    public long dirtyFlags = -1L;
    /**
     * The ids 1 and 2 given to these listeners are the pos values that onClick switches on.
     */
    public final ClickListener pasteCallback;
    public final ClickListener submitCallback;

    static {

        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.secrets_input_layout, 9);
        sViewsWithIds.put(R.id.code_input, 10);

    }

    public AuthenticationBindingImpl(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(view, 11, sViewsWithIds));
    }

    // the bound views are looked up once and handed to the superclass
    private AuthenticationBindingImpl(View view, Object[] bindings) {
        // The slot numbers are fixed by the layout: 7 submit, 6 paste, 3, 4 and 5 the device code,
        // secrets and token checkboxes, 10 the code field, 2 the client id text and 1 the secrets
        // text.
        super(view, (Button) bindings[7], (Button) bindings[6], (CheckBox) bindings[3], (CheckBox) bindings[4],
                (CheckBox) bindings[5], (TextInputEditText) bindings[10], (TextView) bindings[2], (TextView) bindings[1]);

        // Clearing the tags removes the binding markers the layout placed on these views.
        this.submitButton.setTag(null);
        this.pasteButton.setTag(null);
        this.deviceCodeCheckBox.setTag(null);
        this.secretsCheckBox.setTag(null);
        this.tokenCheckBox.setTag(null);

        ((NestedScrollView) bindings[0]).setTag(null);

        this.clientIdText.setTag(null);
        this.secretsText.setTag(null);

        // Tags the root view with this binding so the binding can be found again from the view.
        this.setRootTag(view);

        this.pasteCallback = new ClickListener(this, 1);
        this.submitCallback = new ClickListener(this, 2);

        synchronized (this) {

            // 0x40 is part of every group mask (0x42, 0x50, 0x60), so the first executeBindings pass draws
            // every group and attaches both listeners.
            this.dirtyFlags = 0x40L;

        }

        this.requestRebind();

    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {

        // Ids 10 and 9 are cast but change no view, so a value of the wrong type for them still
        // throws ClassCastException.
        boolean variableSet = true;

        if (10 == variableId) {

            // accepted, but not bound in this layout
            final SpannableStringBuilder builder = (SpannableStringBuilder) variable;

        } else if (26 == variableId) {

            setToken((Token) variable);

        } else if (7 == variableId) {

            setFragment((AuthenticationFragment) variable);

        } else if (9 == variableId) {

            // accepted, but not bound in this layout
            final SpannableStringBuilder builder = (SpannableStringBuilder) variable;

        } else if (1 == variableId) {

            setAuthentication((Authentication) variable);

        } else if (12 == variableId) {

            setSecrets((Secrets) variable);

        } else {

            // Returning false tells the caller that this layout does not use the id.
            variableSet = false;

        }

        return variableSet;

    }

    @Override
    public final void setAuthentication(@Nullable final Authentication authentication) {

        this.authentication = authentication;

        synchronized (this) {

            // Bit 0x10 falls only in the 0x50 mask, so a new authentication redraws just the
            // device code checkbox and the client id text.
            this.dirtyFlags |= 0x10L;

        }

        // notifyChange informs observers of this binding. requestRebind then schedules
        // executeBindings instead of running it inline.
        this.notifyChange();

        this.requestRebind();

    }

    @Override
    public final void setFragment(@Nullable final AuthenticationFragment fragment) {

        this.fragment = fragment;

        synchronized (this) {

            // Bit 0x4 is in none of the masks, so a new fragment redraws nothing; onClick reads
            // the field when a click happens.
            this.dirtyFlags |= 0x4L;

        }

        this.notifyChange();

        this.requestRebind();

    }

    @Override
    public final void setSecrets(@Nullable final Secrets secrets) {

        this.secrets = secrets;

        synchronized (this) {

            // Bit 0x20 drives the 0x60 mask: the secrets checkbox and the secrets text.
            this.dirtyFlags |= 0x20L;

        }

        this.notifyChange();

        this.requestRebind();

    }

    @Override
    public final void setToken(@Nullable final Token token) {

        this.token = token;

        synchronized (this) {

            // Bit 0x2 drives the 0x42 mask: the token checkbox.
            this.dirtyFlags |= 0x2L;

        }

        this.notifyChange();

        this.requestRebind();

    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            // The bits are copied and zeroed together under the lock, so a setter that runs during
            // this pass queues another pass and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

        }

        // The variables are read once into locals so every group in this pass sees the same
        // values.
        final Token token = this.token;
        final Authentication authentication = this.authentication;
        final Secrets secrets = this.secrets;

        boolean tokenCheckChecked = false;

        final long flagsDiff66 = dirtyFlags & 0x42L;
        String tokenCheckCheckableText = null;

        if (flagsDiff66 != 0L) {

            // A token whose value is null counts as no token: the box is unchecked and the label
            // for the null case is used.
            final boolean tokenValueIsNull = token == null || token.value == null;

            if (flagsDiff66 != 0L) {

                if (tokenValueIsNull) {

                    dirtyFlags |= 0x400400L;

                } else {

                    dirtyFlags |= 0x200200L;

                }

            }

            // The label is chosen from two string resources by the null test.
            tokenCheckCheckableText = this.tokenCheckBox.getResources().getString(tokenValueIsNull ? 2131952288 : 2131952036);
            tokenCheckChecked = !tokenValueIsNull;

        }

        boolean deviceCodeCheckableChecked = false;

        final long flagsDiff80 = dirtyFlags & 0x50L;
        String deviceCodeCheckableText = null;

        int clientIdTextViewVISIBLEGONE = 0;
        String clientIdTextViewText = null;

        if (flagsDiff80 != 0L) {

            String deviceCode = null;

            // With no authentication both clientId and deviceCode stay null, so the client id text
            // is hidden and the device code box is unchecked.
            if (authentication != null) {

                clientIdTextViewText = authentication.clientId;
                deviceCode = authentication.deviceCode;

            }

            final boolean clientIdNotNull = clientIdTextViewText != null;
            final boolean deviceCodeIsNull = deviceCode == null;

            if (flagsDiff80 != 0L) {

                if (clientIdNotNull) {

                    dirtyFlags |= 0x1000L;

                } else {

                    dirtyFlags |= 0x800L;

                }

            }

            if ((dirtyFlags & 0x50L) != 0L) {

                if (deviceCodeIsNull) {

                    dirtyFlags |= 0x14000L;

                } else {

                    dirtyFlags |= 0xA000L;

                }

            }

            // Example: clientId "abc" with a null deviceCode gives a visible client id text, an
            // unchecked device code box and the null-code label.
            clientIdTextViewVISIBLEGONE = clientIdNotNull ? View.VISIBLE : View.GONE;

            deviceCodeCheckableChecked = !deviceCodeIsNull;

            int deviceCodeCheckableTextRes;

            if (deviceCodeIsNull) {

                deviceCodeCheckableTextRes = 2131952286;

            } else {

                deviceCodeCheckableTextRes = 2131951877;

            }

            deviceCodeCheckableText = this.deviceCodeCheckBox.getResources().getString(deviceCodeCheckableTextRes);

        }

        String secretsCheckableText = null;
        boolean secretsCheckableChecked = false;

        final long flagsDiff96 = dirtyFlags & 0x60L;
        int secretsTextViewVISIBLEGONE = 0;

        if (flagsDiff96 != 0L) {

            // As with the token, a secrets object whose secret is null is treated as absent.
            final boolean secretIsNull = secrets == null || secrets.secret == null;

            if (flagsDiff96 != 0L) {

                if (secretIsNull) {

                    dirtyFlags |= 0x140100L;

                } else {

                    dirtyFlags |= 0xA0080L;

                }

            }

            secretsCheckableText = this.secretsCheckBox.getResources().getString(secretIsNull ? 2131952289 : 2131952037);
            secretsCheckableChecked = !secretIsNull;
            // Visibility runs opposite to the checkbox: the secrets text is shown while no secret
            // is set and is gone once one exists.
            secretsTextViewVISIBLEGONE = secretIsNull ? View.VISIBLE : View.GONE;

        }

        if ((dirtyFlags & 0x40L) != 0L) {

            // The listeners are attached on the first-bind pass, and later passes leave them in
            // place.
            this.submitButton.setOnClickListener(this.submitCallback);
            this.pasteButton.setOnClickListener(this.pasteCallback);

        }

        if ((dirtyFlags & 0x50L) != 0L) {

            final CompoundButton view2 = this.deviceCodeCheckBox;

            // setChecked is called only when the state really differs, so the box's change
            // listeners do not fire on a redraw that changes nothing.
            if (view2.isChecked() != deviceCodeCheckableChecked) {

                view2.setChecked(deviceCodeCheckableChecked);

            }

            TextViewBindingAdapter.setText(this.deviceCodeCheckBox, deviceCodeCheckableText);
            TextViewBindingAdapter.setText(this.clientIdText, clientIdTextViewText);

            final TextView view4 = this.clientIdText;

            view4.setVisibility(clientIdTextViewVISIBLEGONE);

        }

        if ((dirtyFlags & 0x60L) != 0L) {

            final CompoundButton view3 = this.secretsCheckBox;

            if (view3.isChecked() != secretsCheckableChecked) {

                view3.setChecked(secretsCheckableChecked);

            }

            TextViewBindingAdapter.setText(this.secretsCheckBox, secretsCheckableText);

            final TextView view5 = this.secretsText;

            view5.setVisibility(secretsTextViewVISIBLEGONE);

        }

        if ((dirtyFlags & 0x42L) != 0L) {

            final CompoundButton view = this.tokenCheckBox;

            if (view.isChecked() != tokenCheckChecked) {

                view.setChecked(tokenCheckChecked);

            }

            TextViewBindingAdapter.setText(this.tokenCheckBox, tokenCheckCheckableText);

        }

    }

    /**
     * Returns true while any dirty bit is set, including the first-bind bit before the first pass.
     */
    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags == 0L) {

                return false;

            }

        }

        return true;

    }

    @Override
    public final void onClick(@Nullable final View view, final int pos) {

        // pos is the id given to the listener: 1 is paste and 2 is submit, and any other value
        // does nothing.
        final TextInputEditText codeInputField = this.codeInput;

        if (pos != 1) {

            if (pos == 2) {

                final AuthenticationFragment fragment = this.fragment;

                // Without a fragment, a submit click is ignored.
                if (fragment != null) {

                    // Example: a field with 40 characters and two spaces on each side is 44
                    // characters raw, trims to 40 and is sent; 39 inner characters shows the
                    // message instead.
                    final String code = StringsKt.trim(String.valueOf(codeInputField.getText())).toString();

                    // Length is measured on the trimmed text, not the raw field. Under 40
                    // characters only a message is shown: no request is built and no event is
                    // posted.
                    if (code.length() < 40) {

                        final Context context = fragment.getContext();

                        if (context != null) {

                            AppUtils.showToastFormatted(context, 2131951852, 0);

                        }

                    } else {

                        {

                            final SearchViewModel viewModel = fragment.getViewModel();

                            // The request runs as a coroutine in the view model's scope, so it is
                            // cancelled with the view model. The trimmed code fills the fifth
                            // constructor argument, and the other string arguments get the fixed
                            // private_token value.
                            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TokenRequest(viewModel, "private_token", "private_token", "private_token",
                                    code, "private_token", null));

                        }

                        // The event is posted as soon as launch returns, so observers can receive
                        // it before the request coroutine finishes.
                        fragment.getViewModel().postEvent(OnPrivateToken.INSTANCE);

                    }

                }

            }

        } else {

            final AuthenticationFragment fragment2 = this.fragment;

            if (fragment2 == null) {

                return;

            }

            // The clipboard text replaces the field's content as editable text and the keyboard is
            // hidden; nothing is submitted until the submit button is pressed.
            codeInputField.setText(AppUtils.readClipboardText(fragment2), TextView.BufferType.EDITABLE);
            KeyboardBindings.hideKeyboard(codeInputField);

        }

    }

}
