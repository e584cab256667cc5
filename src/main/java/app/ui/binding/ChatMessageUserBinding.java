/*
 * Gives typed access to the views of one user chat message row and inflates that row from
 * adapter_chat_message_user_layout. Both inflate overloads end in ViewDataBinding.inflateInternal,
 * which inflates the layout and returns this binding type. The three-argument form only adds the
 * default DataBindingComponent. The protected constructor calls the base constructor with the root
 * and observable-field count, then stores each view it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ChatMessageUserBinding extends ViewDataBinding {
  public final ImageView attachmentView;

  public final RelativeLayout bubbleLayout;

  public final ImageView errorIcon;

  public final LinearLayout footerLayout;

  public final RelativeLayout forwardLayout;

  public final ImageView deliveredIcon;

  public final RelativeLayout replyLayout;

  public final RelativeLayout timestampLayout;

  public final LinearLayout metaLayout;

  public final TextView nameText;

  public final TextView statusText;

  public final TextView timeText;

  public final View spacerView;

  public final TextView senderText;

  public final ImageView sentIcon;

  public final ImageButton menuButton;

  public final ImageView readReceiptView;

  public final ImageView thumbnailView;

  public final RelativeLayout reactionLayout;

  public final TextView reactionText;

  public final RelativeLayout contentLayout;

  public final ImageView avatarView;

  public final ImageView statusView;

  public final View dividerView;

  protected ChatMessageUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout, RelativeLayout contentLayout, ImageView avatarView,
      ImageView statusView, ImageButton menuButton, ImageView attachmentView,
      ImageView thumbnailView, ImageView readReceiptView, ImageView deliveredIcon,
      ImageView sentIcon, ImageView errorIcon, View dividerView, View spacerView,
      RelativeLayout reactionLayout, LinearLayout footerLayout, LinearLayout metaLayout,
      RelativeLayout replyLayout, RelativeLayout forwardLayout, RelativeLayout timestampLayout,
      TextView nameText, TextView senderText, TextView timeText, TextView statusText,
      TextView reactionText) {
    // Runs first so the base binding knows its root and field count before the view fields are
    // filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.statusView = statusView;
    this.menuButton = menuButton;
    this.attachmentView = attachmentView;
    this.thumbnailView = thumbnailView;
    this.readReceiptView = readReceiptView;
    this.deliveredIcon = deliveredIcon;
    this.sentIcon = sentIcon;
    this.errorIcon = errorIcon;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.reactionLayout = reactionLayout;
    this.footerLayout = footerLayout;
    this.metaLayout = metaLayout;
    this.replyLayout = replyLayout;
    this.forwardLayout = forwardLayout;
    this.timestampLayout = timestampLayout;
    this.nameText = nameText;
    this.senderText = senderText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.reactionText = reactionText;
  }

  /**
   * When the row goes into a RecyclerView, attachToRoot should be false, because RecyclerView
   * attaches item views itself.
   */
  public static ChatMessageUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the component set globally through
    // DataBindingUtil, and that value is passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, so new callers should use the three-argument form. The component here is typed as
   * Object rather than DataBindingComponent.
   */
  @Deprecated
  public static ChatMessageUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout resource named here must match the view tree described by the fields above.
    // Pointing it at another layout would pair the binding with views it was not built for.
    return ViewDataBinding.<ChatMessageUserBinding>inflateInternal(inflater, com.weldatro.R.layout.adapter_chat_message_user_layout, root, attachToRoot, component);
  }
}
