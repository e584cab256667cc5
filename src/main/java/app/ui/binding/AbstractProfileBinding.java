/*
 * Abstract data-binding holder for a profile-style layout. A subclass maps the inflated views and
 * passes them through the constructor, which stores each in a public final field. Callers can then
 * reach the close button, icon, avatar, four relative layouts and six text views directly. No
 * variables or binding logic are declared here, so whatever those views show must be set by a
 * subclass or by code holding the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AbstractProfileBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final ImageView iconImage;
  public final RelativeLayout layoutOne;
  public final RelativeLayout layoutTwo;
  public final RelativeLayout layoutThree;
  public final SimpleDraweeView avatarView;
  public final RelativeLayout layoutFour;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView statusText;
  public final TextView detailText;
  public final TextView footerText;

  protected AbstractProfileBinding(Object component, View view, int i, ImageButton closeButton, ImageView iconImage,
                                   RelativeLayout layoutOne, RelativeLayout layoutTwo, RelativeLayout layoutThree,
                                   SimpleDraweeView avatarView, RelativeLayout layoutFour, TextView titleText,
                                   TextView subtitleText, TextView valueText, TextView statusText, TextView detailText,
                                   TextView footerText) {
    // The base class takes the binding component, the root view and the number of observed local
    // fields before any view reference is kept.
    super(component, view, i);
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.avatarView = avatarView;
    this.layoutFour = layoutFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.footerText = footerText;
  }
}
