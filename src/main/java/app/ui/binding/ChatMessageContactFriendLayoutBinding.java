package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldatro.R;

/**
 * Binding base for a contact message from a friend; the same views as the user's contact message (ChatContactUserBinding).
 */
public abstract class ChatMessageContactFriendLayoutBinding extends ViewDataBinding {
  public final RelativeLayout layoutRoot;

  public final RelativeLayout layoutContent;

  public final RelativeLayout layoutHeader;

  public final ImageView imageAvatar;

  public final ImageView imageStatus;

  public final ImageButton buttonMore;

  public final ImageView imageBadge;

  public final View dividerTop;

  public final View dividerBottom;

  public final RelativeLayout layoutActions;

  public final LinearLayout containerLinear;

  public final RelativeLayout layoutExtra;

  public final RelativeLayout layoutFooter;

  public final RelativeLayout layoutBubble;

  public final SimpleDraweeView avatarView;

  public final TextView nameText;

  public final TextView timeText;

  public final TextView messageText;

  public final TextView statusText;

  protected ChatMessageContactFriendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RelativeLayout layoutRoot
      , RelativeLayout layoutContent
      , RelativeLayout layoutHeader
      , ImageView imageAvatar
      , ImageView imageStatus
      , ImageButton buttonMore
      , ImageView imageBadge
      , View dividerTop
      , View dividerBottom
      , RelativeLayout layoutActions
      , LinearLayout containerLinear
      , RelativeLayout layoutExtra
      , RelativeLayout layoutFooter
      , RelativeLayout layoutBubble
      , SimpleDraweeView avatarView
      , TextView nameText
      , TextView timeText
      , TextView messageText
      , TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.imageAvatar = imageAvatar;
    this.imageStatus = imageStatus;
    this.buttonMore = buttonMore;
    this.imageBadge = imageBadge;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.layoutActions = layoutActions;
    this.containerLinear = containerLinear;
    this.layoutExtra = layoutExtra;
    this.layoutFooter = layoutFooter;
    this.layoutBubble = layoutBubble;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.messageText = messageText;
    this.statusText = statusText;
  }

  @NonNull
  public static ChatMessageContactFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageContactFriendLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatMessageContactFriendLayoutBinding>inflateInternal(inflater, R.layout.chat_message_contact_friend_layout, root, attachToRoot, component);
  }
}
