package adapters;

import android.widget.TextView;

import kotlinx.coroutines.Job;

/** The bindings' text adapters, and the cancel of a running search. */
public final class BindingAdapters {

    private BindingAdapters() {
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

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void cancelJob(Job searchJob) {
        searchJob.cancel(null);
    }
}
