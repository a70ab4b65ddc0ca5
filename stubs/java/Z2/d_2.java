package Z2;

import android.widget.EditText;

/** Stands for Material's clear-text end icon delegate of a TextInputLayout: i its field, q refreshes the icon. */
public abstract class d_2 {
    public EditText i;

    public abstract void q();
}
