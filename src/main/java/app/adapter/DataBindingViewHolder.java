package app.adapter;

import androidx.databinding.ViewDataBinding;

/** A list row: its binding and the item last bound to it. */
public final class DataBindingViewHolder extends B0.v0_2 {
    public final ViewDataBinding binding;
    public Object item;

    public DataBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
