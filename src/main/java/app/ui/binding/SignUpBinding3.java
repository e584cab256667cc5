/*
 * Exposes the sign-up form's views: name, email, phone and password inputs with their
 * TextInputLayout wrappers, a CountryCodePicker, a loading animation, and text and spacer views.
 * It also carries one LoginPresenter variable. A subclass passes every view to the protected
 * constructor after the ViewDataBinding constructor runs, and it implements setViewModel.
 * getViewModel returns the stored presenter, which is null until one is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.viewmodel.LoginPresenter;

public abstract class SignUpBinding3 extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and returned as-is by getViewModel; it is null before the
   * first set.
   */
  protected LoginPresenter mViewModel;

  public final RelativeLayout headerLayout;

  public final LinearLayout socialLayout;

  public final ImageButton backButton;

  /**
   * Each EditText here has a matching TextInputLayout (tilPhone, tilEmail, tilPassword) except
   * etName, so error or hint changes for the name field cannot go through a wrapper field.
   */
  public final EditText etPhone;

  public final ImageButton btnCross;

  public final TextInputLayout tilPhone;

  public final TextView tvLicenseAgreement;

  public final EditText etEmail;

  public final RelativeLayout submitLayout;

  public final RelativeLayout emailLayout;

  public final RelativeLayout phoneLayout;

  public final EditText etPassword;

  public final Space spaceBottom;

  public final Space spaceTop;

  public final TextView tvForgot;

  /**
   * Held as its concrete picker type so callers can use the picker's own methods without casting.
   */
  public final CountryCodePicker ccp;

  public final TextView tvPhoneExplanation;

  public final RelativeLayout footerLayout;

  public final EditText etName;

  public final TextInputLayout tilEmail;

  public final RelativeLayout passwordLayout;

  public final TextInputLayout tilPassword;

  /**
   * A LottieAnimationView, so playing or hiding it goes through that library's view methods.
   */
  public final LottieAnimationView loaderView;

  public final ImageView logoView;

  public final LinearLayout formLayout;

  public final View viewNamee;

  public final View viewPhoneExplanation;

  public final TextView tvOrSignUpUsing;

  public final TextView tvSignup;

  public final TextView tvTermPolicy;

  public final RelativeLayout nameLayout;

  public final View viewOne;

  public final View viewTwoTwo;

  public final View viewKohinoor;

  public final View viewEmailLc;

  /**
   * The 35 view parameters are grouped by type, so several of the same kind sit side by side, such
   * as four EditTexts and six Views. Passing two of them in swapped order compiles but binds the
   * wrong views.
   */
  protected SignUpBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton btnCross, RelativeLayout headerLayout, CountryCodePicker ccp,
      EditText etPhone, EditText etEmail, EditText etPassword, EditText etName, ImageView logoView,
      LinearLayout formLayout, RelativeLayout phoneLayout, TextInputLayout tilPhone,
      RelativeLayout emailLayout, RelativeLayout passwordLayout, RelativeLayout nameLayout,
      LinearLayout socialLayout, TextInputLayout tilEmail, RelativeLayout submitLayout,
      TextInputLayout tilPassword, LottieAnimationView loaderView, RelativeLayout footerLayout,
      Space spaceTop, Space spaceBottom, TextView tvTermPolicy, TextView tvPhoneExplanation,
      TextView tvSignup, TextView tvLicenseAgreement, TextView tvOrSignUpUsing, TextView tvForgot,
      View viewNamee, View viewOne, View viewTwoTwo, View viewEmailLc, View viewKohinoor,
      View viewPhoneExplanation) {
    // The root and field count reach the base class before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.btnCross = btnCross;
    this.headerLayout = headerLayout;
    this.ccp = ccp;
    this.etPhone = etPhone;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etName = etName;
    this.logoView = logoView;
    this.formLayout = formLayout;
    this.phoneLayout = phoneLayout;
    this.tilPhone = tilPhone;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.nameLayout = nameLayout;
    this.socialLayout = socialLayout;
    this.tilEmail = tilEmail;
    this.submitLayout = submitLayout;
    this.tilPassword = tilPassword;
    this.loaderView = loaderView;
    this.footerLayout = footerLayout;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.tvTermPolicy = tvTermPolicy;
    this.tvPhoneExplanation = tvPhoneExplanation;
    this.tvSignup = tvSignup;
    this.tvLicenseAgreement = tvLicenseAgreement;
    this.tvOrSignUpUsing = tvOrSignUpUsing;
    this.tvForgot = tvForgot;
    this.viewNamee = viewNamee;
    this.viewOne = viewOne;
    this.viewTwoTwo = viewTwoTwo;
    this.viewEmailLc = viewEmailLc;
    this.viewKohinoor = viewKohinoor;
    this.viewPhoneExplanation = viewPhoneExplanation;
  }

  /**
   * Abstract; the subclass decides how the presenter is stored and what is rebound.
   */
  public abstract void setViewModel(LoginPresenter viewModel);

  /**
   * Returns the stored reference, not a copy.
   */
  public LoginPresenter getViewModel() {
    return mViewModel;
  }
}
