/*
 * Holds the floating action button, ViewPager2 and TabLayout of a pager layout as final fields set
 * once by the subclass constructor. It passes 0 to ViewDataBinding as the local field count, so no
 * observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class PagerBindingBase extends ViewDataBinding {
    public static final int DEFAULT_TAG = 0;
    public final FloatingActionButton fab;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    public PagerBindingBase(View root, FloatingActionButton fab, ViewPager2 pager, TabLayout tabs) {
        super(null, root, DEFAULT_TAG);
        this.fab = fab;
        this.pager = pager;
        this.tabs = tabs;
    }
}
