package app.adapters;

import android.widget.TextView;

import adapters.BindingAdapters;

/** The text adapter under the name some bindings call. */
public final class TextViewAdapter {

    private TextViewAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }
}
