package alert;

import android.content.DialogInterface;
import android.view.View;

/** Stands for appcompat's AlertController.AlertParams: the parts of an alert dialog its builder is given. */
public final class DialogParams {
    public View view;
    public CharSequence title;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
}
