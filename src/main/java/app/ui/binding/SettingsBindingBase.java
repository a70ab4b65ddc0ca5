/*
 * Holds the views of a settings layout: four buttons, a material switch and two text inputs, each
 * kept in the field that matches its constructor argument position. It carries no variables and no
 * binding logic, so a subclass decides what is bound to these views and in what order they are
 * passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public static final int sDefaultPosition = 0;
    public final Button mFirstButton;
    public final TextInputEditText mFirstInput;
    public final Button mFourthButton;
    public final TextInputEditText mSecondInput;
    public final Button mSecondButton;
    public final MaterialSwitch mSwitch;
    public final Button mThirdButton;

    public SettingsBindingBase(View view, Button button, Button button2, Button button3, Button button4, MaterialSwitch materialSwitch, TextInputEditText textInputEditText, TextInputEditText textInputEditText2) {
        super(null, view, 0);
        this.mFirstButton = button;
        this.mSecondButton = button2;
        this.mThirdButton = button3;
        this.mFourthButton = button4;
        this.mSwitch = materialSwitch;
        this.mFirstInput = textInputEditText;
        this.mSecondInput = textInputEditText2;
    }
}
