/*
 * Holds the six views of a progress layout as final fields, set once by the subclass constructor.
 * The base ViewDataBinding gets no binding component and no observable local fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressBindingBase extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final Button firstButton;
    public final Button secondButton;
    public final LinearLayout contentLayout;
    public final CircularProgressIndicator progressIndicator;
    /**
     * In DownloadProgressBinding this is slot 0 of the mapped array, and it is the one view there
     * whose tag the constructor clears.
     */
    public final ConstraintLayout rootLayout;
    public final TextView statusText;

    public ProgressBindingBase(View root, Button firstButton, Button secondButton, LinearLayout contentLayout, CircularProgressIndicator progress, ConstraintLayout rootLayout, TextView statusText) {
        super(null, root, DEFAULT_TAG);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.progressIndicator = progress;
        this.rootLayout = rootLayout;
        this.statusText = statusText;
    }
}
