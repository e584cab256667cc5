/*
 * Holds the views of a profile editing form, together with the EditProfileViewModel bound to it.
 * These are four buttons, two Lottie animations, six EditText fields, six TextInputLayout
 * wrappers, a Fresco profile image, two relative layouts, two text views and seven plain Views.
 * The constructor forwards the component, root and observable-field count to ViewDataBinding and
 * copies every view argument into its same-named final field. Subclasses decide how the model is
 * stored and bound through setViewModel, while getViewModel returns whatever the protected field
 * currently holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.EditProfileViewModel;

public abstract class FormBinding extends ViewDataBinding {
  public final Button buttonSave;

  public final Button buttonCancel;

  public final Button buttonEdit;

  public final Button buttonConfirm;

  public final LottieAnimationView animationLoading;

  public final EditText editName;

  public final EditText editEmail;

  public final EditText editPhone;

  public final EditText editPassword;

  public final EditText editConfirm;

  public final EditText editAddress;

  public final RelativeLayout layoutForm;

  public final LottieAnimationView animationSuccess;

  public final SimpleDraweeView imageProfile;

  public final RelativeLayout layoutProgress;

  public final TextInputLayout inputName;

  public final TextInputLayout inputEmail;

  public final TextInputLayout inputPhone;

  public final TextInputLayout inputPassword;

  public final TextInputLayout inputConfirm;

  public final TextInputLayout inputAddress;

  public final TextView textError;

  public final TextView textHint;

  public final View viewTop;

  public final View viewBottom;

  public final View viewLeft;

  public final View viewRight;

  public final View viewCenter;

  public final View viewExtra;

  public final View viewExtraTwo;

  /**
   * Nothing in this class assigns it, so it reads null until a subclass's setViewModel stores a
   * model.
   */
  protected EditProfileViewModel viewModel;

  /**
   * The parameter order is what callers must follow, since many neighbours share a type: four
   * Button, six EditText, six TextInputLayout and seven View. A swap between any two of them still
   * compiles but attaches the wrong view to a field.
   */
  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonSave,
      Button buttonCancel, Button buttonEdit, Button buttonConfirm,
      LottieAnimationView animationLoading, EditText editName, EditText editEmail,
      EditText editPhone, EditText editPassword, EditText editConfirm, EditText editAddress,
      RelativeLayout layoutForm, LottieAnimationView animationSuccess, SimpleDraweeView imageProfile,
      RelativeLayout layoutProgress, TextInputLayout inputName, TextInputLayout inputEmail,
      TextInputLayout inputPhone, TextInputLayout inputPassword, TextInputLayout inputConfirm,
      TextInputLayout inputAddress, TextView textError, TextView textHint, View viewTop,
      View viewBottom, View viewLeft, View viewRight, View viewCenter, View viewExtra,
      View viewExtraTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSave = buttonSave;
    this.buttonCancel = buttonCancel;
    this.buttonEdit = buttonEdit;
    this.buttonConfirm = buttonConfirm;
    this.animationLoading = animationLoading;
    this.editName = editName;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.editPassword = editPassword;
    this.editConfirm = editConfirm;
    this.editAddress = editAddress;
    this.layoutForm = layoutForm;
    this.animationSuccess = animationSuccess;
    this.imageProfile = imageProfile;
    this.layoutProgress = layoutProgress;
    this.inputName = inputName;
    this.inputEmail = inputEmail;
    this.inputPhone = inputPhone;
    this.inputPassword = inputPassword;
    this.inputConfirm = inputConfirm;
    this.inputAddress = inputAddress;
    this.textError = textError;
    this.textHint = textHint;
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewCenter = viewCenter;
    this.viewExtra = viewExtra;
    this.viewExtraTwo = viewExtraTwo;
  }

  public abstract void setViewModel(EditProfileViewModel viewModel);

  /**
   * Returns the stored reference directly. Before setViewModel has run in a subclass, this is
   * null.
   */
  public EditProfileViewModel getViewModel() {
    return viewModel;
  }
}
