/*
 * Abstract data binding base for a profile editing form. It has back and clear buttons, a text
 * field, a phone field in its own input layout, a country picker with name and code texts, an
 * email text, a Fresco avatar, a Lottie loader, a counter and three dividers. A concrete subclass
 * supplies the views and implements setItem, which receives a ProfileEditViewModel; the protected
 * item field is where a subclass can keep it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProfileEditViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditTextFormBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton clearButton;

  public final EditText editText;

  public final EditText phoneField;

  public final SimpleDraweeView avatarView;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout phoneLayout;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LottieAnimationView loaderView;

  public final RelativeLayout rootLayout;

  public final RelativeLayout countryPicker;

  public final TextView counterText;

  public final RelativeLayout footerLayout;

  public final TextView countryNameText;

  public final TextView countryCodeField;

  public final TextView emailField;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  /**
   * Unlike the settings and stepper bases, no getter exposes this field; only subclasses can read
   * it.
   */
  protected ProfileEditViewModel item;

  /**
   * Twenty view arguments are stored in declaration order, without checks. countryCodeField and
   * emailField are TextViews, while editText and phoneField are EditTexts, so a subclass must cast
   * each slot to the type shown here.
   */
  protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton clearButton, EditText editText, EditText phoneField,
      SimpleDraweeView avatarView, TextInputLayout firstInputLayout,
      TextInputLayout phoneLayout, LinearLayout firstRow, LinearLayout secondRow,
      LottieAnimationView loaderView, RelativeLayout rootLayout, RelativeLayout countryPicker,
      TextView counterText, RelativeLayout footerLayout, TextView countryNameText, TextView countryCodeField,
      TextView emailField, View divider1, View divider2, View divider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.editText = editText;
    this.phoneField = phoneField;
    this.avatarView = avatarView;
    this.firstInputLayout = firstInputLayout;
    this.phoneLayout = phoneLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.loaderView = loaderView;
    this.rootLayout = rootLayout;
    this.countryPicker = countryPicker;
    this.counterText = counterText;
    this.footerLayout = footerLayout;
    this.countryNameText = countryNameText;
    this.countryCodeField = countryCodeField;
    this.emailField = emailField;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  /**
   * Abstract; the concrete binding decides how the view model's data reaches these views.
   */
  public abstract void setItem(ProfileEditViewModel item);
}
