/*
 * Fills a user profile screen from a User and a premium flag: username, email, avatar, points text
 * and progress, premium label, remaining days and a status line. setUser and setIsPremium store a
 * variable, set bit 2 or bit 1, and request a rebind. executeBindings snapshots and clears the
 * bits under the lock and recomputes only the groups whose bits are set. User-derived views are
 * rewritten under mask 6 (user or first pass), and the status line under mask 5 (flag or first
 * pass).
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.drabetra.unchained.data.model.User;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.images.ImageBindings;

public final class UserProfileBindingImpl extends UserProfileBinding {
  public static final SparseIntArray idToIndexMap = new SparseIntArray();;
  public long dirtyFlags = -1L;

  static {
    // Six views are found by id into slots 9 to 14, with both buttons in 13 and 14; slots 0 to 8
    // come from binding tags.
    idToIndexMap.put(2131362374, 9);
    idToIndexMap.put(2131362028, 10);
    idToIndexMap.put(2131362064, 11);
    idToIndexMap.put(2131362588, 12);
    idToIndexMap.put(2131361912, 13);
    idToIndexMap.put(2131361937, 14);
  }

  public UserProfileBindingImpl(View view) {
    // Allocates 15 slots, for indexes 0 to 14.
    this(view, ViewDataBinding.mapBindings(view, 15, idToIndexMap));
  }

  private UserProfileBindingImpl(View view, Object[] objects) {
    // The buttons come from slots 13 and 14, and the image, indicator and text views from slots 1
    // to 8. The buttons were found by id, so no tag is cleared for them below.
    super(view, (Button) objects[0x0000000d], (Button) objects[0x0000000e],
        (ImageView) objects[0x00000003], (LinearProgressIndicator) objects[0x00000006], (TextView) objects[0x00000008],
        (TextView) objects[0x00000002], (TextView) objects[0x00000001], (TextView) objects[0x00000007],
        (TextView) objects[0x00000004], (TextView) objects[0x00000005]);
    // bound views that have no field in the base class
    MaterialCardView card = (MaterialCardView) objects[10];
    MaterialDivider divider = (MaterialDivider) objects[11];
    ConstraintLayout content = (ConstraintLayout) objects[9];
    TextView label = (TextView) objects[12];
    ((ImageView) this.avatarView).setTag((Object) null);
    ((NestedScrollView) objects[0]).setTag((Object) null);
    this.indicator.setTag((Object) null);
    this.premiumStatusView.setTag((Object) null);
    ((TextView) this.emailView).setTag((Object) null);
    this.usernameView.setTag((Object) null);
    this.pointsView.setTag((Object) null);
    ((TextView) this.premiumView).setTag((Object) null);
    ((TextView) this.premiumDaysView).setTag((Object) null);
    this.setRootTag(view);
    synchronized (this) {
      // Sets the first-pass bit alone, so the first executeBindings fills both the user views and
      // the status line.
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    int points = 0;
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    Boolean premiumFlag = this.premiumFlag;
    User user = this.user;
    String avatar = null;
    long premiumFlagDirty = dirtyFlags & 5L;
    String premiumStatus;
    if (premiumFlagDirty != 0L) {
      // safeUnbox turns a null flag into false, so an unset flag shows the status text chosen for
      // false.
      boolean isPremium = ViewDataBinding.safeUnbox(premiumFlag);
      if (premiumFlagDirty != 0L) {
        dirtyFlags |= isPremium ? 16L : 8L;
      }

      Resources resources;
      int statusId;
      if (isPremium) {
        resources = this.premiumStatusView.getResources();
        statusId = 2131951895;
      } else {
        resources = this.premiumStatusView.getResources();
        statusId = 2131951894;
      }
      premiumStatus = resources.getString(statusId);
    } else {
      premiumStatus = null;
    }

    long userDirty = dirtyFlags & 6L;
    String email;
    String username;
    String pointsText;
    String premiumText;
    String premiumDaysText;
    if (userDirty != 0L) {
      int premium;
      // A null user gives null texts, a null avatar and zero points and premium, so the views are
      // overwritten and keep no earlier values.
      if (user != null) {
        username = user.getUsername();
        email = user.getEmail();
        avatar = user.getAvatar();
        points = user.getPoints();
        premium = user.getPremium();
      } else {
        username = null;
        email = null;
        premium = 0;
        points = 0;
      }

      // The raw points value is formatted into a resource string, and the same value drives the
      // progress indicator.
      pointsText = this.pointsView.getResources().getString(2131952095, Integer.valueOf(points));
      // Any positive premium selects the first label; zero or a negative value selects the other.
      boolean hasPremium = premium > 0;
      int premiumMinutes = premium / 60;
      if (userDirty != 0L) {
        dirtyFlags |= hasPremium ? 64L : 32L;
      }

      Resources resources;
      int premiumId;
      if (hasPremium) {
        resources = this.premiumView.getResources();
        premiumId = 2131952092;
      } else {
        resources = this.premiumView.getResources();
        premiumId = 2131952031;
      }
      premiumText = resources.getString(premiumId);
      // Premium is divided by 60, 60 and 24 in turn, 86400 in all, with truncation: 172800 gives 2
      // and 86399 gives 0.
      int premiumDays = premiumMinutes / 60 / 24;
      premiumDaysText = this.premiumDaysView.getResources().getString(2131952093, Integer.valueOf(premiumDays));
    } else {
      username = null;
      pointsText = null;
      premiumText = null;
      premiumDaysText = null;
      email = null;
    }

    if ((dirtyFlags & 6L) != 0L) {
      // Every user-derived view is rewritten when the user changed or on the first pass.
      ImageBindings.loadImage(this.avatarView, avatar);
      // The indicator animates from its current progress to the points value.
      this.indicator.setProgressCompat(points, true);
      TextViewBindingAdapter.setText(this.emailView, email);
      TextViewBindingAdapter.setText(this.usernameView, username);
      TextViewBindingAdapter.setText(this.pointsView, pointsText);
      TextViewBindingAdapter.setText(this.premiumView, premiumText);
      TextViewBindingAdapter.setText(this.premiumDaysView, premiumDaysText);
    }

    if ((dirtyFlags & 5L) != 0L) {
      // The status line depends only on the flag group, so a new user alone leaves it unchanged.
      TextViewBindingAdapter.setText(this.premiumStatusView, premiumStatus);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is pending.
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    // Id 11 is the premium flag and id 28 the user; any other id returns false.
    if (11 == variableId) {
      this.setIsPremium((Boolean) variable);
    } else {
      if (28 != variableId) {
        return false;
      }
      this.setUser((User) variable);
    }
    return true;
  }

  @Override
  public final void setIsPremium(Boolean isPremium) {
    this.premiumFlag = isPremium;
    synchronized (this) {
      // Bit 1 selects the status-line group on the next pass.
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void setUser(User user) {
    this.user = user;
    synchronized (this) {
      // Bit 2 selects the user-derived group on the next pass.
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
}
