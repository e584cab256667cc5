/*
 * Abstract data binding base for a sign-up screen. It has a back button, a toolbar, a step counter
 * and a stepper of five progress bars paired with five star images, plus the
 * SignUpStepperPresenter bound to it. SignUpStepperBinding in this document extends it: it maps
 * the views and stores the presenter through setState. It also puts a ClickListener built around
 * itself on the back button, and its onItemClick calls the presenter's proceed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SignUpStepperPresenter;

public abstract class BaseSignUpStepperBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final FrameLayout frameLayoutSignUp;

  public final ImageView ivStar1;

  public final ImageView ivStar2;

  public final ImageView ivStar3;

  public final ImageView ivStar4;

  public final ImageView ivStar5;

  public final ProgressBar progressBar1;

  public final ProgressBar progressBar2;

  public final ProgressBar progressBar3;

  public final ProgressBar progressBar4;

  public final ProgressBar progressBar5;

  public final RelativeLayout stepperView;

  public final Toolbar toolbar;

  public final TextView tvStepCounter;

  /**
   * Set through setState; protected so the subclass can write it and its onItemClick can read it.
   */
  protected SignUpStepperPresenter state;

  /**
   * Each view is stored as given. The five ImageView arguments share a type, as do the five
   * ProgressBar arguments, so a subclass that passes them in the wrong order would still compile.
   */
  protected BaseSignUpStepperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, FrameLayout frameLayoutSignUp, ImageView ivStar1, ImageView ivStar2,
      ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, ProgressBar progressBar1,
      ProgressBar progressBar2, ProgressBar progressBar3, ProgressBar progressBar4,
      ProgressBar progressBar5, RelativeLayout stepperView, Toolbar toolbar, TextView tvStepCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.frameLayoutSignUp = frameLayoutSignUp;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.stepperView = stepperView;
    this.toolbar = toolbar;
    this.tvStepCounter = tvStepCounter;
  }

  /**
   * SignUpStepperBinding's version stores the presenter, marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setState(SignUpStepperPresenter state);

  /**
   * Plain field read; it is null until setState has run.
   */
  public SignUpStepperPresenter getState() {
    return state;
  }
}
