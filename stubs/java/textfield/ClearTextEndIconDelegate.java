package textfield;

import android.widget.EditText;

/** Stands for Material's ClearTextEndIconDelegate (package-private in its textfield package): i its field, q refreshes the icon. */
public abstract class ClearTextEndIconDelegate {
    public EditText i;

    public abstract void q();
}
