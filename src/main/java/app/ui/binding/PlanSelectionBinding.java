/*
 * Exposes the plan selection screen's views as final fields and holds the SettingsPresenter that
 * the layout binds to. The views are ten numbered plan rows, top, middle and bottom containers,
 * ten icon views, a progress bar and three text views. Nothing in this class assigns the presenter
 * field, so what getPresenter returns depends on how a subclass implements setPresenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsPresenter;

public abstract class PlanSelectionBinding extends ViewDataBinding {
  /**
   * Protected so a subclass can both read and write it. It holds null until a subclass assigns a
   * presenter.
   */
  @Nullable
  protected SettingsPresenter presenter;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RelativeLayout planEightLayout;

  @NonNull
  public final RelativeLayout planFiveLayout;

  @NonNull
  public final RelativeLayout planFourLayout;

  @NonNull
  public final RelativeLayout planNineLayout;

  @NonNull
  public final RelativeLayout planOneLayout;

  @NonNull
  public final RelativeLayout planSevenLayout;

  @NonNull
  public final RelativeLayout planSixLayout;

  @NonNull
  public final RelativeLayout planTenLayout;

  @NonNull
  public final RelativeLayout planThreeLayout;

  @NonNull
  public final RelativeLayout planTwoLayout;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are grouped by view type (ImageViews, the ProgressBar, RelativeLayouts, then
   * TextViews) rather than in field order. Ten ImageViews and thirteen RelativeLayouts share
   * types, so a transposed argument compiles but binds the wrong view. Subclasses must keep this
   * exact order. The first three arguments go unchanged to ViewDataBinding.
   */
  protected PlanSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView checkIcon, ImageView closeIcon, ImageView arrowIcon,
      ImageView deleteIcon, ImageView editIcon, ImageView infoIcon, ImageView lockIcon,
      ImageView shareIcon, ImageView starIcon, ProgressBar loadingBar,
      RelativeLayout bottomLayout, RelativeLayout middleLayout,
      RelativeLayout planEightLayout, RelativeLayout planFiveLayout, RelativeLayout planFourLayout,
      RelativeLayout planNineLayout, RelativeLayout planOneLayout, RelativeLayout planSevenLayout,
      RelativeLayout planSixLayout, RelativeLayout planTenLayout, RelativeLayout planThreeLayout,
      RelativeLayout planTwoLayout, RelativeLayout topLayout, TextView subtitleText,
      TextView priceText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.checkIcon = checkIcon;
    this.closeIcon = closeIcon;
    this.bottomLayout = bottomLayout;
    this.arrowIcon = arrowIcon;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.infoIcon = infoIcon;
    this.middleLayout = middleLayout;
    this.loadingBar = loadingBar;
    this.lockIcon = lockIcon;
    this.planEightLayout = planEightLayout;
    this.planFiveLayout = planFiveLayout;
    this.planFourLayout = planFourLayout;
    this.planNineLayout = planNineLayout;
    this.planOneLayout = planOneLayout;
    this.planSevenLayout = planSevenLayout;
    this.planSixLayout = planSixLayout;
    this.planTenLayout = planTenLayout;
    this.planThreeLayout = planThreeLayout;
    this.planTwoLayout = planTwoLayout;
    this.shareIcon = shareIcon;
    this.subtitleText = subtitleText;
    this.starIcon = starIcon;
    this.topLayout = topLayout;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  /**
   * Abstract, so each concrete layout binding decides how a new presenter is stored and applied to
   * the views. The base class has no default behaviour for it.
   */
  public abstract void setPresenter(@Nullable SettingsPresenter presenter);

  /**
   * Plain read of the field with no rebind or other side effect. It returns null when no presenter
   * has been stored.
   */
  @Nullable
  public SettingsPresenter getPresenter() {
    return presenter;
  }
}
