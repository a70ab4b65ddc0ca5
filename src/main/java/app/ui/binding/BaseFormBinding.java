/*
 * Fixes the set of views a form layout binding exposes: ok and cancel buttons, a dropdown with its
 * layout, a switch, a form layout and five edit texts. Subclasses decide which found view fills
 * each slot, so the order in which a subclass passes the views decides which on-screen input
 * field1 to field5 refer to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.ViewDataBinding;

/**
 * This class holds the {@link TextInputEditText}s, the {@link Button}s,
 * the {@link TextInputLayout}s and the {@link AutoCompleteTextView} of the layout.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
    public final Button okButton;

    public final Button cancelButton;

    public final AutoCompleteTextView dropdown;

    public final TextInputLayout dropdownLayout;

    public final MaterialSwitch toggle;

    public final TextInputLayout formLayout;

    /**
     * field1 through field5 are filled strictly by constructor argument position, so reordering
     * the parameters changes which input each name points to without any compile error, since all
     * five share one type.
     */
    public final TextInputEditText field1;

    public final TextInputEditText field2;

    public final TextInputEditText field3;

    public final TextInputEditText field4;

    public final TextInputEditText field5;


    public BaseFormBinding(View _root, Button okButton, Button cancelButton, AutoCompleteTextView dropdown, TextInputLayout dropdownLayout, MaterialSwitch toggle, TextInputLayout formLayout, TextInputEditText field1, TextInputEditText field2, TextInputEditText field3, TextInputEditText field4, TextInputEditText field5) {
        // No binding component and zero observed local fields are passed, so this base tracks no
        // observable values.
        super(null, _root, 0);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.dropdown = dropdown;
        this.dropdownLayout = dropdownLayout;
        this.toggle = toggle;
        this.formLayout = formLayout;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }
public final static int FLAG_NONE = 0; 
}
