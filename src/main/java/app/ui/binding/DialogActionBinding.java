/*
 * Exposes the views of an action dialog, with confirm, cancel and retry buttons, an input field, a
 * loading animation and text views. It also carries one DateOfBirthPresenter variable. A subclass
 * fills the views through the protected constructor after the base ViewDataBinding constructor
 * runs, and it implements setViewModel. getViewModel returns the stored presenter, or null before
 * one is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.DateOfBirthPresenter;

public abstract class DialogActionBinding extends ViewDataBinding {
  /**
   * Holds the presenter set through the subclass's setViewModel. It stays null until then, so
   * getViewModel can return null.
   */
  protected DateOfBirthPresenter mViewModel;

  public final Button retryButton;

  public final LottieAnimationView loadingAnimation;

  public final RelativeLayout contentLayout;

  public final ImageView closeIcon;

  public final RelativeLayout headerLayout;

  public final Button cancelButton;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView messageText;

  public final Button okButton;

  public final RelativeLayout footerLayout;

  public final EditText inputText;

  public final RelativeLayout buttonLayout;

  /**
   * Three Button parameters lead the list. Passing them in a different order compiles but binds
   * the wrong buttons.
   */
  protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button okButton, Button cancelButton, Button retryButton, EditText inputText,
      ImageView iconView, ImageView closeIcon, RelativeLayout contentLayout,
      RelativeLayout buttonLayout, RelativeLayout headerLayout,
      LottieAnimationView loadingAnimation, RelativeLayout footerLayout, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.retryButton = retryButton;
    this.inputText = inputText;
    this.iconView = iconView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.headerLayout = headerLayout;
    this.loadingAnimation = loadingAnimation;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * Abstract; the subclass stores the presenter and decides what to refresh.
   */
  public abstract void setViewModel(DateOfBirthPresenter viewModel);

  public DateOfBirthPresenter getViewModel() {
    return mViewModel;
  }
}
