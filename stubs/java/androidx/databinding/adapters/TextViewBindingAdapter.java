package androidx.databinding.adapters;

import android.widget.TextView;

/**
 * Stands for data binding's TextViewBindingAdapter, whose runtime is not served: setText sets the
 * text unless the view already shows it.
 */
public final class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    /** Sets the text, unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && old != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
