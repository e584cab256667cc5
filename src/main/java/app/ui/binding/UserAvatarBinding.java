/*
 * Abstract data binding base for a screen that shows a user's avatar: a back button, a root
 * layout, a Fresco SimpleDraweeView for the image, and texts for the name and an initial.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserAvatarBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final RelativeLayout rootLayout;

  public final SimpleDraweeView avatarImage;

  public final TextView nameText;

  public final TextView initialText;

  /**
   * Stores the five views as given, in the same order as the fields; no model variable is bound
   * here.
   */
  protected UserAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, RelativeLayout rootLayout, SimpleDraweeView avatarImage,
      TextView nameText, TextView initialText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.initialText = initialText;
  }
}
