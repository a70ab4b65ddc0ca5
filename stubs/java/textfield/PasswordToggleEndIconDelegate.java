package textfield;

import android.widget.EditText;

/** Stands for Material's PasswordToggleEndIconDelegate (package-private in its textfield package): f its field, q refreshes the icon. */
public abstract class PasswordToggleEndIconDelegate {
    public EditText f;

    public abstract void q();
}
