package app.popup;

import android.widget.PopupMenu;

/** The screens' popup menus need nothing done when they close. */
public final class PopupDismissListener implements PopupMenu.OnDismissListener {

    @Override
    public void onDismiss(PopupMenu menu) {
    }
}
