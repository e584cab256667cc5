/*
 * Abstract holder for seven view references of a dialog: a Lottie animation, an avatar, a footer,
 * two texts and two buttons. A subclass constructor finds the views and passes them in, and
 * callers then reach them through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding base for the unfollow confirmation dialog: avatar, texts, two buttons and a loader.
 */
public abstract class LottieLayoutBinding extends ViewDataBinding {
  public final LottieAnimationView animationView;

  public final SimpleDraweeView avatarImage;

  public final RelativeLayout footerLayout;

  public final TextView titleText;

  public final TextView messageText;

  public final Button primaryButton;

  public final Button secondaryButton;

  protected LottieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LottieAnimationView animationView
      , SimpleDraweeView avatarImage
      , RelativeLayout footerLayout
      , TextView titleText
      , TextView messageText
      , Button primaryButton
      , Button secondaryButton) {
    // The super call must come first, and the local field count tells the binding base how many
    // observable fields it may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
