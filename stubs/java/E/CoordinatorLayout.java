package E;

import android.content.Context;

/**
 * Stands for androidx.coordinatorlayout's CoordinatorLayout with the two private fields the code
 * writes: w the last window insets, x whether the status bar background is drawn.
 */
public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public R.p0_2 w;
    public boolean x;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
