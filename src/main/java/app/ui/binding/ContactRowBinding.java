/*
 * Base holder for a contact row. It exposes the row's button, image area, photo and two text views
 * as final fields, which subclasses such as ContactInviteBinding fill by passing the views they
 * find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ContactRowBinding extends ViewDataBinding {
  public final ImageButton cancelButton;

  public final RelativeLayout imageLayout;

  public final SimpleDraweeView profilePhoto;

  public final TextView nameText;

  public final TextView placeholderText;

  /**
   * Parameter order is the contract with subclasses: ContactInviteBinding passes slots 4, 1, 2, 5
   * and 3 in this order.
   */
  protected ContactRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton cancelButton, RelativeLayout imageLayout, SimpleDraweeView profilePhoto,
      TextView nameText, TextView placeholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.imageLayout = imageLayout;
    this.profilePhoto = profilePhoto;
    this.nameText = nameText;
    this.placeholderText = placeholderText;
  }
}
