package z1;

/** Stands for androidx.fragment's Fragment as the list screens name it: I1.r_2 does the work. */
public abstract class D_2 extends I1.r_2 {
}
