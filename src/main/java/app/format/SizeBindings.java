package app.format;

import android.text.format.Formatter;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Shows a byte count as a readable size (for example 1.5 MB). */
public final class SizeBindings {

    private SizeBindings() {
    }

    public static void setFileSize(TextView view, long bytes) {
        TextViewBindingAdapter.setText(view, Formatter.formatFileSize(view.getContext(), bytes));
    }
}
