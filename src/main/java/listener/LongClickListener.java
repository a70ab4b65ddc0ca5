package listener;

import android.view.View;

/** A view's long-click listener: the binding handles a long click as a click of source 1. */
public final class LongClickListener implements View.OnLongClickListener {

    private final ClickHandler handler;

    public LongClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onLongClick(View view) {
        handler.onClick(view, 1);
        return true;
    }
}
