package builder;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import alert.DialogParams;

/** Stands for appcompat's AlertDialog.Builder with its params: create builds the real dialog from them. */
public final class DialogBuilder {

    private final Context context;
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public Dialog create() {
        DialogParams p = (DialogParams) params;
        return new AlertDialog.Builder(context).setTitle(p.title).setView(p.view)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener).create();
    }
}
