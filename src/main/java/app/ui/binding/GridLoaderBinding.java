/*
 * Holds references to a grid screen's views: a back button, an action button, the GridView, a
 * loading animation, an empty-state layout and two text views. With no presenter and no inflate
 * helper, callers switch the loading and empty views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class GridLoaderBinding extends ViewDataBinding {

  public final ImageButton backButton;
  public final Button actionButton;
  public final GridView gridView;
  public final LottieAnimationView loadingAnimation;
  public final RelativeLayout emptyLayout;
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Parameter order matches the fields, so the two TextViews must arrive title first, subtitle
   * second, or they swap silently.
   */
  protected GridLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton,
      Button actionButton, GridView gridView,
      LottieAnimationView loadingAnimation, RelativeLayout emptyLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.gridView = gridView;
    this.loadingAnimation = loadingAnimation;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
