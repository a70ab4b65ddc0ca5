package androidx.databinding.adapters;

import android.widget.TextView;

import adapters.BindingAdapters;

/**
 * Stands for data binding's TextViewBindingAdapter, whose runtime is not served: setText sets the
 * text unless the view already shows it.
 */
public final class TextViewBindingAdapter {

    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }
}
