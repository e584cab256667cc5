/*
 * Holds direct references to the fourteen views of a friend's image message row and inflates that
 * row from its layout resource. The constructor only stores the views it is handed.
 * FriendImageMessageBinding, further down, is a subclass that finds these views in an inflated
 * tree and passes them up in a fixed order. Callers get an instance through inflate, which passes
 * the layout id and a binding component to the data binding library.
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

public abstract class ChatImageFriendBinding extends ViewDataBinding {
  public final RelativeLayout baseLayout;

  public final RelativeLayout forwardLayout;

  public final TextView messageText;

  public final TextView timeText;

  public final ImageView friendImage;

  public final SimpleDraweeView friendImageWebp;

  public final ImageView forwardIcon;

  public final View dateLayout;

  public final View replyLayout;

  public final LinearLayout imageSizeLayout;

  public final ProgressBar downloadProgress;

  public final RelativeLayout friendNameLayout;

  public final TextView friendNameText;

  public final TextView imageSizeText;

  /**
   * Arguments are assigned by position, so a subclass must pass the views in exactly this
   * parameter order. Swapping two views of the same type, such as messageText and timeText, still
   * compiles but wires the wrong widget to the field.
   */
  protected ChatImageFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout baseLayout, RelativeLayout forwardLayout, TextView messageText,
      TextView timeText, ImageView friendImage, SimpleDraweeView friendImageWebp,
      ImageView forwardIcon, View dateLayout, View replyLayout, LinearLayout imageSizeLayout,
      ProgressBar downloadProgress, RelativeLayout friendNameLayout, TextView friendNameText,
      TextView imageSizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseLayout = baseLayout;
    this.forwardLayout = forwardLayout;
    this.messageText = messageText;
    this.timeText = timeText;
    this.friendImage = friendImage;
    this.friendImageWebp = friendImageWebp;
    this.forwardIcon = forwardIcon;
    this.dateLayout = dateLayout;
    this.replyLayout = replyLayout;
    this.imageSizeLayout = imageSizeLayout;
    this.downloadProgress = downloadProgress;
    this.friendNameLayout = friendNameLayout;
    this.friendNameText = friendNameText;
    this.imageSizeText = imageSizeText;
  }

  /**
   * Supplies the library's default binding component, so callers need no component of their own.
   * Both overloads end in the same inflateInternal call.
   */
  public static ChatImageFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates chat_message_image_layout_friend. attachToRoot decides whether the new row is
   * added to root at once or only takes its layout parameters from root.
   */
  @Deprecated
  public static ChatImageFriendBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_image_layout_friend, root, attachToRoot, component);
  }
}
