/*
 * Gives typed access to seventeen views of the chat_message_audio_friend_layout layout and creates
 * the binding by inflating it. The fields cover containers, two image buttons, a progress bar, a
 * seek bar, text views and two plain View references. A concrete subclass fills them through the
 * protected constructor. The static inflate pair mirrors the other adapter bindings: the short
 * form supplies the default binding component and the long form casts what
 * ViewDataBinding.inflateInternal returns for this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ChatAudioFriendMessageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout layoutOne;
    @NonNull
    public final android.widget.RelativeLayout layoutTwo;
    @NonNull
    public final android.widget.RelativeLayout layoutThree;
    @NonNull
    public final android.widget.ImageButton btnPlay;
    @NonNull
    public final android.widget.TextView tvDuration;
    @NonNull
    public final android.widget.ImageButton btnPause;
    @NonNull
    public final android.widget.ImageView imageAvatar;
    @NonNull
    public final android.widget.ImageView imageStatus;
    @NonNull
    public final android.widget.RelativeLayout layoutBubble;
    @NonNull
    public final android.view.View viewLeft;
    @NonNull
    public final android.widget.RelativeLayout layoutSeek;
    @NonNull
    public final android.view.View viewRight;
    @NonNull
    public final android.widget.RelativeLayout layoutProgress;
    @NonNull
    public final android.widget.ProgressBar progressLoading;
    @NonNull
    public final android.widget.SeekBar seekAudio;
    @NonNull
    public final android.widget.TextView tvCurrentTime;
    @NonNull
    public final android.widget.TextView tvTotalTime;

    /**
     * Arguments must come in this exact order; viewLeft and viewRight are both plain View
     * parameters, as are several RelativeLayouts, so a swap compiles but silently binds the wrong
     * view to a field.
     */
    protected ChatAudioFriendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout layoutOne
        , android.widget.RelativeLayout layoutTwo
        , android.widget.RelativeLayout layoutThree
        , android.widget.ImageButton btnPlay
        , android.widget.TextView tvDuration
        , android.widget.ImageButton btnPause
        , android.widget.ImageView imageAvatar
        , android.widget.ImageView imageStatus
        , android.widget.RelativeLayout layoutBubble
        , android.view.View viewLeft
        , android.widget.RelativeLayout layoutSeek
        , android.view.View viewRight
        , android.widget.RelativeLayout layoutProgress
        , android.widget.ProgressBar progressLoading
        , android.widget.SeekBar seekAudio
        , android.widget.TextView tvCurrentTime
        , android.widget.TextView tvTotalTime
    ) {
        // Must run before the assignments because Java requires the superclass constructor first;
        // the local field count is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.btnPlay = btnPlay;
        this.tvDuration = tvDuration;
        this.btnPause = btnPause;
        this.imageAvatar = imageAvatar;
        this.imageStatus = imageStatus;
        this.layoutBubble = layoutBubble;
        this.viewLeft = viewLeft;
        this.layoutSeek = layoutSeek;
        this.viewRight = viewRight;
        this.layoutProgress = layoutProgress;
        this.progressLoading = progressLoading;
        this.seekAudio = seekAudio;
        this.tvCurrentTime = tvCurrentTime;
        this.tvTotalTime = tvTotalTime;
    }
    @NonNull
    public static ChatAudioFriendMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component DataBindingUtil currently holds as its default, which
        // is null if none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatAudioFriendMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the view is returned unattached and root, if not null, only
        // provides layout parameters. The cast fails with ClassCastException if this layout's
        // generated binding is a different class.
        return (ChatAudioFriendMessageBinding)ViewDataBinding.inflateInternal(inflater, com.weldatro.R.layout.chat_message_audio_friend_layout, root, attachToRoot, bindingComponent);
    }
}
