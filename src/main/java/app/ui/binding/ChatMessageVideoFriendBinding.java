/*
 * Gives typed access to the views of a video message row shown for the other party and inflates
 * that row from chat_message_video_layout_friend. The three-argument inflate adds the default
 * DataBindingComponent and delegates to the four-argument form, which calls
 * ViewDataBinding.inflateInternal. The protected constructor passes the root and field count to
 * the base class, then stores each view, including a SimpleDraweeView for the avatar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatMessageVideoFriendBinding extends ViewDataBinding {
  public final LinearLayout progressLayout;

  public final RelativeLayout headerLayout;

  public final TextView titleText;

  public final ImageView playIcon;

  public final RelativeLayout overlayLayout;

  public final ProgressBar progressBar;

  public final TextView statusText;

  public final ImageView thumbnailView;

  public final RelativeLayout contentLayout;

  public final View topDivider;

  public final View bottomDivider;

  public final SimpleDraweeView avatarView;

  public final TextView captionText;

  public final TextView timeText;

  protected ChatMessageVideoFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, RelativeLayout contentLayout, TextView captionText,
      ImageView thumbnailView, ImageView playIcon, View topDivider, View bottomDivider,
      LinearLayout progressLayout, ProgressBar progressBar, RelativeLayout overlayLayout,
      TextView titleText, TextView timeText, TextView statusText, SimpleDraweeView avatarView) {
    // The base constructor must run before any field assignment, as Java requires for a super
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.thumbnailView = thumbnailView;
    this.playIcon = playIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.avatarView = avatarView;
  }

  /**
   * For a RecyclerView row, pass attachToRoot as false so the list can attach the view itself.
   */
  public static ChatMessageVideoFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatMessageVideoFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Ties this binding to chat_message_video_layout_friend; the field types above must match that
    // layout's views for the returned binding to be usable.
    return ViewDataBinding.<ChatMessageVideoFriendBinding>inflateInternal(inflater, R.layout.chat_message_video_layout_friend, root, attachToRoot, component);
  }
}
