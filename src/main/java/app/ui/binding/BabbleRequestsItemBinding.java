/*
 * Binds one row of the babble requests list. It keeps final references to the row's views,
 * including a SimpleDraweeView avatar, and builds itself from the adapter_babble_requests layout.
 * Callers use the three-argument inflate, which supplies the default binding component and
 * delegates to the four-argument overload. That overload asks ViewDataBinding.inflateInternal to
 * inflate the layout and return its binding.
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

public abstract class BabbleRequestsItemBinding extends ViewDataBinding {
  public final Button acceptButton;

  public final Button declineButton;

  public final RelativeLayout requestLayout;

  public final SimpleDraweeView avatarView;

  public final RelativeLayout nameLayout;

  public final RelativeLayout actionLayout;

  public final TextView nameText;

  public final TextView messageText;

  public final TextView timeText;

  /**
   * Hands the component, root and observed-field count to ViewDataBinding before storing the
   * views. The views stay fixed because the fields are final.
   */
  protected BabbleRequestsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, Button declineButton, RelativeLayout requestLayout,
      SimpleDraweeView avatarView, RelativeLayout nameLayout, RelativeLayout actionLayout,
      TextView nameText, TextView messageText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.requestLayout = requestLayout;
    this.avatarView = avatarView;
    this.nameLayout = nameLayout;
    this.actionLayout = actionLayout;
    this.nameText = nameText;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  public static BabbleRequestsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, so both overloads end in
    // the same inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BabbleRequestsItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot keeps its usual LayoutInflater meaning. When true the inflated row is added to
    // root; when false root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_babble_requests, root, attachToRoot, component);
  }
}
