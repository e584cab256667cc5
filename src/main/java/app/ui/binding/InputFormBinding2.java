/*
 * Exposes an input form's views (an EditText inside a TextInputLayout, a clear icon, title, hint,
 * error and counter texts, dividers and a loading animation) together with the
 * PhoneVerificationPresenter they serve. A subclass implements setPresenter, and getPresenter
 * returns what it stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.PhoneVerificationPresenter;

public abstract class InputFormBinding2 extends ViewDataBinding {

  public final LinearLayout buttonLayout;
  public final EditText inputField;
  public final TextInputLayout inputLayout;
  public final RelativeLayout rootLayout;
  public final LinearLayout footerLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView hintText;
  public final TextView errorText;
  public final TextView counterText;
  public final View topDivider;
  public final View bottomDivider;
  public final LottieAnimationView loadingAnimation;
  public final ImageView clearIcon;
  /**
   * Null until a subclass's setPresenter assigns it.
   */
  protected PhoneVerificationPresenter presenter;

  /**
   * Parameter order differs from field order: inputField and clearIcon come first, and
   * loadingAnimation sits between footerLayout and the texts. Several parameters share a type,
   * such as the five TextViews and two LinearLayouts, so a misordered call compiles yet binds the
   * wrong view.
   */
  protected InputFormBinding2(Object _bindingComponent, View _root, int _localFieldCount, EditText inputField,
      ImageView clearIcon, TextInputLayout inputLayout,
      LinearLayout buttonLayout, RelativeLayout rootLayout, LinearLayout footerLayout, LottieAnimationView loadingAnimation,
      TextView titleText, TextView subtitleText, TextView hintText,
      TextView errorText, TextView counterText, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.inputLayout = inputLayout;
    this.buttonLayout = buttonLayout;
    this.rootLayout = rootLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.counterText = counterText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.loadingAnimation = loadingAnimation;
  }

  public abstract void setPresenter(PhoneVerificationPresenter presenter);

  /**
   * Returns null before any presenter is set.
   */
  public PhoneVerificationPresenter getPresenter() {
    return presenter;
  }
}
