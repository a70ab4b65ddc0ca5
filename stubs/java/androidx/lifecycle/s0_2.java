package androidx.lifecycle;

/** Stands for ViewModelStoreOwner under its short name. */
public interface s0_2 extends ViewModelStoreOwner {
}
