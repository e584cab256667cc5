/*
 * Exposes the views of a settings section (five icons, two SwitchCompat toggles, a title, two
 * layouts and a loading animation) plus the PrivacySettingsViewModel they work with. A subclass
 * implements setPresenter, and getPresenter returns the stored model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.PrivacySettingsViewModel;

public abstract class SettingsSwitchBinding extends ViewDataBinding {

  public final ImageView iconOne;
  public final ImageView iconTwo;
  public final ImageView iconThree;
  public final ImageView iconFour;
  public final ImageView iconFive;
  public final LottieAnimationView loadingAnimation;
  public final RelativeLayout switchLayout;
  public final RelativeLayout optionLayout;
  public final SwitchCompat toggleOne;
  public final SwitchCompat toggleTwo;
  public final TextView titleText;
  /**
   * Null until setPresenter runs in a subclass.
   */
  protected PrivacySettingsViewModel presenter;

  /**
   * Parameter order matches field order; the five icons and the two toggles must arrive in
   * sequence, because same-typed arguments can be swapped without a compile error.
   */
  protected SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, LottieAnimationView loadingAnimation, RelativeLayout switchLayout,
      RelativeLayout optionLayout, SwitchCompat toggleOne, SwitchCompat toggleTwo,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.loadingAnimation = loadingAnimation;
    this.switchLayout = switchLayout;
    this.optionLayout = optionLayout;
    this.toggleOne = toggleOne;
    this.toggleTwo = toggleTwo;
    this.titleText = titleText;
  }

  /**
   * An implementation must assign presenter for getPresenter to return it.
   */
  public abstract void setPresenter(PrivacySettingsViewModel presenter);

  public PrivacySettingsViewModel getPresenter() {
    return presenter;
  }
}
