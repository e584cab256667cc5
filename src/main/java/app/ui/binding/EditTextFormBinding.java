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

/**
 * Holds the views of a two-field profile edit form, with an avatar, a loader and three separator
 * views.
 */
public abstract class EditTextFormBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton clearButton;

  public final EditText firstInput;

  public final EditText secondInput;

  public final SimpleDraweeView avatarImage;

  public final TextInputLayout firstInputLayout;

  public final TextInputLayout secondInputLayout;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LottieAnimationView loaderView;

  public final RelativeLayout rootLayout;

  public final RelativeLayout contentLayout;

  public final TextView titleText;

  public final RelativeLayout footerLayout;

  public final TextView actionText;

  public final TextView hintText;

  public final TextView captionText;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  /**
   * Set through setItem; it stays null until a view model is bound.
   */
  protected ProfileEditViewModel item;

  /**
   * The parameter order must match the order of the fields the subclass resolves; two EditTexts
   * and two TextInputLayouts sit next to each other, so a swap would still compile.
   */
  protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton clearButton, EditText firstInput, EditText secondInput,
      SimpleDraweeView avatarImage, TextInputLayout firstInputLayout,
      TextInputLayout secondInputLayout, LinearLayout firstRow, LinearLayout secondRow,
      LottieAnimationView loaderView, RelativeLayout rootLayout, RelativeLayout contentLayout,
      TextView titleText, RelativeLayout footerLayout, TextView actionText, TextView hintText,
      TextView captionText, View divider1, View divider2, View divider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.avatarImage = avatarImage;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.loaderView = loaderView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.actionText = actionText;
    this.hintText = hintText;
    this.captionText = captionText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
  }

  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setItem(ProfileEditViewModel item);
}
