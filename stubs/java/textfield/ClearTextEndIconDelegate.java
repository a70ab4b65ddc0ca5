package textfield;

import android.widget.EditText;

/** Stands for Material's ClearTextEndIconDelegate (package-private in its textfield package): its field and refreshIconState. */
public abstract class ClearTextEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
