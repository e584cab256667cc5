/*
 * The constructor forwards the binding component, root and observable-field count to
 * ViewDataBinding. It then copies each of the twenty view arguments into its same-named final
 * field, in the order the fields are declared. Nothing here reads the views or the model. What the
 * model drives is left to subclasses through setViewModel, and getViewModel only returns the
 * current reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.WeldaTroLockViewModel;

/**
 * Abstract holder for a settings row with a switch, icons and call and date sections, bound to a
 * WeldaTroLockViewModel.
 */
public abstract class SettingsRowBinding extends ViewDataBinding {
  public final ImageView imageIcon;

  public final ImageView imageCover;

  public final ImageView imageBadge;

  public final ImageView imageStatus;

  public final ImageView imageArrow;

  public final ImageView imageMore;

  public final LinearLayout layoutActions;

  public final RelativeLayout layoutCallInfo;

  public final RelativeLayout layoutDate;

  public final RelativeLayout layoutTime;

  public final RelativeLayout layoutContent;

  public final RelativeLayout layoutRoot;

  public final RelativeLayout layoutAction;

  public final RelativeLayout layoutFooter;

  /**
   * No listener is attached in this class, so reacting to the switch's checked state is up to
   * callers or subclasses.
   */
  public final SwitchCompat switchEnable;

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final TextView textValue;

  public final View viewDivider;

  public final View viewSeparator;

  /**
   * Nothing in this class assigns it, so it reads null until a subclass stores a model, and
   * getViewModel returns that null as-is.
   */
  protected WeldaTroLockViewModel viewModel;

  /**
   * Six ImageView and seven RelativeLayout parameters sit side by side. A caller that swaps two of
   * them still compiles but attaches the wrong view to a field.
   */
  protected SettingsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, ImageView imageCover, ImageView imageBadge, ImageView imageStatus,
      ImageView imageArrow, ImageView imageMore, LinearLayout layoutActions,
      RelativeLayout layoutCallInfo, RelativeLayout layoutDate, RelativeLayout layoutTime,
      RelativeLayout layoutContent, RelativeLayout layoutRoot, RelativeLayout layoutAction,
      RelativeLayout layoutFooter, SwitchCompat switchEnable, TextView textTitle,
      TextView textSubtitle, TextView textValue, View viewDivider, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.imageCover = imageCover;
    this.imageBadge = imageBadge;
    this.imageStatus = imageStatus;
    this.imageArrow = imageArrow;
    this.imageMore = imageMore;
    this.layoutActions = layoutActions;
    this.layoutCallInfo = layoutCallInfo;
    this.layoutDate = layoutDate;
    this.layoutTime = layoutTime;
    this.layoutContent = layoutContent;
    this.layoutRoot = layoutRoot;
    this.layoutAction = layoutAction;
    this.layoutFooter = layoutFooter;
    this.switchEnable = switchEnable;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textValue = textValue;
    this.viewDivider = viewDivider;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setViewModel(WeldaTroLockViewModel viewModel);

  public WeldaTroLockViewModel getViewModel() {
    return viewModel;
  }
}
