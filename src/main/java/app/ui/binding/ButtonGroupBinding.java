/*
 * Abstract base for list screens with several action buttons, a checkbox, a RecyclerView and a
 * SwipeRefreshLayout. Subclasses pass in the views they map from their layout, using null for any
 * button the layout lacks. They implement setPresenter and setPosition to store presenter and
 * position and to schedule a rebind. Their click handlers forward button clicks to presenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.plugins.ActionCallbacks;

public abstract class ButtonGroupBinding extends ViewDataBinding {
  public final Button firstButton;
  public final Button fourthButton;
  public final Button fourthExtendedButton;
  public final Button secondButton;
  public final CheckBox checkBox;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final Button thirdButton;
  /**
   * Subclasses' executeBindings writes the decimal text of this value into checkBox.
   */
  public Integer position;
  public ActionCallbacks presenter;
  public static final int ButtonGroupBinding_maxIndex = 0;

  public ButtonGroupBinding(View view, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fourthExtendedButton, CheckBox checkBox, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super((Object)null, view, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fourthExtendedButton = fourthExtendedButton;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setPresenter(ActionCallbacks presenter);

  public abstract void setPosition(Integer position);
}
