/*
 * Holds the views of a detail screen, a Lottie animation among them, and declares a
 * SubscriptionViewModel slot that subclasses fill through setViewModel. The views arrive once
 * through the constructor, after ViewDataBinding has received the component, root and
 * observed-field count, and the final fields keep them fixed. No getter is declared, so mViewModel
 * is reachable only from subclasses and this package.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.SubscriptionViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageButton menuButton;

  public final ImageView iconView;

  public final LottieAnimationView animationView;

  public final RelativeLayout headerLayout;

  public final RelativeLayout contentLayout;

  public final RelativeLayout footerLayout;

  public final RelativeLayout cardLayout;

  public final RelativeLayout overlayLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView ratingText;

  public final TextView dateText;

  public final TextView descriptionText;

  public final TextView locationText;

  public final TextView tagText;

  public final TextView countText;

  /**
   * Null until a subclass's setViewModel stores a model; nothing in this class writes it.
   */
  protected SubscriptionViewModel mViewModel;

  /**
   * Eighteen views arrive in a fixed order, ending with nine TextViews in a row. Swapping any two
   * of them compiles silently but binds the wrong text.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageButton menuButton, ImageView iconView,
      LottieAnimationView animationView, RelativeLayout headerLayout, RelativeLayout contentLayout,
      RelativeLayout footerLayout, RelativeLayout cardLayout, RelativeLayout overlayLayout,
      TextView titleText, TextView subtitleText, TextView priceText, TextView ratingText,
      TextView dateText, TextView descriptionText, TextView locationText, TextView tagText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.menuButton = menuButton;
    this.iconView = iconView;
    this.animationView = animationView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.cardLayout = cardLayout;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.locationText = locationText;
    this.tagText = tagText;
    this.countText = countText;
  }

  public abstract void setViewModel(SubscriptionViewModel viewModel);
}
