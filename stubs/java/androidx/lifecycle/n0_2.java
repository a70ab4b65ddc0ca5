package androidx.lifecycle;

/**
 * Stands for WorkManager's Trackers: j_2 the Context, k battery charging, l battery not low,
 * m network state, n storage not low.
 */
public class n0_2 {
    public Object j_2;
    public Object k;
    public Object l;
    public Object m;
    public Object n;
}
