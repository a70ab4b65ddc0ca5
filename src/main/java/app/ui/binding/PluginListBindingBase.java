/*
 * Base for bindings of a layout with five buttons, a check box, a list and a swipe-refresh
 * container. It holds those views plus two mutable variables, an ActionCallbacks receiver and a
 * position, which subclasses write through setPlugin and setPosition.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.plugins.ActionCallbacks;

public abstract class PluginListBindingBase extends ViewDataBinding {
    public static final int sDefaultPosition = 0;
    public final Button mFifthButton;
    public final Button mFirstButton;
    public final Button mFourthButton;
    public Integer mPosition;
    public ActionCallbacks mPlugin;
    public final RecyclerView mRecyclerView;
    public final SwipeRefreshLayout mRefreshLayout;
    public final CheckBox mSelectBox;
    public final Button mSecondButton;
    public final Button mThirdButton;

    /**
     * Buttons are stored in argument order as first to fifth. A subclass whose layout lacks a
     * button passes null, as PluginsFragmentBinding does for the first and fourth, so users of
     * these fields must allow for null.
     */
    public PluginListBindingBase(View view, Button button, Button button2, Button button3, Button button4, Button button5, CheckBox checkBox, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(null, view, 0);
        this.mFirstButton = button;
        this.mSecondButton = button2;
        this.mThirdButton = button3;
        this.mFourthButton = button4;
        this.mFifthButton = button5;
        this.mSelectBox = checkBox;
        this.mRecyclerView = recyclerView;
        this.mRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setPlugin(ActionCallbacks actionCallbacks);

    public abstract void setPosition(Integer num);
}
