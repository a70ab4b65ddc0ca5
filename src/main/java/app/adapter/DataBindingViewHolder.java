package app.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** A list row: its binding and the item last bound to it. */
public final class DataBindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding binding;
    public Object item;

    public DataBindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
