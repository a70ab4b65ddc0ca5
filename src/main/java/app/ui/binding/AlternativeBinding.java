/*
 * Abstract base binding for an alternative-link item, holding its views and two untyped variable
 * slots, alternativeData and fragmentRef. A subclass fills these slots through setVariable and
 * reads them in its bind and click code. One constructor takes Button views and the other takes a
 * card root with text views. The fields are typed as TextView and View so that both constructors
 * fit, since Button extends TextView.
 */
package app.ui.binding;

import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AlternativeBinding extends ViewDataBinding {
  public final TextView firstButton;
  public final View root;
  public final TextView nameView;
  public final TextView secondButton;
  public final TextView sizeView;
  public final TextView thirdButton;
  /**
   * The subclass casts this to Alternative when it reads it.
   */
  public Parcelable alternativeData;
  public Object fragmentRef;

  public AlternativeBinding(View view, Button root, Button firstButton, Button secondButton, Button thirdButton, TextView nameView, TextView sizeView) {
    super((Object)null, view, 0);
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.nameView = nameView;
    this.sizeView = sizeView;
  }

  public AlternativeBinding(View view, MaterialCardView root, TextView nameView, TextView sizeView,
                            TextView firstButton, TextView secondButton, TextView thirdButton) {
    super((Object) null, view, 0);
    this.root = root;
    this.nameView = nameView;
    this.sizeView = sizeView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }
}
