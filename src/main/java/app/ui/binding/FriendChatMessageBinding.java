/*
 * Gives typed access to the views of a chat message row for another participant (the bubble,
 * avatar, five status icons, five labels and the reply, forward, menu, quote and reaction areas)
 * and inflates that row from R.layout.adapter_chat_message_friend_layout. Callers use the
 * three-argument inflate, which fills in the library's default binding component, then set view
 * content directly through the public fields, since this class declares no bound variables.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class FriendChatMessageBinding extends ViewDataBinding {

  public final RelativeLayout bubbleLayout;
  public final RelativeLayout contentLayout;
  public final TextView timeText;
  public final TextView nameText;
  public final ImageView avatarImage;
  public final ImageView statusIconOne;
  public final ImageView statusIconTwo;
  public final ImageView statusIconThree;
  public final ImageView statusIconFour;
  public final ImageView statusIconFive;
  public final View divider;
  public final View bottomDivider;
  public final LinearLayout reactionsLayout;
  public final RelativeLayout replyLayout;
  public final RelativeLayout forwardLayout;
  public final RelativeLayout menuLayout;
  public final RelativeLayout quoteLayout;
  public final TextView label1Text;
  public final TextView label2Text;
  public final TextView label3Text;
  public final TextView label4Text;
  public final TextView label5Text;

  /**
   * Fields follow parameter order, so the concrete binding must pass the 22 views in exactly this
   * sequence. Because many share a type, such as the five ImageView icons or five label TextViews,
   * a swap would compile and silently bind the wrong view.
   */
  protected FriendChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bubbleLayout,
      RelativeLayout contentLayout, TextView timeText, TextView nameText, ImageView avatarImage,
      ImageView statusIconOne, ImageView statusIconTwo, ImageView statusIconThree,
      ImageView statusIconFour, ImageView statusIconFive, View divider, View bottomDivider,
      LinearLayout reactionsLayout, RelativeLayout replyLayout, RelativeLayout forwardLayout,
      RelativeLayout menuLayout, RelativeLayout quoteLayout, TextView label1Text,
      TextView label2Text, TextView label3Text, TextView label4Text, TextView label5Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleLayout = bubbleLayout;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.statusIconOne = statusIconOne;
    this.statusIconTwo = statusIconTwo;
    this.statusIconThree = statusIconThree;
    this.statusIconFour = statusIconFour;
    this.statusIconFive = statusIconFive;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.reactionsLayout = reactionsLayout;
    this.replyLayout = replyLayout;
    this.forwardLayout = forwardLayout;
    this.menuLayout = menuLayout;
    this.quoteLayout = quoteLayout;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.label4Text = label4Text;
    this.label5Text = label5Text;
  }

  /**
   * Uses DataBindingUtil's default component, so any binding adapters registered on it apply to
   * this row.
   */
  public static FriendChatMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; the overload above delegates here.
   */
  @Deprecated
  public static FriendChatMessageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast throws ClassCastException if the layout's binding is not a
    // FriendChatMessageBinding. With attachToRoot false the row comes back unattached, for the
    // caller or a list adapter to add.
    return (FriendChatMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_chat_message_friend_layout, root, attachToRoot, bindingComponent );
  }
}
