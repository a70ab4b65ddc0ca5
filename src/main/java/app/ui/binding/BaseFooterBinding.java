/*
 * Holds the views a footer-style layout exposes as final public fields: cancel and confirm
 * buttons, a floating add button, a list, a switch and two edit texts. Subclasses resolve the
 * views and pass them in through the constructor, and no field can be replaced afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;


/**
 * This class holds the {@link Button}s, the {@link RecyclerView} and the inputs of the layout.
 */
public abstract class BaseFooterBinding extends ViewDataBinding {
    public final Button cancelButton;

    public final Button confirmButton;

    public final FloatingActionButton addButton;

    public final RecyclerView list;

    public final MaterialSwitch toggle;

    public final TextInputEditText nameInput;

    public final TextInputEditText valueInput;


    public BaseFooterBinding(View _root, Button cancelButton, Button confirmButton, FloatingActionButton addButton, RecyclerView list, MaterialSwitch toggle, TextInputEditText nameInput, TextInputEditText valueInput) {
        // As in the other bases here, no binding component and zero observed local fields go to
        // ViewDataBinding, and _root becomes the binding's root view.
        super(null, _root, 0);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.addButton = addButton;
        this.list = list;
        this.toggle = toggle;
        this.nameInput = nameInput;
        this.valueInput = valueInput;
    }
public final static int FLAG_NONE = 0; 
}
