/*
 * Gives typed access to the views of one row in a list of read and delivered status entries, and
 * inflates that row from adapter_message_read_by_delivered_to_status. The three-argument inflate
 * fills in the default DataBindingComponent and forwards to the four-argument form, which calls
 * ViewDataBinding.inflateInternal. The protected constructor passes the root and field count up,
 * then stores each view once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class MessageReadStatusBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final ImageView badgeView;

  public final RelativeLayout statusLayout;

  public final SimpleDraweeView photoView;

  public final RelativeLayout deliveredLayout;

  public final RelativeLayout readLayout;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView statusText;

  public final View dividerView;

  protected MessageReadStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ImageView badgeView, RelativeLayout statusLayout,
      SimpleDraweeView photoView, RelativeLayout deliveredLayout, RelativeLayout readLayout,
      TextView nameText, TextView timeText, TextView statusText, View dividerView) {
    // The base constructor records the root and field count before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.statusLayout = statusLayout;
    this.photoView = photoView;
    this.deliveredLayout = deliveredLayout;
    this.readLayout = readLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.dividerView = dividerView;
  }

  /**
   * Use attachToRoot false when a RecyclerView will attach the row.
   */
  public static MessageReadStatusBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; prefer the overload that takes the default component.
   */
  @Deprecated
  public static MessageReadStatusBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout name fixes which view tree is inflated, and it must match the field types
    // declared above.
    return ViewDataBinding.<MessageReadStatusBinding>inflateInternal(inflater, R.layout.adapter_message_read_by_delivered_to_status, root, attachToRoot, component);
  }
}
