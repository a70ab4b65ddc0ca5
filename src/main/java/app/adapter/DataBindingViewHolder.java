package app.adapter;

/** A list row: its binding and the item last bound to it. */
public final class DataBindingViewHolder extends B0.v0_2 {
    public final Z.d_2 binding;
    public Object item;

    public DataBindingViewHolder(Z.d_2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
