package Z2;

import android.widget.EditText;

/** Stands for Material's password-toggle end icon delegate of a TextInputLayout: f its field, q refreshes the icon. */
public abstract class w_2 {
    public EditText f;

    public abstract void q();
}
