/*
 * Exposes the views of the user-side image chat message layout as final fields and offers static
 * inflate entry points for that layout. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.chat_message_image_layout_user, which inflates the
 * layout and returns the binding instance created for it. The constructor only stores the
 * twenty-two view references it receives. No variable or model is declared here, so callers drive
 * every view directly through these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatImageUserBinding extends ViewDataBinding {
  public final RelativeLayout layoutContainer;

  public final RelativeLayout layoutMessage;

  public final ImageView imageStatus;

  /**
   * This is a Fresco SimpleDraweeView, so the avatar can be given an image URI through Fresco
   * rather than a bitmap.
   */
  public final SimpleDraweeView imageAvatar;

  public final ImageView imageSent;

  public final ImageView imageRead;

  public final ImageButton buttonRetry;

  public final ImageView imageFile;

  public final ImageView imageDownload;

  public final ImageView imageThumb;

  public final ImageView imageOverlay;

  public final ImageView imageMenu;

  public final View viewDivider;

  public final View viewBackground;

  public final LinearLayout layoutInfo;

  public final ProgressBar progressUpload;

  public final RelativeLayout layoutImage;

  public final RelativeLayout layoutTime;

  public final RelativeLayout layoutFooter;

  public final RelativeLayout layoutStatus;

  public final TextView textTime;

  public final TextView textMessage;

  /**
   * Arguments are stored as-is, in the same order as the fields are declared, and none is checked
   * for null. Several neighbours share a type, so a swapped argument still compiles but lands in
   * the wrong field.
   */
  protected ChatImageUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutContainer, RelativeLayout layoutMessage, ImageView imageStatus,
      SimpleDraweeView imageAvatar, ImageView imageSent, ImageView imageRead,
      ImageButton buttonRetry, ImageView imageFile, ImageView imageDownload, ImageView imageThumb,
      ImageView imageOverlay, ImageView imageMenu, View viewDivider, View viewBackground,
      LinearLayout layoutInfo, ProgressBar progressUpload, RelativeLayout layoutImage,
      RelativeLayout layoutTime, RelativeLayout layoutFooter, RelativeLayout layoutStatus,
      TextView textTime, TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
    this.layoutMessage = layoutMessage;
    this.imageStatus = imageStatus;
    this.imageAvatar = imageAvatar;
    this.imageSent = imageSent;
    this.imageRead = imageRead;
    this.buttonRetry = buttonRetry;
    this.imageFile = imageFile;
    this.imageDownload = imageDownload;
    this.imageThumb = imageThumb;
    this.imageOverlay = imageOverlay;
    this.imageMenu = imageMenu;
    this.viewDivider = viewDivider;
    this.viewBackground = viewBackground;
    this.layoutInfo = layoutInfo;
    this.progressUpload = progressUpload;
    this.layoutImage = layoutImage;
    this.layoutTime = layoutTime;
    this.layoutFooter = layoutFooter;
    this.layoutStatus = layoutStatus;
    this.textTime = textTime;
    this.textMessage = textMessage;
  }

  /**
   * Uses the process-wide default DataBindingComponent from DataBindingUtil. attachToRoot keeps
   * LayoutInflater's meaning: when it is true, the inflated view is added to root.
   */
  public static ChatImageUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component comes in as a plain Object and is passed on unchanged to inflateInternal along
   * with the fixed layout id.
   */
  @Deprecated
  public static ChatImageUserBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_image_layout_user, root, attachToRoot, component);
  }
}
