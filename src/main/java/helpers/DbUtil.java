package helpers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.format.SizeBindings;

/** Binding helpers: hide the keyboard, show a size. */
public final class DbUtil {

    private DbUtil() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setFormattedSize(TextView view, long bytes) {
        SizeBindings.setFileSize(view, bytes);
    }
}
