/*
 * Typed view holder for one blocked-user row: an unblock button, a Fresco avatar, a placeholder
 * letter and the full-name and user-name texts. Its static inflate methods build an instance from
 * the adapter_blocked_user layout through the data binding runtime. The runtime returns whichever
 * concrete binding belongs to that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BlockedUserItemBinding extends ViewDataBinding {
  public final Button unblockButton;

  public final RelativeLayout itemLayout;

  public final SimpleDraweeView avatarView;

  public final RelativeLayout contentLayout;

  public final TextView fullNameText;

  public final TextView userNameText;

  public final TextView placeholderLetter;

  /**
   * Each of the seven views is copied into the field of the same name, in parameter order.
   */
  protected BlockedUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button unblockButton, RelativeLayout itemLayout, SimpleDraweeView avatarView,
      RelativeLayout contentLayout, TextView fullNameText, TextView userNameText, TextView placeholderLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unblockButton = unblockButton;
    this.itemLayout = itemLayout;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.fullNameText = fullNameText;
    this.userNameText = userNameText;
    this.placeholderLetter = placeholderLetter;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so both
   * overloads inflate the same layout.
   */
  public static BlockedUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates adapter_blocked_user. When attachToParent is true the row is added to parent;
   * otherwise parent only supplies the layout parameters.
   */
  @Deprecated
  public static BlockedUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_blocked_user, parent, attachToParent, component);
  }
}
