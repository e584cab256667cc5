/*
 * Declares the views of the call history screen (a collapsing app bar with toolbar buttons, a
 * loader animation, a swipe-menu list and a placeholder) plus the CallHistoryPresenter they talk
 * to. CallHistoryBindingImpl fills these fields from the inflated layout and implements
 * setPresenter, so getPresenter sees whatever that subclass last stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tubb.smrv.SwipeMenuRecyclerView;

import app.viewmodel.CallHistoryPresenter;

public abstract class CallHistoryBinding2 extends ViewDataBinding {

  public final AppBarLayout appBarLayout;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final Button leftButton;
  public final LottieAnimationView loaderAnimation;
  public final ImageButton menuButton;
  public final RelativeLayout contentLayout;
  public final SwipeMenuRecyclerView callHistoryList;
  public final Button rightButton;
  public final RelativeLayout toolbarLayout;
  public final TextView placeholderText;
  public final TextView titleText;
  /**
   * Written only by the subclass's setPresenter, and null until then.
   */
  protected CallHistoryPresenter presenter;

  /**
   * Parameter order is not the field order: the left, menu and right buttons come straight after
   * the app bar, and toolbarLayout precedes contentLayout. A subclass must pass views in this
   * exact sequence, or a view lands in another field of the same type, which no cast would catch.
   */
  protected CallHistoryBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
                                Button leftButton,
                                ImageButton menuButton, Button rightButton,
                                CollapsingToolbarLayout collapsingToolbar, LottieAnimationView loaderAnimation,
                                SwipeMenuRecyclerView callHistoryList, RelativeLayout toolbarLayout,
                                RelativeLayout contentLayout, TextView placeholderText,
                                TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.leftButton = leftButton;
    this.menuButton = menuButton;
    this.rightButton = rightButton;
    this.collapsingToolbar = collapsingToolbar;
    this.loaderAnimation = loaderAnimation;
    this.callHistoryList = callHistoryList;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.placeholderText = placeholderText;
    this.titleText = titleText;
  }

  /**
   * CallHistoryBindingImpl stores the presenter, marks it dirty and requests a rebind.
   */
  public abstract void setPresenter(CallHistoryPresenter presenter);

  /**
   * Returns null before any presenter has been set.
   */
  public CallHistoryPresenter getPresenter() {
    return presenter;
  }
}
