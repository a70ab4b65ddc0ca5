package A5;

import android.widget.TextView;

import adapters.BindingAdapters;

/**
 * Stands for two library statics merged under one short name: X is data binding's
 * TextViewBindingAdapter.setText, k is Hilt's Preconditions.checkState.
 */
public final class o_2 {

    private o_2() {
    }

    public static void X(TextView view, CharSequence text) {
        BindingAdapters.setText(view, text);
    }

    public static void k(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
