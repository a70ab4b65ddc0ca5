package E;

import android.view.ViewGroup;

/** Stands for CoordinatorLayout.LayoutParams: a is the child's behavior. */
public class e_2 extends ViewGroup.LayoutParams {
    public Object a;

    public e_2(int width, int height) {
        super(width, height);
    }
}
