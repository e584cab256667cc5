/*
 * Exposes the conversation screen's views, from header and message list to the input row and its
 * buttons, along with a LocationPresenter view model. The views are handed in once through the
 * constructor and kept in final fields. The model sits in mViewModel, which stays null until a
 * subclass's setViewModel stores one. getViewModel simply reads that field back, and the subclass
 * decides how a new model reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.LocationPresenter;

public abstract class ConversationScreenBinding extends ViewDataBinding {
  public final ImageButton backButton;

  public final ImageButton attachButton;

  public final ImageButton micButton;

  public final ImageButton emojiButton;

  public final EditText messageInput;

  public final ImageButton sendButton;

  public final ImageButton cameraButton;

  public final ImageView avatarImage;

  public final ImageView thumbnailImage;

  public final ImageView statusIcon;

  public final LinearLayout footerLayout;

  public final ProgressBar progressBar;

  public final RecyclerView messageList;

  public final LottieAnimationView typingAnimation;

  public final RelativeLayout headerLayout;

  public final RelativeLayout bodyLayout;

  public final RelativeLayout replyLayout;

  public final RelativeLayout mediaLayout;

  public final RelativeLayout overlayLayout;

  public final RelativeLayout attachmentLayout;

  public final RelativeLayout inputLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView timeText;

  public final TextView counterText;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it is null before the first
   * call.
   */
  protected LocationPresenter mViewModel;

  /**
   * The 25 views must come in exactly this order. Runs of equal types, such as seven
   * RelativeLayouts and then four TextViews, mean a swapped argument still compiles but binds the
   * wrong view.
   */
  protected ConversationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton attachButton, ImageButton micButton,
      ImageButton emojiButton, EditText messageInput, ImageButton sendButton,
      ImageButton cameraButton, ImageView avatarImage, ImageView thumbnailImage,
      ImageView statusIcon, LinearLayout footerLayout, ProgressBar progressBar,
      RecyclerView messageList, LottieAnimationView typingAnimation, RelativeLayout headerLayout,
      RelativeLayout bodyLayout, RelativeLayout replyLayout, RelativeLayout mediaLayout,
      RelativeLayout overlayLayout, RelativeLayout attachmentLayout, RelativeLayout inputLayout,
      TextView titleText, TextView subtitleText, TextView timeText, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.attachButton = attachButton;
    this.micButton = micButton;
    this.emojiButton = emojiButton;
    this.messageInput = messageInput;
    this.sendButton = sendButton;
    this.cameraButton = cameraButton;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.statusIcon = statusIcon;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.messageList = messageList;
    this.typingAnimation = typingAnimation;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.replyLayout = replyLayout;
    this.mediaLayout = mediaLayout;
    this.overlayLayout = overlayLayout;
    this.attachmentLayout = attachmentLayout;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.counterText = counterText;
  }

  /**
   * getViewModel returns only what an implementation leaves in mViewModel, so a model passed here
   * is visible to callers only once it is stored there.
   */
  public abstract void setViewModel(LocationPresenter viewModel);

  public LocationPresenter getViewModel() {
    return mViewModel;
  }
}
