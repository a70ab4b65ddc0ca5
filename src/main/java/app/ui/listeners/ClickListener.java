package app.ui.listeners;

import android.view.View;

/** What a binding does when one of its views is clicked; callbackId tells the views apart. */
public interface ClickListener {

    void onClick(View view, int callbackId);
}
