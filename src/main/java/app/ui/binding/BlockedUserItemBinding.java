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

/**
 * Holds the views of one row in the blocked-user list, which is inflated from the
 * adapter_blocked_user layout.
 */
public abstract class BlockedUserItemBinding extends ViewDataBinding {
  public final Button unblockButton;

  public final RelativeLayout itemLayout;

  public final SimpleDraweeView avatarImage;

  public final RelativeLayout contentLayout;

  public final TextView nameText;

  public final TextView subtitleText;

  public final TextView statusText;

  protected BlockedUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button unblockButton, RelativeLayout itemLayout, SimpleDraweeView avatarImage,
      RelativeLayout contentLayout, TextView nameText, TextView subtitleText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unblockButton = unblockButton;
    this.itemLayout = itemLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  /**
   * Inflates with the default binding component; when attachToParent is false, the parent is only
   * used for layout parameters.
   */
  public static BlockedUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit binding component; that component is passed
   * straight to the data-binding inflater.
   */
  @Deprecated
  public static BlockedUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_blocked_user, parent, attachToParent, component);
  }
}
