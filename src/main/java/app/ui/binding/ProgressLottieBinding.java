/*
 * Abstract holder for the views of a progress screen (an image, an animation, a progress bar, two
 * layouts and three texts) plus a ProfileCompletion model. A subclass constructor passes the views
 * in, and the subclass's setModel decides how the model is stored and shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.ProfileCompletion;

/**
 * Binding base for the reward (profile completion) screen: the progress bar, its texts and the
 * header, with the ProfileCompletion model that drives them.
 */
public abstract class ProgressLottieBinding extends ViewDataBinding {
  public final ImageView profileImage;

  public final LottieAnimationView animationView;

  public final ProgressBar progressBar;

  public final RelativeLayout headerLayout;

  public final RelativeLayout toolbarLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  /**
   * Protected so the subclass's setModel can store into it; getModel returns whatever was last
   * stored here, and null if nothing has been.
   */
  protected ProfileCompletion model;

  protected ProgressLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, LottieAnimationView animationView, ProgressBar progressBar,
      RelativeLayout headerLayout, RelativeLayout toolbarLayout, TextView titleText,
      TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.animationView = animationView;
    this.progressBar = progressBar;
    this.headerLayout = headerLayout;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Subclasses must write the model field here, or getModel keeps returning the old value.
   */
  public abstract void setModel(ProfileCompletion model);

  public ProfileCompletion getModel() {
    return model;
  }
}
