/*
 * Abstract base for a user profile screen, holding its avatar, text, progress indicator and button
 * views plus two variables: a User and a premium Boolean. The concrete subclass implements setUser
 * and setIsPremium to store into user and premiumFlag and to schedule a rebind. Its
 * executeBindings reads those fields to fill the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.drabetra.unchained.data.model.User;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class UserProfileBinding extends ViewDataBinding {
  public final ImageView avatarView;
  public final TextView emailView;
  public final Button firstButton;
  public final LinearProgressIndicator indicator;
  public final Button secondButton;
  /**
   * May be null; the subclass unboxes it and treats null as false.
   */
  public Boolean premiumFlag;
  public static final int maxIndex = 0;
  /**
   * When null, the subclass clears the user-derived views.
   */
  public User user;
  public final TextView premiumDaysView;
  public final TextView premiumStatusView;
  public final TextView premiumView;
  public final TextView usernameView;
  public final TextView pointsView;

  public UserProfileBinding(View view, Button firstButton, Button secondButton, ImageView avatarView, LinearProgressIndicator indicator, TextView premiumStatusView, TextView emailView, TextView usernameView, TextView pointsView, TextView premiumView, TextView premiumDaysView) {
    super((Object)null, view, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.avatarView = avatarView;
    this.indicator = indicator;
    this.premiumStatusView = premiumStatusView;
    this.emailView = emailView;
    this.usernameView = usernameView;
    this.pointsView = pointsView;
    this.premiumView = premiumView;
    this.premiumDaysView = premiumDaysView;
  }

  public abstract void setIsPremium(Boolean isPremium);

  public abstract void setUser(User user);
}
