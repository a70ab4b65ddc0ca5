package databinding;

import android.view.View;

/** The generated bindings' name for androidx.databinding.ViewDataBinding in this package: Z.d_2 does the work. */
public abstract class BindingBase extends Z.d_2 {

    protected BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
