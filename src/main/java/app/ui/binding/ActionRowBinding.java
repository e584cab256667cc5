/*
 * Holds direct references to the views of one action row layout, so callers can reach them without
 * looking them up by id. A subclass constructor supplies each view once, and because the fields
 * are final the set of views stays fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final RelativeLayout topLayout;

  public final RelativeLayout middleLayout;

  public final RelativeLayout bottomLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Passes the component, root view and observed-field count to ViewDataBinding first, then stores
   * each view. A null argument leaves that field null for good.
   */
  protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView leftIcon, ImageView rightIcon, RelativeLayout topLayout,
      RelativeLayout middleLayout, RelativeLayout bottomLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
