package textfield;

import android.widget.EditText;

/** Stands for Material's PasswordToggleEndIconDelegate (package-private in its textfield package): its field and refreshIconState. */
public abstract class PasswordToggleEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
