package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A list row: its binding and the item last bound to it. */
public final class DataBindingViewHolder extends RecyclerView.ViewHolder {
    public final Z.d_2 binding;
    public Object item;

    public DataBindingViewHolder(Z.d_2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
