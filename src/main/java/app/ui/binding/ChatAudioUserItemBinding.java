/*
 * Binds one audio message row in a chat, keeping final references to its playback buttons, seek
 * bar, progress indicators, images, dividers and duration texts. It inflates itself from the
 * chat_message_audio_user_layout layout. Construction passes the component, root and
 * observed-field count to ViewDataBinding, then stores each view. The three-argument inflate picks
 * the default binding component and hands off to the four-argument overload, which inflates
 * through ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public abstract class ChatAudioUserItemBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final RelativeLayout contentLayout;

  public final ImageButton playButton;

  public final ImageButton pauseButton;

  public final ImageView waveImage;

  public final ImageView progressImage;

  public final ImageView avatarImage;

  public final ImageView statusImage;

  public final RelativeLayout bubbleLayout;

  public final View topDivider;

  public final View bottomDivider;

  public final RelativeLayout timeLayout;

  public final RelativeLayout footerLayout;

  public final ProgressBar progressBar;

  public final SeekBar seekBar;

  public final TextView durationText;

  public final TextView elapsedText;

  /**
   * Many neighbouring parameters share a type, such as four ImageViews, two plain Views and two
   * TextViews. A subclass that passes them in the wrong order still compiles but wires the wrong
   * views to these fields.
   */
  protected ChatAudioUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RelativeLayout contentLayout, ImageButton playButton,
      ImageButton pauseButton, ImageView waveImage, ImageView progressImage, ImageView avatarImage,
      ImageView statusImage, RelativeLayout bubbleLayout, View topDivider, View bottomDivider,
      RelativeLayout timeLayout, RelativeLayout footerLayout, ProgressBar progressBar,
      SeekBar seekBar, TextView durationText, TextView elapsedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.waveImage = waveImage;
    this.progressImage = progressImage;
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.bubbleLayout = bubbleLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.timeLayout = timeLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.durationText = durationText;
    this.elapsedText = elapsedText;
  }

  public static ChatAudioUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Resolves the default component on every call and delegates, so only the four-argument
    // overload touches the layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatAudioUserItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.chat_message_audio_user_layout, root, attachToRoot, component);
  }
}
