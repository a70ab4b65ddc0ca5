/*
 * Hides the soft keyboard from the window the given view is attached to, through the system input
 * method service.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Binding helper: hides the keyboard. */
public final class KeyboardBindings {

    private KeyboardBindings() {
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard however it was opened.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
