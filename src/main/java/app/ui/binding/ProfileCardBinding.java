/*
 * Holds the action button, card layout, round avatar and three text views of a profile card as
 * final fields, assigned once by the constructor from views a subclass finds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {
  public final Button actionButton;

  public final RelativeLayout cardLayout;

  public final CircleImageView avatarImage;

  public final TextView nameText;

  public final TextView statusText;

  public final TextView timeText;

  /**
   * nameText, statusText and timeText share a type, so only this parameter order keeps them from
   * being swapped.
   */
  protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RelativeLayout cardLayout, CircleImageView avatarImage,
      TextView nameText, TextView statusText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardLayout = cardLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.timeText = timeText;
  }
}
