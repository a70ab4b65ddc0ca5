/*
 * Dialog button listener whose type picks the action. Types 0 and 2 through 9 cancel the dialog,
 * type 1 does nothing, and any other type reads MainActivity.REQUEST_CODE into a local variable
 * and returns without touching the dialog.
 */
package app.fragments;

import android.content.DialogInterface;

import com.github.drabetra.unchained.base.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; values 0 to 9 select the explicit branches and every other value
     * falls to default.
     */
    public final int type;

    public DialogCancelListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.type) {
            case 0:
                dialog.cancel();
                return;
            // Leaves the dialog exactly as it is, so the button click does not cancel it from this
            // listener.
            case 1:
                return;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.cancel();
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.cancel();
                return;
            case 6:
                dialog.cancel();
                return;
            case 7:
                dialog.cancel();
                return;
            case 8:
                dialog.cancel();
                return;
            case 9:
                dialog.cancel();
                return;
            default:
                int requestCode = MainActivity.REQUEST_CODE;
                return;
        }
    }

    private final void handleDialog(DialogInterface dialog, int which) {
    }
}
