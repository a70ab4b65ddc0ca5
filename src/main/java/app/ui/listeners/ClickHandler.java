package app.ui.listeners;

import android.view.View;

/** A view's click listener that hands the click to its binding with the view's callback id. */
public final class ClickHandler implements View.OnClickListener {

    private final ClickListener listener;
    private final int callbackId;

    public ClickHandler(ClickListener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view, callbackId);
    }
}
