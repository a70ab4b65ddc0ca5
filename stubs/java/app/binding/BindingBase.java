package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The generated bindings' name for androidx.databinding.ViewDataBinding in this package: ViewDataBinding does the work. */
public abstract class BindingBase extends ViewDataBinding {

    protected BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
