/*
 * Gives typed access to the views of a list screen built around a RecyclerView, a Lottie animation
 * and several layouts and labels. ViewDataBinding receives the component, root and observed-field
 * count first, then the constructor stores each view in a final field. No view model or inflate
 * helper is declared, so a subclass decides how it is built and bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ListScreenBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final ImageView imageView;

  public final ImageView badgeView;

  public final LottieAnimationView animationView;

  public final RecyclerView listView;

  public final RelativeLayout layout1;

  public final RelativeLayout layout2;

  public final RelativeLayout layout3;

  public final RelativeLayout layout4;

  public final TextView label1;

  public final TextView label2;

  /**
   * The four RelativeLayouts and two TextViews are passed by position, so their order must match
   * the slots the subclass supplies.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView imageView, ImageView badgeView,
      LottieAnimationView animationView, RecyclerView listView, RelativeLayout layout1,
      RelativeLayout layout2, RelativeLayout layout3, RelativeLayout layout4, TextView label1,
      TextView label2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.animationView = animationView;
    this.listView = listView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.label1 = label1;
    this.label2 = label2;
  }
}
