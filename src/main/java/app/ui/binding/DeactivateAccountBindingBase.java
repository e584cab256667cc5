/*
 * Gives the account deactivation screen's code direct field access to its views. A subclass
 * extracts the views from the inflated layout and passes them to the protected constructor, which
 * assigns each to a final field once. A separate AccountDeactivationPresenter slot is filled
 * through the abstract setViewModel and read through getViewModel. Nothing in this class changes a
 * view or reacts to the model; that work belongs to the subclass and the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.AccountDeactivationPresenter;

/**
 * Binding base for the account deactivation and deletion screen: every view of the layout that
 * the screen or its binding reaches, as a final field.
 */
public abstract class DeactivateAccountBindingBase extends ViewDataBinding {
  /**
   * The Button fields come first, followed by the EditTexts, and the constructor parameters keep
   * this same grouped order, which a subclass must follow exactly.
   */
  public final Button btnCancel;

  public final Button btnCancelDeactivate;

  public final Button btnCancelDeletion;

  public final Button continueButton;

  public final Button submitButton;

  public final Button deactivateSelectedButton;

  public final Button deleteSelectedButton;

  /**
   * passwordEditText and passwordInput are separate EditText fields. Each holds whatever view the
   * subclass passed in that position, so their roles follow from the layout, not from this class.
   */
  public final EditText passwordEditText;

  public final EditText passwordInput;

  /**
   * These are plain ImageViews with no checked property, so any selected or unselected look has to
   * be set through their image or visibility.
   */
  public final ImageView tickSelectedView;

  public final ImageView tickUnselectedView;

  /**
   * The reason fields are ImageViews, not RadioButtons, so no group unchecks the others. Code that
   * marks one reason must reset the rest itself.
   */
  public final ImageView dontFindRadio;

  public final ImageView otherRadio;

  public final ImageView privacyRadio;

  public final ImageView spendRadio;

  public final ImageView temporaryRadio;

  public final LottieAnimationView progressView;

  public final RelativeLayout rlDeactivation;

  public final RelativeLayout deactivateOptionRow;

  public final RelativeLayout deleteRow;

  public final RelativeLayout deleteOptionRow;

  public final RelativeLayout dontFindRow;

  public final RelativeLayout rlInner;

  public final RelativeLayout otherRow;

  public final RelativeLayout privacyRow;

  public final RelativeLayout rlSelectOption;

  public final RelativeLayout spendTooMuchRow;

  public final RelativeLayout temporaryRow;

  public final RelativeLayout rlToolbar;

  /**
   * Typed as RelativeLayout, so only layout and ViewGroup methods are available on it without a
   * cast.
   */
  public final RelativeLayout confirmView;

  public final RelativeLayout cancelRow;

  /**
   * deactivateRow is a ScrollView, the only scrolling container among the fields, so its content
   * scrolls as one unit.
   */
  public final ScrollView deactivateRow;

  /**
   * The TextInputLayout is held separately from both EditText fields, so a hint or error shown on
   * it is set through this field.
   */
  public final TextInputLayout tilPassword;

  public final TextView tvDeactivationAccount;

  public final TextView tvDeletion;

  public final TextView tvDeletionAccount;

  public final TextView tvDescription;

  public final TextView tvDescriptionDeactivation;

  public final TextView tvDontFind;

  public final TextView tvHeader;

  public final TextView tvHeaderDeactivation;

  public final TextView tvHeaderDeletion;

  /**
   * faqsButton is a TextView, not a Button; click handling goes through the listener methods it
   * inherits from View.
   */
  public final TextView faqsButton;

  public final TextView tvOther;

  public final TextView tvPassword;

  public final TextView tvPleaseLetUsKnow;

  public final TextView tvPrivacyConcern;

  public final TextView tvSpendTooMuch;

  public final TextView tvThisTemporary;

  /**
   * Typed only as View, so the layout may use any view class in this position without breaking the
   * subclass's cast.
   */
  public final View viewPassword;

  /**
   * The base constructor leaves this null. It holds only what the subclass's setViewModel stores,
   * and getViewModel returns it unchanged.
   */
  protected AccountDeactivationPresenter mViewModel;

  /**
   * All views arrive positionally, grouped by type in field order. Many neighbouring parameters
   * share a type, so swapping two of them still compiles and assigns the wrong view without any
   * error.
   */
  protected DeactivateAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnCancel
      , Button btnCancelDeactivate
      , Button btnCancelDeletion
      , Button continueButton
      , Button submitButton
      , Button deactivateSelectedButton
      , Button deleteSelectedButton
      , EditText passwordEditText
      , EditText passwordInput
      , ImageView tickSelectedView
      , ImageView tickUnselectedView
      , ImageView dontFindRadio
      , ImageView otherRadio
      , ImageView privacyRadio
      , ImageView spendRadio
      , ImageView temporaryRadio
      , LottieAnimationView progressView
      , RelativeLayout rlDeactivation
      , RelativeLayout deactivateOptionRow
      , RelativeLayout deleteRow
      , RelativeLayout deleteOptionRow
      , RelativeLayout dontFindRow
      , RelativeLayout rlInner
      , RelativeLayout otherRow
      , RelativeLayout privacyRow
      , RelativeLayout rlSelectOption
      , RelativeLayout spendTooMuchRow
      , RelativeLayout temporaryRow
      , RelativeLayout rlToolbar
      , RelativeLayout confirmView
      , RelativeLayout cancelRow
      , ScrollView deactivateRow
      , TextInputLayout tilPassword
      , TextView tvDeactivationAccount
      , TextView tvDeletion
      , TextView tvDeletionAccount
      , TextView tvDescription
      , TextView tvDescriptionDeactivation
      , TextView tvDontFind
      , TextView tvHeader
      , TextView tvHeaderDeactivation
      , TextView tvHeaderDeletion
      , TextView faqsButton
      , TextView tvOther
      , TextView tvPassword
      , TextView tvPleaseLetUsKnow
      , TextView tvPrivacyConcern
      , TextView tvSpendTooMuch
      , TextView tvThisTemporary
      , View viewPassword) {
    // Views are assigned only after the ViewDataBinding constructor has run, and because each
    // field is final they are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnCancelDeactivate = btnCancelDeactivate;
    this.btnCancelDeletion = btnCancelDeletion;
    this.continueButton = continueButton;
    this.submitButton = submitButton;
    this.deactivateSelectedButton = deactivateSelectedButton;
    this.deleteSelectedButton = deleteSelectedButton;
    this.passwordEditText = passwordEditText;
    this.passwordInput = passwordInput;
    this.tickSelectedView = tickSelectedView;
    this.tickUnselectedView = tickUnselectedView;
    this.dontFindRadio = dontFindRadio;
    this.otherRadio = otherRadio;
    this.privacyRadio = privacyRadio;
    this.spendRadio = spendRadio;
    this.temporaryRadio = temporaryRadio;
    this.progressView = progressView;
    this.rlDeactivation = rlDeactivation;
    this.deactivateOptionRow = deactivateOptionRow;
    this.deleteRow = deleteRow;
    this.deleteOptionRow = deleteOptionRow;
    this.dontFindRow = dontFindRow;
    this.rlInner = rlInner;
    this.otherRow = otherRow;
    this.privacyRow = privacyRow;
    this.rlSelectOption = rlSelectOption;
    this.spendTooMuchRow = spendTooMuchRow;
    this.temporaryRow = temporaryRow;
    this.rlToolbar = rlToolbar;
    this.confirmView = confirmView;
    this.cancelRow = cancelRow;
    this.deactivateRow = deactivateRow;
    this.tilPassword = tilPassword;
    this.tvDeactivationAccount = tvDeactivationAccount;
    this.tvDeletion = tvDeletion;
    this.tvDeletionAccount = tvDeletionAccount;
    this.tvDescription = tvDescription;
    this.tvDescriptionDeactivation = tvDescriptionDeactivation;
    this.tvDontFind = tvDontFind;
    this.tvHeader = tvHeader;
    this.tvHeaderDeactivation = tvHeaderDeactivation;
    this.tvHeaderDeletion = tvHeaderDeletion;
    this.faqsButton = faqsButton;
    this.tvOther = tvOther;
    this.tvPassword = tvPassword;
    this.tvPleaseLetUsKnow = tvPleaseLetUsKnow;
    this.tvPrivacyConcern = tvPrivacyConcern;
    this.tvSpendTooMuch = tvSpendTooMuch;
    this.tvThisTemporary = tvThisTemporary;
    this.viewPassword = viewPassword;
  }

  /**
   * Implemented by the concrete binding. Whether storing a model also schedules a rebind depends
   * on that implementation.
   */
  public abstract void setViewModel(AccountDeactivationPresenter viewModel);

  public AccountDeactivationPresenter getViewModel() {
    return mViewModel;
  }
}
