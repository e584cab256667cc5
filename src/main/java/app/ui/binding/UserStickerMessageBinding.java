/*
 * Gives typed access to the views of a sticker message row (the bubble, avatar, delete button,
 * sticker, status and read images, dividers, the reply, quote and reaction areas, and the time
 * text) and inflates it from R.layout.chat_message_sticker_layout_user. With no bound variables,
 * callers fill these views themselves after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class UserStickerMessageBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;
  public final RelativeLayout bubbleLayout;
  public final ImageView avatarImage;
  public final ImageButton deleteButton;
  public final ImageView stickerImage;
  public final ImageView statusImage;
  public final ImageView readImage;
  public final View topDivider;
  public final View bottomDivider;
  public final RelativeLayout replyLayout;
  public final RelativeLayout quoteLayout;
  public final RelativeLayout reactionLayout;
  public final TextView timeText;

  /**
   * Parameter order matches field order; four ImageViews and five RelativeLayouts share types, so
   * a misordered argument compiles but wires the wrong view.
   */
  protected UserStickerMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout,
      RelativeLayout bubbleLayout, ImageView avatarImage, ImageButton deleteButton,
      ImageView stickerImage, ImageView statusImage, ImageView readImage, View topDivider,
      View bottomDivider, RelativeLayout replyLayout, RelativeLayout quoteLayout,
      RelativeLayout reactionLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bubbleLayout = bubbleLayout;
    this.avatarImage = avatarImage;
    this.deleteButton = deleteButton;
    this.stickerImage = stickerImage;
    this.statusImage = statusImage;
    this.readImage = readImage;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.replyLayout = replyLayout;
    this.quoteLayout = quoteLayout;
    this.reactionLayout = reactionLayout;
    this.timeText = timeText;
  }

  /**
   * Uses the library's default binding component.
   */
  public static UserStickerMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Retained for callers that pass their own binding component.
   */
  @Deprecated
  public static UserStickerMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // Throws ClassCastException if the layout's binding is not this type; with attachToRoot false
    // the row is returned unattached, for the caller to add.
    return (UserStickerMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_sticker_layout_user, root, attachToRoot, bindingComponent);
  }
}
