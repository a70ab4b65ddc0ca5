/*
 * Declares the view fields shared by dialog layout bindings: two buttons, three text input
 * layouts, a circular progress indicator, a container, a list and one edit text. A concrete
 * subclass looks the views up and hands them to the constructor, which stores each one in a final
 * public field for callers to read directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;


/**
 * This class holds the {@link TextInputEditText}, the {@link RecyclerView}, the {@link Button}s,
 * the {@link TextInputLayout}s and the {@link CircularProgressIndicator} of the layout.
 */
public abstract class BaseDialogBinding extends ViewDataBinding {
    public final Button okButton;

    public final Button cancelButton;

    public final TextInputLayout inputLayout;

    public final CircularProgressIndicator progress;

    public final TextInputLayout secondInputLayout;

    public final ConstraintLayout container;

    public final RecyclerView list;

    public final TextInputLayout footerLayout;

    public final TextInputEditText input;


    public BaseDialogBinding(View _root, Button okButton, Button cancelButton, TextInputLayout inputLayout, CircularProgressIndicator progress, TextInputLayout secondInputLayout, ConstraintLayout container, RecyclerView list, TextInputLayout footerLayout, TextInputEditText input) {
        // The null passes no binding component, and the 0 tells ViewDataBinding that this binding
        // observes no local fields, so no observable property of a bound value is tracked here.
        super(null, _root, 0);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.inputLayout = inputLayout;
        this.progress = progress;
        this.secondInputLayout = secondInputLayout;
        this.container = container;
        this.list = list;
        this.footerLayout = footerLayout;
        this.input = input;
    }
public final static int FLAG_NONE = 0; 
}
