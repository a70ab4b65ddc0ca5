/*
 * Base for bindings of a screen holding three buttons, three check boxes, a linear progress
 * indicator, a list, a floating action button, a text input and two text views. It also holds
 * mutable plugin and position variables that subclasses set through the abstract setters. It only
 * stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.plugins.ActionCallbacks;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PluginsScreenBindingBase extends ViewDataBinding {
    public static final int sDefaultPosition = 0;
    public final Button mFirstButton;
    public final CheckBox mFirstCheckBox;
    public final FloatingActionButton mFloatingButton;
    public final TextView mCountText;
    public final TextView mEmptyText;

    public final LinearProgressIndicator mProgress;
    public final RecyclerView mRecyclerView;
    public final TextInputEditText mSearchInput;
    public final Button mThirdButton;
    public final CheckBox mThirdCheckBox;

    public Integer mPosition;
    public ActionCallbacks mPlugin;
    public final Button mSecondButton;
    public final CheckBox mSecondCheckBox;

    /**
     * Each view lands in the field that matches its argument position: the first text view becomes
     * mEmptyText and the second mCountText, so callers must pass them in that order.
     */
    public PluginsScreenBindingBase(View view, Button button, Button button2, Button button3, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, LinearProgressIndicator linearProgressIndicator, RecyclerView recyclerView, FloatingActionButton floatingActionButton, TextInputEditText textInputEditText, TextView textView, TextView textView2) {
        super(null, view, 0);
        this.mFirstButton = button;
        this.mSecondButton = button2;
        this.mThirdButton = button3;
        this.mFirstCheckBox = checkBox;
        this.mSecondCheckBox = checkBox2;
        this.mThirdCheckBox = checkBox3;
        this.mProgress = linearProgressIndicator;
        this.mRecyclerView = recyclerView;
        this.mFloatingButton = floatingActionButton;
        this.mSearchInput = textInputEditText;
        this.mEmptyText = textView;
        this.mCountText = textView2;
    }

    public abstract void setPlugin(ActionCallbacks actionCallbacks);

    public abstract void setPosition(Integer num);
}
