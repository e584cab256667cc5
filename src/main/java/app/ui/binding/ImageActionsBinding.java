/*
 * Holds eight public view references for a dialog layout, set once by a subclass constructor that
 * supplies them in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the last-seen privacy dialog: three option rows, their tick images and texts, and the action button.
 */
public abstract class ImageActionsBinding extends ViewDataBinding {
  public final RelativeLayout topLayout;

  public final RelativeLayout middleLayout;

  public final RelativeLayout bottomLayout;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button actionButton;

  protected ImageActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout topLayout
      , RelativeLayout middleLayout
      , RelativeLayout bottomLayout
      , ImageView leftImage
      , ImageView rightImage
      , TextView titleText
      , TextView subtitleText
      , Button actionButton) {
    // The local field count goes to ViewDataBinding, which uses it as the number of observable
    // slots a subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given, so a subclass must pass them in exactly this order. The three
    // layouts share a type, as do the two images, so swapping two of them would not fail a cast.
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }
}
