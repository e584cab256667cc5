/*
 * Exposes the views of a video chat message row as public final fields and inflates the
 * chat_message_video_layout_user layout into a binding. The constructor hands the component, root
 * and observed-field count to ViewDataBinding, then stores twenty-two views in the given order.
 * Callers normally use the three-argument inflate, which supplies the library's default component
 * and delegates to the four-argument form. That form lets ViewDataBinding.inflateInternal create
 * the concrete binding the library maps to the layout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ChatMessageVideoUserBinding extends ViewDataBinding {
  public final RelativeLayout rlVideoContainer;

  public final RelativeLayout rlPlaceholder;

  public final ImageButton btnDownload;

  public final ImageButton btnPlay;

  public final ImageView ivThumbnail;

  public final ImageView ivStatusTick;

  public final ImageView ivSeen;

  public final ImageView ivError;

  public final ImageButton retryView;

  public final View viewDivider;

  public final View viewOverlay;

  public final LinearLayout llMessageBox;

  public final ProgressBar pbLoading;

  public final ProgressBar progressView;

  public final ProgressBar pbDownload;

  public final RelativeLayout rlMediaStatus;

  public final RelativeLayout rlContent;

  public final RelativeLayout rlTimestamp;

  public final RelativeLayout rlReply;

  public final TextView tvStatusText;

  public final TextView tvCaption;

  public final SimpleDraweeView sdvPreview;

  /**
   * Views must arrive in this parameter order. Neighbouring parameters share types, such as the
   * three ProgressBars pbLoading, progressView and pbDownload, so a swap compiles and binds the
   * wrong view.
   */
  protected ChatMessageVideoUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlVideoContainer, RelativeLayout rlPlaceholder, ImageButton btnDownload,
      ImageButton btnPlay, ImageView ivThumbnail, ImageView ivStatusTick, ImageView ivSeen,
      ImageView ivError, ImageButton retryView, View viewDivider, View viewOverlay,
      LinearLayout llMessageBox, ProgressBar pbLoading, ProgressBar progressView, ProgressBar pbDownload,
      RelativeLayout rlMediaStatus, RelativeLayout rlContent, RelativeLayout rlTimestamp,
      RelativeLayout rlReply, TextView tvStatusText, TextView tvCaption, SimpleDraweeView sdvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlVideoContainer = rlVideoContainer;
    this.rlPlaceholder = rlPlaceholder;
    this.btnDownload = btnDownload;
    this.btnPlay = btnPlay;
    this.ivThumbnail = ivThumbnail;
    this.ivStatusTick = ivStatusTick;
    this.ivSeen = ivSeen;
    this.ivError = ivError;
    this.retryView = retryView;
    this.viewDivider = viewDivider;
    this.viewOverlay = viewOverlay;
    this.llMessageBox = llMessageBox;
    this.pbLoading = pbLoading;
    this.progressView = progressView;
    this.pbDownload = pbDownload;
    this.rlMediaStatus = rlMediaStatus;
    this.rlContent = rlContent;
    this.rlTimestamp = rlTimestamp;
    this.rlReply = rlReply;
    this.tvStatusText = tvStatusText;
    this.tvCaption = tvCaption;
    this.sdvPreview = sdvPreview;
  }

  @NonNull
  public static ChatMessageVideoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatMessageVideoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal has a generic return type, so the result is cast to this class at this call.
    // The object created is whatever binding the library maps to this layout id, and a binding of
    // another type fails here with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_video_layout_user, root, attachToRoot, component);
  }
}
