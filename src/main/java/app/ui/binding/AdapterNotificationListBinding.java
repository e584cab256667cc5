/*
 * Data-binding base for layout adapter_notification_list; it holds the row's views as public final
 * fields and creates the concrete binding for that layout through the inflate methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldatro.R;

/**
 * Binding base for a notification row: avatar, badge, texts, time and the action button.
 */
public abstract class AdapterNotificationListBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarImage;

  public final RelativeLayout badgeLayout;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView messageText;

  public final TextView timeText;

  public final Button actionButton;

  /**
   * Receives views that the subclass has already found; _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected AdapterNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SimpleDraweeView avatarImage
      , RelativeLayout badgeLayout
      , ImageView iconImage
      , TextView titleText
      , TextView messageText
      , TextView timeText
      , Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeLayout = badgeLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
    this.timeText = timeText;
    this.actionButton = actionButton;
  }

  /**
   * Uses the default binding component set on DataBindingUtil.
   */
  @NonNull
  public static AdapterNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterNotificationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class that data binding
    // registered for this layout id.
    return ViewDataBinding.<AdapterNotificationListBinding>inflateInternal(inflater, R.layout.adapter_notification_list, root, attachToRoot, component);
  }
}
