/*
 * Binds a chat's messages to a RecyclerView. getItemViewType sorts each message into one of
 * seventeen layouts by sender (the current user or someone else) and by media type,
 * onCreateViewHolder inflates the matching data binding, and onBindViewHolder fills it. The
 * filling goes through shared helpers for date headers, reply previews, selection, highlight, time
 * and delivery ticks, and each helper reads the same messages list by position. Taps start
 * downloads, voice-note playback, text-to-speech, resend dialogs, calls and viewer fragments.
 * Adapter-wide fields (mediaPlayer, playingPosition, speakingPosition, downloadTask) let a new
 * playback or speech stop the one before it. The owning fragment pushes data in through
 * updateMessages, updateMessageAt and updateSelection, and receives selection picks back through
 * its own methods.
 */
package app.ui.adapter;

import androidx.core.view.ViewCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.ChatFragment;
import app.chat.ui.ContactViewFragment;
import app.chat.ui.GroupInfoFragment;
import app.chat.ui.PlayVideoFragment;
import app.chat.ui.ShowDocumentFragment;
import app.ui.binding.ChatAudioFriendMessageBinding;
import app.ui.binding.ChatAudioUserItemBinding;
import app.ui.binding.ChatContactUserBinding;
import app.ui.binding.ChatDateBinding;
import app.ui.binding.ChatDocumentFriendBinding;
import app.ui.binding.ChatImageFriendBinding;
import app.ui.binding.ChatImageUserBinding;
import app.ui.binding.ChatLocationFriendBinding;
import app.ui.binding.ChatMessageContactFriendLayoutBinding;
import app.ui.binding.ChatMessageUserBinding;
import app.ui.binding.ChatMessageVideoFriendBinding;
import app.ui.binding.ChatMessageVideoUserBinding;
import app.ui.binding.ChatStickerFriendBinding;
import app.ui.binding.DocumentUserMessageBinding;
import app.ui.binding.FriendChatMessageBinding;
import app.ui.binding.LocationMessageBinding;
import app.ui.binding.ProfileCardBinding2;
import app.ui.binding.ThreeButtonBinding;
import app.ui.binding.UserStickerMessageBinding;

import app.pip.PipProvider;
import app.pip.PipController;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.CallNotificationData;
import com.weldatro.model.Contact;
import com.weldatro.model.PhoneEntry;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.MediaFileInfo;
import com.weldatro.model.PendingMessage;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Profile;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.BlurHelper;
import com.weldatro.utils.CornerTransform;
import com.weldatro.utils.FileDownloadTask;
import com.weldatro.utils.LabeledText;
import com.weldatro.utils.MessageBundle;
import com.weldatro.utils.PermissionHelper;
import com.weldatro.view.activity.AudioCallActivity;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.ShowImageActivity;
import com.weldatro.view.activity.VideoCallActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.Socket;

import org.apache.commons.lang3.ArrayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each item's bind reads the message at that adapter position from messages, and the click
 * listeners set during a bind capture the position of that bind. Permission results arrive through
 * this interface and are handed to permissionListener unchanged. That listener also receives the
 * per-item callback objects passed with each storage permission request.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Shared store instance, taken once in the constructor. The adapter reads the current user and
     * user details for calls and system lines through it, and writes the downloading flag and
     * message deletions back through it.
     */
    RealmDataStore realmManager;
    /**
     * Holds only the download started last. A cancel tap on a video item cancels whatever task
     * this field points to at that moment, and the field is null until a download has been
     * started.
     */
    public FileDownloadTask downloadTask;
    /**
     * The dashboard's static socket, read once in the constructor and kept in a public field.
     */
    public Socket socket;
    /**
     * Adapter-owned list that every position lookup reads. Each update method replaces it with a
     * fresh ArrayList filled from the caller's list, so later adds or removes on the caller's list
     * do not change what the adapter shows until the next update.
     */
    List<RealmChatMessage> messages = new ArrayList<>();
    private ChatFragment chatFragment;
    /**
     * Taken from the fragment and cast to Activity for window flags, transitions, snackbars and
     * runOnUiThread. The fragment must therefore be attached to an Activity when the adapter is
     * built.
     */
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Engine for the current read-aloud request. speakMessage replaces it on each request, and
     * stopSpeech stops it and shuts it down.
     */
    private TextToSpeech speech;
    /**
     * Each show method builds a new Dialog and stores it here, so that the button lambdas dismiss
     * the dialog they were built with.
     */
    private Dialog translateDialog, resendDialog;
    /**
     * Both are set through setTranslation. headerImageUri decides whether the translation dialog
     * shows an avatar. translatedText is both the dialog's header text and the second argument of
     * the unblock call in startCall.
     */
    private String translatedText = "", headerImageUri;
    /**
     * One player for every voice note in the list, created by AudioPlayerTask. playingPosition
     * says which item currently owns it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept in fields so the speech-stop paths can null their listeners, which ends the scale-fade
     * loop started by startBlinkAnimation.
     */
    private Animation scaleAnimation, fadeAnimation;
    private ImageView speakingView;
    /**
     * Created by the AudioPlayerTask constructor before that task assigns mediaPlayer. Whenever
     * mediaPlayer is non-null this handler is non-null too, and the audio bind paths rely on that
     * when they post or remove the ticker.
     */
    private Handler handler;
    /**
     * Ticker built in AudioPlayerTask that moves the playing item's seek bar every 50 ms.
     * Rebinding the playing item reposts it, and binding any other audio item removes it.
     */
    private Runnable progressRunnable;
    /**
     * Widgets of the audio item that received the last play tap. stopPlayback resets them without
     * needing a holder.
     */
    private ImageButton playButton;
    private SeekBar playProgress;
    private Integer userId;
    /**
     * Playback state shared by both audio item types. isAudioPlaying separates playing from
     * paused, and playingPosition is the item that owns mediaPlayer, with -1 meaning none. The
     * play taps branch on both values together.
     */
    private boolean isAudioPlaying = false;
    private int playingPosition = -1;
    /**
     * Position of the item whose text is being read aloud, or -1 when none. A tap on the same item
     * while it speaks stops speech instead of starting it again.
     */
    private int speakingPosition = -1;

    /**
     * Selection pushed in by updateSelection. While it is non-empty, each bind puts its item in
     * selection mode: taps on the content are forwarded to the item root, and the root's click
     * listener toggles the message.
     */
    private List<ConversationMessage2> selectedMessages = new ArrayList<>();
    /**
     * Set by updateMessageAt with showHighlight true. The next bind of that position calls
     * flashHighlight, which resets this to -1 after one second.
     */
    private int highlightedPosition = -1;
    /**
     * True after updateSelection received an empty list. setSelectionListener then removes the
     * root click listener so that a tap no longer toggles.
     */
    private boolean noSelection = false;
    /**
     * On API 23 and above, download taps call this with the storage permissions and a per-item
     * callback that receives the holder and position.
     */
    private PermissionHelper permissionListener;
    /**
     * Set through setConversation and null until then. Resend taps read its exited-by list, and
     * taps on a group-description system line read its id.
     */
    private Conversation conversation;
    /**
     * Conversation model from the constructor. Resends read its conversation id for the pending
     * message, and video resends post it inside MessageBundle.
     */
    private com.weldatro.model.Conversation messageFilter = new com.weldatro.model.Conversation();
    /**
     * Picasso transformation built once in the constructor and applied to thumbnails of friend
     * images while they are not downloaded.
     */
    private Transformation blurTransform;


    /**
     * The first parameter only supplies the Context. The fourth, chatFragment, is the object the
     * adapter calls during binding and selection, so it must not be null. The current user's id is
     * read once here and compared with sender ids for the adapter's whole life.
     */
    public ChatAdapter(ChatFragment fragment, List<RealmChatMessage> mRealmChatMessages,
                       FragmentManager fragmentManager, ChatFragment chatFragment,
                       com.weldatro.model.Conversation conversation2) {
        // Takes the shared socket from the dashboard and connects it when it is not connected.
        // Nothing happens when the dashboard has no socket.
        socket = DashboardActivity.socket;
        if (socket != null) {
            if (!socket.connected()) {
                socket.connect();
            }
        }

        // getContext() returns null for a detached fragment, so the adapter must be built while
        // the fragment is attached; later casts to Activity depend on this value.
        this.context = fragment.getContext();
        this.fragmentManager = fragmentManager;
        this.chatFragment = chatFragment;
        this.realmManager = RealmDataStore.getInstance();
        // A new list is filled from the argument so that the adapter keeps its own list object;
        // the message objects inside are the same references as the caller's.
        messages = new ArrayList<>();
        messages.addAll(mRealmChatMessages);
        // getCurrentUserData() must return a user with a non-null id, because userId is unboxed
        // and converted with toString() throughout the adapter.
        this.userId = realmManager.getCurrentUserData().getUserId();
        realmManager.getUserNameById(userId.intValue());
        // Resends take the conversation id from this model, not from the conversation field set
        // later.
        messageFilter = conversation2;
        // Built before any bind so friend-image thumbnails can use the blur on the first pass.
        initBlurTransform();

    }

    /**
     * Checks whether the message has been read by all recipients
     *
     * @param position Position of message
     * @return True if the message is seen by everyone, false otherwise
     */
    private Boolean isAllRead(Integer position) {
        // A message counts as read by everyone only when the read-by list, after the same
        // trimming, has exactly the same members as the list built from fetchFriendId() and fetchExitedBy(). Both lists
        // must also be non-empty.
        String[] seenList = null;
        String[] readByList;
        String[] deliveredList = null;
        String[] left;
        String[] deletedList;

        if (messages.get(position).fetchFriendId() != null) {
            // fetchFriendId() and fetchExitedBy() are comma-separated id lists. A null list, or a fetchExitedBy() of "NONE", makes
            // that input absent rather than empty.
            seenList = messages.get(position).fetchFriendId().split(",");
        }
        if (messages.get(position).fetchExitedBy() != null) {
            if (!messages.get(position).fetchExitedBy().equals("NONE")) {
                deliveredList = messages.get(position).fetchExitedBy().split(",");
            }
        }

        // With no fetchFriendId() list there is nothing to compare against, so the result is false.
        if (seenList != null) {
            if (deliveredList != null) {

                // Each id from fetchExitedBy() is passed through ArrayUtils.removeElement against the fetchFriendId() list, one id at a
                // time.
                for (String aDeliveredList : deliveredList) {
                    // ArrayUtils.removeElement removes only the first match and returns a new
                    // array. An id listed twice in fetchFriendId() therefore keeps one copy after
                    // this loop.
                    seenList = ArrayUtils.removeElement(seenList, aDeliveredList);
                }
            }

            // Example: fetchFriendId() "5,7,9", fetchExitedBy() "9", current user 5. The loop
            // leaves [5,7] and this line drops 5, giving [7]. A fetchReadBy() of "7,5,7" becomes
            // the set {5,7}, then [7] once the user is removed, so the arrays match and the result
            // is true.
            deletedList = ArrayUtils.removeElement(seenList, userId.toString());

            // fetchReadBy() is split without a null check. updateMessageStatus calls this method
            // only after finding the read list non-null, not "NONE" and not empty.
            readByList = messages.get(position).fetchReadBy().split(",");

            // Both arrays are sorted so that Arrays.equals compares members without regard to
            // order; [9,7] and [7,9] both become [7,9].
            Arrays.sort(deletedList);

            // The HashSet drops repeated ids in fetchReadBy(). For example, "5,5,7" is compared as {5, 7}.
            Set<String> set = new HashSet<>(Arrays.asList(readByList));

            // The set goes back to an array so that ArrayUtils can take the current user and blank
            // entries out of it.
            left = (String[]) set.toArray(new String[set.size()]);

            left = ArrayUtils.removeElement(left, userId.toString());

            // The empty string is passed through ArrayUtils.removeElement because splitting a string with a leading
            // or doubled comma yields "" entries.
            left = ArrayUtils.removeElement(left, "");

            Arrays.sort(left);

            if (Arrays.equals(deletedList, left)) {
                // Two empty arrays compare equal, for instance when everyone except the current
                // user has left, and the length checks turn that case into false.
                return deletedList.length != 0 && left.length != 0;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Count emoticons in a message that consists of emoticons only
     *
     * @param message Text message
     * @return Number of emoticons, 0 if the message contains other characters
     */
    private Integer countEmojis(String message) {
        // Returns an emoji count only when the trimmed text consists of emoji. The binders map 1,
        // 2 and 3 to larger text sizes and every other value to normal size.
        int countEmoji = 0;
        message = message.trim();
        try {
            for (int i = 0; i < message.length(); i++) {
                int type = Character.getType(message.charAt(i));
                // A surrogate char counts one, so an emoji outside the Basic Multilingual Plane
                // adds two. A single OTHER_SYMBOL char adds one.
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    countEmoji++;
                } else if (type != Character.FORMAT && type != Character.NON_SPACING_MARK) {
                    countEmoji = 0;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Halving turns surrogate chars back into emoji: "😀😀" is four surrogate chars, 4 / 2 = 2,
        // which the binders show at 32 sp.
        return countEmoji / 2;
    }

    /**
     * Shows date header card
     *
     * @param dateLayout Layout containing the date text view
     * @param position   Position at which header is to be shown
     */
    private void showDateHeader(final View dateLayout, final int position) {
        // The day is compared as formatted text, so two messages whose times format to the same
        // label share one header.
        final String currentDate = AppUtils.formatDateWithToday(messages.get(position).fetchMessageTime());
        // Position 0 gets a header because it has no item above it. For the others the previous
        // item's time is formatted the same way and compared with this one.
        if (position == 0 || !currentDate.equals(AppUtils.formatDateWithToday(messages.get(position - 1).fetchMessageTime()))) {
            dateLayout.setVisibility(View.VISIBLE);
            ((TextView) dateLayout.findViewById(R.id.textViewChatDate)).setText(currentDate);
        } else {
            // GONE rather than INVISIBLE, so items under an existing header take no space for one.
            // This also clears a header left behind by whatever the recycled view showed before.
            dateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Displays a reply preview when a message is replied to
     *
     * @param replyPreviewLayout Layout showing the replied message
     * @param chatMessage        Message that contains the reply
     */
    private void showReplyPreview(final View replyPreviewLayout, final RealmChatMessage chatMessage) {
        // A null or empty quoted id hides the block. The view is recycled, so it is hidden
        // explicitly rather than left as the previous item set it.
        if (chatMessage.fetchReplyId() == null || chatMessage.fetchReplyId().equals("")) {
            replyPreviewLayout.setVisibility(View.GONE);
            return;
        }
        // A quoted id with no quoted type also hides the preview, in the else at the end.
        if (chatMessage.fetchReplyMediaType() != null) {
            replyPreviewLayout.setVisibility(View.VISIBLE);
            String originalMessage;
            // fetchReplyMediaType() holds the quoted message's type code, using the same codes as fetchMediaType(): 0 image, 1
            // audio, 2 video, 3 document, 7 location, 8 contact, 9 sticker, 10 gif. Any other
            // value is treated as text.
            switch (chatMessage.fetchReplyMediaType()) {
                // For image, video, gif and sticker quotes, fetchReplyMessage() is used as the
                // thumbnail URI, not as text; the label comes from a string resource.
                case "0":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) replyPreviewLayout.findViewById(R.id.imgViewPic)).setImageURI(chatMessage.fetchReplyMessage());
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.image));
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_image_send);
                    break;

                // Document, audio, location and contact quotes hide the thumbnail area and show
                // only a type icon and a label.
                case "3":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.GONE);
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.document));
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_pdf_send);
                    break;

                // Video is the one quoted type that also shows the play overlay icon on top of the
                // thumbnail.
                case "2":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.VISIBLE);
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.video));
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) replyPreviewLayout.findViewById(R.id.imgViewPic)).setImageURI(chatMessage.fetchReplyMessage());
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setImageResource(R.drawable.ic_video_play);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_video_send);
                    break;

                case "10":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) replyPreviewLayout.findViewById(R.id.imgViewPic)).setImageURI(chatMessage.fetchReplyMessage());
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.gif));
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_gif_send);
                    break;

                case "9":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.VISIBLE);
                    ((SimpleDraweeView) replyPreviewLayout.findViewById(R.id.imgViewPic)).setImageURI(chatMessage.fetchReplyMessage());
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.sticker));
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_sticker_media_type);
                    break;

                case "1":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.GONE);
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.audio));
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_audio_send);
                    break;
                case "7":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.GONE);
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.location));
                    (replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    (replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_location_gray);
                    break;

                case "8":
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.GONE);
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(context.getString(R.string.contact));
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewMediaTypeIcon)).setVisibility(View.GONE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.VISIBLE);
                    ((ImageView) replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setImageResource(R.drawable.ic_contact_share);
                    break;
                // For quoted text the preview shows fetchReplyTranslatedMessage() only when someone else wrote the quote
                // and fetchReplyMessageIsTranslated() is "1". Otherwise it shows fetchReplyMessage().
                default:
                    (replyPreviewLayout.findViewById(R.id.RLMedia)).setVisibility(View.GONE);
                    (replyPreviewLayout.findViewById(R.id.imgViewReplyMediaType)).setVisibility(View.GONE);
                    // fetchReplyMessageSendBy() may be null, so it is replaced by "" here to keep equals() from
                    // throwing.
                    String replySenderId = chatMessage.fetchReplyMessageSendBy() != null ? chatMessage.fetchReplyMessageSendBy() : "";
                    if (!replySenderId.equals(userId.toString()) && chatMessage.fetchReplyMessageIsTranslated() != null && chatMessage.fetchReplyMessageIsTranslated().equals("1")) {
                        originalMessage = AppUtils.decodeString(chatMessage.fetchReplyTranslatedMessage());
                    } else {
                        originalMessage = AppUtils.decodeString(chatMessage.fetchReplyMessage());
                    }
                    ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyMessage)).setText(originalMessage);
                    break;
            }
            // The quoted author's name is decoded and shown after the switch, whatever the quoted
            // type.
            String userName = AppUtils.decodeString(chatMessage.fetchReplyName());
            ((TextView) replyPreviewLayout.findViewById(R.id.tVReplyUserName)).setText(userName);
            // Tapping the preview hands the quoted id fetchReplyId() to the fragment.
            replyPreviewLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatFragment.d(chatMessage.fetchReplyId());
                }
            });
        } else {
            replyPreviewLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Stops the playing audio and resets the button and seeker
     *
     * @param imgButton 'Play' button press being registered
     * @param seekBar   The seek bar to be reset
     */
    private void stopAudio(ImageButton imgButton, SeekBar seekBar) {
        // Does nothing without a player. The ticker is removed before the player is stopped and
        // released, because progressRunnable calls getCurrentPosition on it every 50 ms.
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressRunnable);
            imgButton.setImageResource(R.drawable.ic_audio_play);
            seekBar.setProgress(0);
            mediaPlayer.stop();
            mediaPlayer.release();
            // Resetting playingPosition and isAudioPlaying lets the next tap on any voice note
            // take the start-new-playback branch.
            playingPosition = -1;
            isAudioPlaying = false;
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Starts a blinking animation on the speaker icon
     *
     * @param imageView Speaker imageview that will start blinking
     */
    private void startBlinkAnimation(final ImageView imageView) {
        // New animation objects replace the fields on each call, so only the latest speaker icon's
        // loop can be stopped through them.
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale_pins_animation);
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        imageView.startAnimation(scaleAnimation);
        // The listener is attached after startAnimation. This still takes effect because
        // onAnimationEnd fires only when the first run finishes.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Scale end starts fade and fade end starts scale, giving a loop with no repeat
                // count. It ends when both listeners are set to null and the view's animation is
                // cleared.
                imageView.startAnimation(fadeAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Updates the status icons and upload indicators of a message
     *
     * @param imgViewSentStatus        First status icon
     * @param imgViewSentStatus2       Second status icon
     * @param progressUploading        Upload progress
     * @param retryRL                  Layout shown for documents
     * @param imgButtonRetry           Button shown once a media message is sent
     * @param position                 Position of the message for which status is updated
     * @param messageType              Type of message
     * @param urlProgressBarUploadFile Indeterminate upload progress
     */
    private void updateMessageStatus(ImageView imgViewSentStatus, ImageView imgViewSentStatus2,
                                     ProgressBar progressUploading, RelativeLayout retryRL,
                                     ImageButton imgButtonRetry, int position,
                                     String messageType, ProgressBar urlProgressBarUploadFile) {

        // fetchDeliveredTo() holds the delivered-to ids. "NONE" or "" means nobody has received it yet.
        if (messages.get(position).fetchDeliveredTo() != null) {
            // messageType uses the callers' codes, not the media type codes: "0" image, "1" audio,
            // "2" video, "3" document, "6" text, "7" location, "9" contact or sticker. Callers
            // pass null for widgets their layout lacks. The switches touch the progress, retry and
            // document widgets only for the types whose callers supply them, and imgViewSentStatus
            // and imgViewSentStatus2 are passed by every caller.
            if (!messages.get(position).fetchDeliveredTo().equals("NONE") && !messages.get(position).fetchDeliveredTo().equals("")) {
                // Splitting "12,,15" gives ["12", "", "15"], and removing one empty string leaves
                // ["12", "15"]. Trailing empty entries are already dropped by split.
                String[] deliveredList = messages.get(position).fetchDeliveredTo().split(",");
                deliveredList = ArrayUtils.removeElement(deliveredList, "");
                // When fetchIsGroup() is "0" the chat is one-to-one: delivery only needs the single id in
                // fetchFriendId() to appear in the list.
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    // In a one-to-one chat, delivery is confirmed as soon as the loop meets the
                    // single recipient id, and the break stops at that first match.
                    for (String delivered : deliveredList) {
                        if (delivered.equals(messages.get(position).fetchFriendId())) {
                            switch (messageType) {
                                case "0":
                                    progressUploading.setProgress(0);
                                    progressUploading.setVisibility(View.GONE);
                                    break;
                                case "1":
                                    progressUploading.setVisibility(View.GONE);
                                    imgButtonRetry.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    progressUploading.setVisibility(View.GONE);
                                    urlProgressBarUploadFile.setVisibility(View.GONE);
                                    imgButtonRetry.setVisibility(View.VISIBLE);
                                    break;
                                case "3":
                                    progressUploading.setVisibility(View.GONE);
                                    retryRL.setVisibility(View.VISIBLE);
                                    break;
                            }

                            // Delivered is drawn by making the first icon visible and giving both
                            // icons the unread drawable. The read block further down swaps them to
                            // the seen drawable when it applies.
                            imgViewSentStatus.setVisibility(View.VISIBLE);
                            imgViewSentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));

                            imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                            break;
                        }
                    }
                } else {
                    // In the other case, fetchIsGroup() not "0", delivery to everyone is decided by
                    // isAllDelivered.
                    switch (messageType) {
                        case "0":
                            progressUploading.setProgress(0);
                            progressUploading.setVisibility(View.GONE);
                            break;
                        case "3":
                            imgViewSentStatus.setVisibility(View.INVISIBLE);
                            break;
                    }

                    // isAllDelivered is reached only with a fetchDeliveredTo() that is non-null,
                    // not "NONE" and not empty. That method needs this, because it does not
                    // null-check its delivered list.
                    if (isAllDelivered(position)) {
                        try {
                            switch (messageType) {
                                case "1":
                                    progressUploading.setVisibility(View.GONE);
                                    imgButtonRetry.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    progressUploading.setVisibility(View.GONE);
                                    urlProgressBarUploadFile.setVisibility(View.GONE);
                                    imgButtonRetry.setVisibility(View.VISIBLE);
                                    break;
                                case "3":
                                    progressUploading.setVisibility(View.GONE);
                                    retryRL.setVisibility(View.VISIBLE);
                                    break;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        imgViewSentStatus.setVisibility(View.VISIBLE);

                        imgViewSentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));

                        imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));

                    } else {
                        // Partial delivery in a group hides the first icon and leaves the second
                        // drawn as unread. A video keeps its retry view visible.
                        imgViewSentStatus.setVisibility(View.INVISIBLE);
                        imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                        if (messageType.equals("2")) {
                            imgButtonRetry.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Not delivered. fetchIsSend() null is handled apart from fetchIsSend() "0" or "", and a non-empty
                // fetchIsSend() other than "0" shows the delivered icon.
                imgViewSentStatus.setVisibility(View.INVISIBLE);
                if (messages.get(position).fetchIsSend() == null) {
                    // Only videos show upload progress in this branch. For them the retry view
                    // stays hidden until the upload reaches 100.
                    if (messageType.equals("2")) {
                        imgButtonRetry.setVisibility(View.GONE);
                        // fetchUploadingProgress() is the upload percentage. At 0 the indeterminate bar shows, above 0
                        // the determinate one, and from 100 up both are hidden.
                        if (messages.get(position).fetchUploadingProgress() == 0) {
                            urlProgressBarUploadFile.setVisibility(View.VISIBLE);
                            progressUploading.setVisibility(View.GONE);
                        } else {
                            urlProgressBarUploadFile.setVisibility(View.GONE);
                            progressUploading.setVisibility(View.VISIBLE);
                        }

                        progressUploading.setProgress(messages.get(position).fetchUploadingProgress());
                        // Example: fetchUploadingProgress() 100 hides both bars and shows the
                        // retry view; 40 shows the determinate bar at 40 and keeps the retry view
                        // hidden.
                        if (100 <= messages.get(position).fetchUploadingProgress()) {
                            progressUploading.setVisibility(View.GONE);
                            urlProgressBarUploadFile.setVisibility(View.GONE);
                            imgButtonRetry.setVisibility(View.VISIBLE);
                        } else {
                            imgButtonRetry.setVisibility(View.GONE);
                        }
                    }

                    imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unsend));
                    // The read list is split here without a null check, so a message reaching this
                    // branch must carry a non-null fetchReadBy().
                    String[] readList = messages.get(position).fetchReadBy().split(",");
                    readList = ArrayUtils.removeElement(readList, "");
                    for (String read : readList) {
                        // If the current user's own id is in the read list fetchReadBy(), the item shows
                        // the single tick.
                        if (read.equals(userId.toString())) {

                            imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                            if (messageType.equals("2")) {
                                progressUploading.setVisibility(View.GONE);
                                urlProgressBarUploadFile.setVisibility(View.GONE);
                                imgButtonRetry.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                } else {
                    boolean isNetworkActive;
                    // A send flag other than "0" or "" draws the second icon as unread instead of
                    // unsent, and a video shows its retry view.
                    if (!messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                        imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                        if (messageType.equals("2")) {
                            imgButtonRetry.setVisibility(View.VISIBLE);
                        }
                        // Setting the flag to false here, without any network check, makes the
                        // reset switch below run for a message with a send flag as well.
                        isNetworkActive = false;
                    } else {
                        imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unsend));
                        // Network state is only checked while fetchIsSend() is "0" or "". With no network,
                        // the progress widgets are hidden so a stalled upload does not look
                        // active.
                        isNetworkActive = AppUtils.isNetworkConnected(context);
                        if (messageType.equals("2")) {
                            imgButtonRetry.setVisibility(View.GONE);
                            if (messages.get(position).fetchUploadingProgress() == 0) {
                                urlProgressBarUploadFile.setVisibility(View.VISIBLE);
                                progressUploading.setVisibility(View.GONE);
                            } else {
                                urlProgressBarUploadFile.setVisibility(View.GONE);
                                progressUploading.setVisibility(View.VISIBLE);
                            }

                            progressUploading.setProgress(messages.get(position).fetchUploadingProgress());
                            if (100 <= messages.get(position).fetchUploadingProgress()) {
                                progressUploading.setVisibility(View.GONE);
                                urlProgressBarUploadFile.setVisibility(View.GONE);
                                imgButtonRetry.setVisibility(View.VISIBLE);

                            } else {
                                imgButtonRetry.setVisibility(View.GONE);

                            }
                        }
                    }
                    // With isNetworkActive false, the progress widgets are hidden and the image
                    // bar is reset to 0. Audio shows its retry control, the document shows its
                    // retry layout, and video only hides its two bars.
                    if (!isNetworkActive) {
                        switch (messageType) {
                            case "0":
                                progressUploading.setProgress(0);
                                progressUploading.setVisibility(View.GONE);
                                break;
                            case "1":
                                progressUploading.setVisibility(View.GONE);
                                imgButtonRetry.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                progressUploading.setVisibility(View.GONE);
                                urlProgressBarUploadFile.setVisibility(View.GONE);
                                break;
                            case "3":
                                progressUploading.setVisibility(View.GONE);
                                retryRL.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        }

        // The read block runs after the delivery block and can override its icons, so a read
        // message ends with the seen drawable even though delivery drew the unread one first.
        if (messages.get(position).fetchReadBy() != null) {
            if (!messages.get(position).fetchReadBy().equals("NONE") && !messages.get(position).fetchReadBy().equals("")) {


                // Any read entry resets the image bar, shows the document's retry layout, and
                // swaps the video's bars for the retry view, whatever the chat type.
                switch (messageType) {
                    case "0":
                        progressUploading.setProgress(0);
                        progressUploading.setVisibility(View.GONE);
                        break;
                    case "3":
                        progressUploading.setVisibility(View.GONE);
                        retryRL.setVisibility(View.VISIBLE);
                        break;

                    case "2":
                        progressUploading.setVisibility(View.GONE);
                        urlProgressBarUploadFile.setVisibility(View.GONE);
                        imgButtonRetry.setVisibility(View.VISIBLE);
                        break;

                }
                // One-to-one reads need the recipient id fetchFriendId() in the read list, the
                // same match rule as delivery above.
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    String[] readList = messages.get(position).fetchReadBy().split(",");
                    readList = ArrayUtils.removeElement(readList, "");
                    for (String read : readList) {
                        if (read.equals(messages.get(position).fetchFriendId())) {

                            imgViewSentStatus.setVisibility(View.VISIBLE);

                            // Blue ticks need fetchMessageReadReceipt() to be "1", even when the one-to-one recipient
                            // is in the read list.
                            if (messages.get(position).fetchMessageReadReceipt() != null && messages.get(position).fetchMessageReadReceipt().equals("1")) {

                                imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                                imgViewSentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                            } else {

                                imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                imgViewSentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                            }
                            break;
                        }
                    }
                } else if (isAllRead(position)) {
                    imgViewSentStatus.setVisibility(View.VISIBLE);
                    imgViewSentStatus2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                    imgViewSentStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));

                    if (messageType.equals("2")) {
                        progressUploading.setVisibility(View.GONE);
                        urlProgressBarUploadFile.setVisibility(View.GONE);
                        imgButtonRetry.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Briefly highlights a message item
     *
     * @param relativeLayout Message item layout
     */
    private void flashHighlight(final RelativeLayout relativeLayout) {
        // Context.getColor(int) exists from API 23. On older versions the highlight has no visible
        // effect, but highlightedPosition is still cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            relativeLayout.setBackgroundColor(context.getColor(R.color.colorForwardMessage));
        }
        // A new Handler on the thread running the bind, which is the main thread, so the reset
        // runs on the UI thread one second later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Clearing the position first keeps the next bind of this item from flashing
                // again. Example: updateMessageAt(list, 5, true) sets 5, the rebind of 5 flashes,
                // and 1000 ms later the field is back to -1.
                highlightedPosition = -1;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    relativeLayout.setBackgroundColor(context.getColor(R.color.colorTransparent));
                }
            }
        }, 1000);
    }

    /**
     * Sets the long-press and click listeners used to select messages
     *
     * @param relativeLayout Message item layout
     * @param position       Position of message
     */
    private void setSelectionListener(final RelativeLayout relativeLayout, final int position) {
        // After a selection ends, updateSelection sets noSelection, and this removes the root's
        // click listener so a tap stops toggling.
        if (noSelection) {
            relativeLayout.setOnClickListener(null);
        }
        // Outside selection mode only the long-press listener is set, and in selection mode only
        // the click listener. The first pick is a long-press and later picks are taps.
        if (selectedMessages.size() == 0) {
            relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Checked again at press time, because a selection may have started after this
                    // item was bound. Returning false leaves the long-press unhandled.
                    if (selectedMessages.size() > 0) {
                        return false;
                    } else {
                        try {
                            onMessageSelected((messages.get(position)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            });
        } else {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        onMessageSelected(messages.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Highlights items which are selected
     *
     * @param relativeLayoutForward Forward Button
     * @param relativeLayout        Message item layout
     * @param chatMessages          Chat message
     */
    private void highlightIfSelected(final RelativeLayout relativeLayoutForward, final RelativeLayout relativeLayout, final RealmChatMessage chatMessages) {


        // The forwarded label shows for forwarded messages except stickers (media type "9");
        // fetchMediaType() must be non-null whenever the flag is "1".
        if (chatMessages.fetchIsForwarded() != null && chatMessages.fetchIsForwarded().equals("1")) {
            relativeLayoutForward.setVisibility(View.VISIBLE);
            if (chatMessages.fetchMediaType().equals("9")) {
                relativeLayoutForward.setVisibility(View.GONE);
            }
        } else {
            relativeLayoutForward.setVisibility(View.GONE);
        }

        // Reset to transparent first, because the layout is recycled and may still carry another
        // message's highlight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            relativeLayout.setBackgroundColor(context.getColor(R.color.colorTransparent));
        }
        try {

            // Linear search over the selection. The selection's id object is converted with
            // toString() before it is compared with the message's string id.
            for (int i = 0; i < selectedMessages.size(); i++) {
                if (chatMessages.fetchMessageId().equals(selectedMessages.get(i).getMessageId().toString())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        relativeLayout.setBackgroundColor(context.getColor(R.color.colorForwardMessage));
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays the time of a message
     *
     * @param timeTv       Time TextView
     * @param chatMessages Chat message
     */
    private void setMessageTime(final TextView timeTv, final RealmChatMessage chatMessages) {
        // With a null or empty time the TextView keeps its current text; otherwise
        // AppUtils.formatTimeOnly supplies the shown value.
        if (chatMessages.fetchMessageTime() != null && !chatMessages.fetchMessageTime().equals("")) {
            timeTv.setText(AppUtils.formatTimeOnly(chatMessages.fetchMessageTime()));
        }

    }

    /**
     * Aligns the overlay views to the bottom of the shown image
     *
     * @param holder Chat image binding
     */
    private void alignImageOverlay(ChatImageUserBinding holder, ImageView imageView) {
        // Anchors the overlay and the status row to the bottom of whichever image view the item
        // shows: imageStatus for still images, imageAvatar for animated webp. addRule changes the
        // existing layout params in place, and a cast failure is logged with the layout left as it
        // was.
        try {
            ((RelativeLayout.LayoutParams) holder.imageOverlay.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
            ((RelativeLayout.LayoutParams) holder.layoutStatus.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Toggles a selected message or starts selecting a message
     *
     * @param chatMessages ChatMessage object
     */
    private void onMessageSelected(final RealmChatMessage chatMessages) {
        // A message already in the selection is passed to chatFragment.a, and nothing else
        // happens. The id match uses the same string comparison as highlightIfSelected.
        boolean alreadySelected = false;
        for (int i = 0; i < selectedMessages.size(); i++) {
            if (chatMessages.fetchMessageId().equals(selectedMessages.get(i).getMessageId().toString())) {
                chatFragment.a(chatMessages);
                alreadySelected = true;
                break;
            }
        }
        if (!alreadySelected) {
            // Media of types 0 to 3 can only be selected once a local file path (fetchMediaLocal()) exists;
            // otherwise a toast is shown and nothing is selected.
            if (chatMessages.fetchMediaType().equals("2") || chatMessages.fetchMediaType().equals("0") || chatMessages.fetchMediaType().equals("3") || chatMessages.fetchMediaType().equals("1")) {
                if (chatMessages.fetchMediaLocal() == null || chatMessages.fetchMediaLocal().equals("")) {
                    Toast.makeText(context, context.getString(R.string.media_not_downloaded), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // fetchIsMessageDeleted() is a Boolean that may be null. It is given a value first because later lines
            // unbox it.
            if (chatMessages.fetchIsMessageDeleted() == null) {
                chatMessages.updateIsMessageDeleted(false);
            }

            // Own messages go through an extra send-flag check. Messages from others skip it but
            // follow the same deleted-message rule.
            if (chatMessages.fetchUserId().equals(userId.toString())) {
                // Own messages whose fetchIsSend() is "0" cannot be selected.
                if (chatMessages.fetchIsSend().equals("0")) {
                    return;
                } else {
                    // Messages with fetchIsMessageDeleted() true go through chatFragment.c. The first such pick sets
                    // fragment flag G and calls L0().
                    if (chatMessages.fetchIsMessageDeleted()) {
                        // The first deleted message picked while nothing is selected sets G and
                        // calls L0 before it is passed to c. Later deleted picks go straight to c.
                        if (selectedMessages.size() == 0) {
                            chatFragment.G = true;
                            chatFragment.L0();
                        }
                        chatFragment.c(chatMessages);
                        return;
                    } else if (chatFragment.G) {
                        return;
                    }
                }
            } else if (chatMessages.fetchIsMessageDeleted()) {
                if (selectedMessages.size() == 0) {
                    chatFragment.G = true;
                    chatFragment.L0();
                }
                chatFragment.c(chatMessages);
                return;
            } else if (chatFragment.G) {
                return;
            }
            // Messages that pass every check above are handed to chatFragment.b.
            chatFragment.b(chatMessages);
        }
    }

    /**
     * Displays a translated message
     *
     * @param chatMessages      ChatMessage object
     * @param showTransaltedMsg Boolean for if translated message or original message is to be displayed
     */
    private void showTranslatedDialog(final RealmChatMessage chatMessages, final Boolean showTransaltedMsg) {
        // A new dialog is built on each call and replaces the field. The back button's lambda
        // reads the field, so it cancels the newest dialog.
        translateDialog = new Dialog(context);
        translateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final ProfileCardBinding2 dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_show_translated_message, null, false);
        translateDialog.setContentView(dialogBinding.getRoot());
        translateDialog.setCanceledOnTouchOutside(true);

        // With no header URI, the dialog shows the first character of translatedText instead of an
        // avatar. setTranslation must have supplied non-empty text by then, because substring(0,
        // 1) needs at least one character.
        if (headerImageUri != null) {
            dialogBinding.emailText.setVisibility(View.GONE);
            dialogBinding.avatarView.setImageURI(headerImageUri);
        } else {
            dialogBinding.emailText.setVisibility(View.VISIBLE);
            dialogBinding.emailText.setText(translatedText.substring(0, 1));
        }
        dialogBinding.phoneText.setText(translatedText);
        // The flag picks which text goes into which box. false puts the original in nameText and
        // the translation in addressText, true swaps them, and the two language labels swap along
        // with them.
        if (!showTransaltedMsg) {

            dialogBinding.nameText.setText(AppUtils.decodeString(chatMessages.fetchMessage()));
            dialogBinding.addressText.setText(AppUtils.decodeString(chatMessages.fetchTrMsg()));
            dialogBinding.titleText.setText(chatMessages.fetchTargetTrLanguage());
            dialogBinding.subtitleText.setText(chatMessages.fetchSourceTrLanguage());
        } else {
            dialogBinding.addressText.setText(AppUtils.decodeString(chatMessages.fetchMessage()));
            dialogBinding.nameText.setText(AppUtils.decodeString(chatMessages.fetchTrMsg()));
            dialogBinding.titleText.setText(chatMessages.fetchSourceTrLanguage());
            dialogBinding.subtitleText.setText(chatMessages.fetchTargetTrLanguage());
        }
        dialogBinding.headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removed first so the sizing runs only on the first layout pass, even though
                // setHeight triggers another pass.
                dialogBinding.headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Each text box gets half the header height minus the info row. For example, a 900
                // px header and a 150 px info row give 300 px per box, and the scrolling movement
                // method lets longer text scroll inside that height.
                int height = dialogBinding.headerLayout.getMeasuredHeight() / 2 - dialogBinding.infoLayout.getMeasuredHeight();
                dialogBinding.nameText.setHeight(height);
                dialogBinding.addressText.setHeight(height);
                dialogBinding.nameText.setMovementMethod(new ScrollingMovementMethod());
                dialogBinding.addressText.setMovementMethod(new ScrollingMovementMethod());


            }
        });
        dialogBinding.backButton.setOnClickListener(view -> translateDialog.cancel());
        translateDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        translateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        translateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        translateDialog.show();

    }

    /**
     * Shows a resend dialog
     *
     * @param messageId     Message's ID
     * @param position      Position of the message
     * @param mediaType     Message's media type
     * @param positionError Position of the item to remove when the message is deleted
     */
    private void showResendDialog(final Integer messageId, final Integer position, final String mediaType,
                                  final int positionError) {
        // btnThird resends, btnFirst closes and btnSecond deletes. Every call in this file passes
        // the same value for position and positionError.
        resendDialog = new Dialog(context);
        resendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final ThreeButtonBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_resend_message, null, false);
        resendDialog.setContentView(dialogBinding.getRoot());
        resendDialog.setCanceledOnTouchOutside(true);

        dialogBinding.btnThird.setOnClickListener(view -> {
            // mediaType is the caller's label ("video", "audio", "image" or "document"), while
            // messageType below is the stored media type code.
            if (mediaType.equals("video")) {
                PendingMessage pendingMessage = new PendingMessage();
                pendingMessage.setServerId(messageId.intValue());

                try {
                    // A null filter or id is caught and logged, and the pending message then goes
                    // out without a conversation id.
                    pendingMessage.setConversationId(messageFilter.getConversationId().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pendingMessage.setMessageTime(messages.get(position).fetchMessageTime());
                pendingMessage.setMediaSize(messages.get(position).fetchMediaSize());
                String thumbnail = messages.get(position).fetchMediaThumbnailLocal();
                String mediaLocal = messages.get(position).fetchMediaLocal();
                String messageType = messages.get(position).fetchMediaType();
                String caption = messages.get(position).fetchMediaCompressed();
                MediaFileInfo mediaFileInfo;

                mediaFileInfo = new MediaFileInfo();
                // The local video path is used both as a File and as a path string. A thumbnail
                // File is added only when a local thumbnail path exists.
                mediaFileInfo.setFinalFile(new File(messages.get(position).fetchMediaLocal()));
                mediaFileInfo.setFilePath(messages.get(position).fetchMediaLocal());
                mediaFileInfo.setVideoThumbnail(messages.get(position).fetchMediaThumbnailLocal());
                if (messages.get(position).fetchMediaThumbnailLocal() != null && !messages.get(position).fetchMediaThumbnailLocal().equals("")) {
                    File fileThumbnail1 = new File(messages.get(position).fetchMediaThumbnailLocal());
                    mediaFileInfo.setVideoThumbnailFile(fileThumbnail1);
                }
                // Video resends are posted as a MessageBundle on the default EventBus. This
                // adapter only posts the event; the subscriber to that event carries out the
                // resend.
                EventBus.getDefault().post(new MessageBundle(messageFilter, caption, messageId, thumbnail, mediaLocal, messageType, pendingMessage, mediaFileInfo));
            } else if (mediaType.equals("audio") || mediaType.equals("image")
                    || mediaType.equals("document")) {
                PendingMessage pendingMessage = new PendingMessage();
                pendingMessage.setServerId(messageId.intValue());

                try {
                    pendingMessage.setConversationId(messageFilter.getConversationId().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pendingMessage.setMessageTime(messages.get(position).fetchMessageTime());
                String messageType = messages.get(position).fetchMediaType();
                LabeledText labeledText;

                // A gif (type "10") with no local file resends its remote URL fetchMedia(). Every other
                // case uses the local path fetchMediaLocal().
                String uri = messageType.equals("10") &&
                        (messages.get(position).fetchMediaLocal() == null || messages.get(position).fetchMediaLocal().equals("")) ?
                        messages.get(position).fetchMedia() : messages.get(position).fetchMediaLocal();
                // Other media go out as a LabeledText carrying the chosen URI, the media type code
                // and the pending message.
                labeledText = new LabeledText(uri, messageType, pendingMessage);

                EventBus.getDefault().post(labeledText);
            }
            // The item is rebound after the post, so its widgets are redrawn from the current list
            // entry.
            notifyItemChanged(position);
            resendDialog.dismiss();
        });

        dialogBinding.btnFirst.setOnClickListener(view -> resendDialog.dismiss());

        dialogBinding.btnSecond.setOnClickListener(view -> {
            // The item is removed from the list only when the store reports a successful delete;
            // on failure the dialog stays open. A positionError of -1 deletes from the store
            // without touching the list.
            if (realmManager.deleteMessageById(messageId)) {
                if (-1 != positionError) {
                    messages.remove(positionError);
                    notifyItemRemoved(positionError);
                }
                resendDialog.dismiss();
            }
        });
        // Window styling is applied after the content is set, so the dialog fills the width and
        // shows the layout's own background.
        resendDialog.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        resendDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resendDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        resendDialog.show();

    }

    /**
     * Loads an image with Glide using a placeholder
     *
     * @param imageUri  Image URI
     * @param imageView Target image view
     */
    private void loadBlurredImage(final String imageUri, final ImageView imageView) {
        // Despite the name, no blur is applied here. The image loads as it is, with the
        // friend-bubble drawable as placeholder. The options are set as defaults on the
        // RequestManager for this context before the load.
        RequestOptions options = new RequestOptions();

        options.placeholder(R.drawable.bg_chat_bubble_friend_image);
        RequestManager glide = Glide.with(context);
        glide.applyDefaultRequestOptions(options);
        glide.load(imageUri).into(imageView);
    }

    /**
     * Checks if all participants have received the message
     *
     * @param position Position of the message whose delivery is to be checked
     * @return True if delivered to everyone, false if not
     */
    private Boolean isAllDelivered(Integer position) {
        // Same recipient arithmetic as isAllRead, but compared with fetchDeliveredTo(). Example:
        // fetchFriendId() "5,7,9", fetchExitedBy() "9", user 5 gives recipients [7];
        // fetchDeliveredTo() "7,,5" becomes ["7", "", "5"], then [7] after dropping the user and
        // the blank, so the result is true.
        String[] seenList = null;
        String[] deliveredList = null;
        String[] status;
        String[] rdelivery;
        String[] left;
        if (messages.get(position).fetchFriendId() != null) {
            seenList = messages.get(position).fetchFriendId().split(",");
        }


        if (messages.get(position).fetchDeliveredTo() != null) {
            if (!messages.get(position).fetchDeliveredTo().equals("NONE")) {
                deliveredList = messages.get(position).fetchDeliveredTo().split(",");
            }
        }


        if (messages.get(position).fetchExitedBy() != null) {
            if (!messages.get(position).fetchExitedBy().equals("NONE")) {
                status = messages.get(position).fetchExitedBy().split(",");
            } else {
                status = null;
            }
        } else {
            status = null;
        }

        // A null fetchFriendId() gives false at once, which also avoids the null deliveredList that a "NONE"
        // fetchDeliveredTo() would leave.
        if (seenList != null) {
            if (status != null) {
                for (String aStatus : status) {
                    seenList = ArrayUtils.removeElement(seenList, aStatus);
                }
            }
            left = ArrayUtils.removeElement(seenList, userId.toString());
            // The delivered list is used without a null check. updateMessageStatus reaches this
            // method only after finding fetchDeliveredTo() non-null and not "NONE".
            rdelivery = deliveredList;

            rdelivery = ArrayUtils.removeElement(rdelivery, userId.toString());
            rdelivery = ArrayUtils.removeElement(rdelivery, "");

            // The set removes repeated ids, so a recipient reported twice still matches once.
            Set<String> set = new HashSet<>(Arrays.asList(rdelivery));
            rdelivery = set.toArray(new String[set.size()]);

            Arrays.sort(left);
            Arrays.sort(rdelivery);
            if (Arrays.equals(left, rdelivery)) {
                // Equal but empty arrays, as when no recipient is left after leavers and the user
                // are removed, return false.
                return left.length != 0 && rdelivery.length != 0;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Opens any location in map
     *
     * @param position Position of location message
     */
    private void openMap(int position) {
        String location = messages.get(position).fetchLatitude();
        String locationTitle = messages.get(position).fetchLongitude();
        String loc = messages.get(position).fetchLocationName();
        String locationAddress = messages.get(position).fetchLocationAddress();

        // Only fetchLocationName() goes into the query; the other fields read above are not used. The intent is
        // limited to the Maps app, and resolveActivity skips the launch when that app is missing.
        String map = "http://maps.google.com/maps?q=" + loc;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(map));
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // The slide transition is applied right after startActivity, which is where
            // overridePendingTransition has to be called to affect this launch.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.exit);
        }
    }

    /**
     * Initializes text-to-speech and speaks out the message passed to it
     *
     * @param msg              Message (ChatMessage) object
     * @param isTxTranslatedMS Boolean which checks for translated or original text
     */
    private void speakMessage(RealmChatMessage msg, final Boolean isTxTranslatedMS) {
        // The engine initializes asynchronously, and the rest of the work happens in onInit. The
        // callers set speakingView and speakingPosition right after this call, and the callbacks
        // below read and reset them.
        speech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    int result;

                    if (!isTxTranslatedMS) {
                        // fetchSourceTrLanguage() is the original language and fetchTrLanguage() the translated one. The flag
                        // picks which language and which text, fetchMessage() or fetchTrMsg(), are used together.
                        result = speech.setLanguage(new Locale(msg.fetchSourceTrLanguage()));
                    } else {
                        result = speech.setLanguage(new Locale(msg.fetchTrLanguage()));
                    }

                    // A missing or unsupported language stops the blink and frees
                    // speakingPosition, so a later tap starts fresh.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        speakingView.clearAnimation();
                        scaleAnimation.setAnimationListener(null);
                        fadeAnimation.setAnimationListener(null);
                        speakingPosition = -1;
                    } else {
                        speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String utteranceId) {

                            }

                            @Override
                            public void onDone(String utteranceId) {
                                // After the utterance ends, the engine is stopped and shut down.
                                // The blink loop ends by clearing the view's animation and nulling
                                // both listeners.
                                speech.stop();
                                speech.shutdown();
                                speakingView.clearAnimation();
                                scaleAnimation.setAnimationListener(null);
                                fadeAnimation.setAnimationListener(null);
                                speakingPosition = -1;
                            }

                            @Override
                            public void onError(String utteranceId) {

                            }
                        });
                        // The key "utteranceId" is the value of
                        // TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID. The progress listener gets
                        // callbacks only for utterances spoken with an id, and the message's
                        // server id serves as that id.
                        HashMap<String, String> myHashAlarm = new HashMap<>();
                        myHashAlarm.put("utteranceId", String.valueOf(msg.fetchServerId()));
                        if (!isTxTranslatedMS) {
                            // QUEUE_FLUSH drops anything still queued on this engine before the
                            // new text is spoken.
                            speech.speak(msg.fetchMessage(), TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                        } else {
                            speech.speak(msg.fetchTrMsg(), TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                        }
                    }
                }
            }
        });
    }

    /**
     * Initializes blur transformation for images
     */
    private void initBlurTransform() {
        blurTransform = new Transformation() {
            @Override
            public Bitmap transform(Bitmap bitmap) {
                // A radius of 10 is passed to BlurHelper.blur together with the decoded bitmap.
                int radius = 10;
                Bitmap blurBitmap = BlurHelper.blur(context, bitmap, radius);
                // Picasso's Transformation contract asks for the source bitmap to be recycled when
                // a different bitmap is returned, which is the case here.
                bitmap.recycle();
                return blurBitmap;

            }

            @Override
            public String key() {
                // Picasso adds this key to the request's cache key, so blurred and unblurred loads
                // of the same URI are cached apart.
                return "blur()";
            }
        };
    }

    /**
     * Finds the message of a recipient in the delivered list
     *
     * @param conversation Conversation object
     * @return Message found for the last matching recipient, or null
     */
    public RealmChatMessage findDeliveredMessage(final ConversationMessage2 conversation) {
        // A list of "NONE" returns null at once. Otherwise each id other than the current user is
        // passed to updateMessageRecipient with true, and the result of the last such call is
        // returned. Example: "5,7,9" with user 5 updates for 7, then 9, and returns the result for
        // 9; "5" alone returns null.
        if (!conversation.getDeliveredTo().equals("NONE")) {
            RealmChatMessage recipientId = null;
            String[] readList = conversation.getDeliveredTo().split(",");
            readList = ArrayUtils.removeElement(readList, "");
            for (String read : readList) {
                // The isEmpty check catches blanks that removeElement left, since it drops only
                // the first empty entry.
                if (!TextUtils.isEmpty(read) && !read.equals(userId.toString())) {
                    recipientId = realmManager.updateMessageRecipient(String.valueOf(conversation.getMessageId()), read, true);
                }
            }
            return recipientId;
        }
        return null;
    }

    /**
     * Sets the conversation and refreshes the list
     *
     * @param conversation Conversation object
     */
    public void setConversation(Conversation conversation) {
        // Rebinding is posted to the UI thread, so this can be called from another thread.
        // Group-info taps and resend checks read the conversation afterwards.
        this.conversation = conversation;
        ((Activity) context).runOnUiThread(() -> notifyDataSetChanged());
    }

    /**
     * Setter for the permission listener
     *
     * @param permissionListener PermissionHelper object
     */
    public void setPermissionListener(PermissionHelper permissionListener) {
        // Must be set before any download tap on API 23 and above, because those taps call it
        // directly.
        this.permissionListener = permissionListener;
    }

    /**
     * Starts an audio ("3") or video call with the other participant of a message
     */
    public void startCall(Integer position, String callType) {
        // Looks up the message at this position and delegates. Taps on missed-call system lines
        // use this overload.
        startCall(messages.get(position), callType);
    }

    /**
     * Starts an audio ("3") or video call with the other participant of the given message (for a
     * chat with no messages yet, a record of the chat itself)
     */
    public void startCall(RealmChatMessage message, String callType) {

        // When the fragment's B is 1 and c_4 is "0", no call is placed. Instead unblockUser is
        // called on the fragment's view model with the fragment's b and translatedText.
        if (chatFragment.B != null && chatFragment.B == 1 && chatFragment.c_4.equals("0")) {
            ChatFragment.binding.getViewModel().unblockUser(chatFragment.b, translatedText);
        } else {
            Gson gson = new GsonBuilder().create();

            String friendId;
            // The other party is whichever of fetchFriendId() and fetchUserId() is not the current user.
            if (message.fetchFriendId().equals(this.userId.toString())) {
                friendId = message.fetchUserId();
            } else {
                friendId = message.fetchFriendId();
            }
            // buildUserInfo must return a record for the other party. Its token, device type,
            // name, picture and stream id are copied into a new object field by field.
            UserDeviceInfo friendReceivers = realmManager.buildUserInfo(friendId);

            // The participant list holds the other party first and the current user second, and it
            // reaches the call screen as JSON.
            List<UserDeviceInfo> Intentrecivers = new ArrayList<>();
            UserDeviceInfo usersDeviceInfo = new UserDeviceInfo();

            usersDeviceInfo.setUserId(friendReceivers.getUserId());
            usersDeviceInfo.setDeviceToken(friendReceivers.getDeviceToken());
            usersDeviceInfo.setDeviceType(friendReceivers.getDeviceType());
            usersDeviceInfo.setFullName(friendReceivers.getFullName());
            usersDeviceInfo.setProfilePic(friendReceivers.getProfilePic());
            usersDeviceInfo.setStreamId(friendReceivers.getStreamId());

            Intentrecivers.add(usersDeviceInfo);

            PojoLoginData self = realmManager.getCurrentUserData();
            UserDeviceInfo usersDeviceInfo1 = new UserDeviceInfo();

            usersDeviceInfo1.setUserId(self.getUserId());
            usersDeviceInfo1.setDeviceToken(self.getDeviceToken());
            usersDeviceInfo1.setDeviceType(self.getDeviceType());
            usersDeviceInfo1.setFullName(self.getFullName());
            usersDeviceInfo1.setProfilePic(self.getProfilePic());
            usersDeviceInfo1.setStreamId(self.getStream_id().intValue());

            Intentrecivers.add(usersDeviceInfo1);

            CallNotificationData callNotificationData = new CallNotificationData();

            callNotificationData.setReceiverId(String.valueOf(friendReceivers.getUserId()));
            callNotificationData.setConversationName(friendReceivers.getFullName());
            // isGroup is fixed at "0", so this path builds one-to-one calls only.
            callNotificationData.setIsGroup("0");

            callNotificationData.setCallType(callType);

            callNotificationData.setConversationId(String.valueOf(message.fetchConversationId()));

            callNotificationData.setType("");
            callNotificationData.setSenderId(String.valueOf(self.getUserId()));
            callNotificationData.setSenderName(self.getFullName());
            callNotificationData.setConversationImage(friendReceivers.getProfilePic());
            callNotificationData.setConversationCreatedOn("");

            callNotificationData.setCreatedBy("");
            // Whole seconds since the epoch, as text, make the call id differ between calls in the
            // same conversation that are at least a second apart.
            String unique_id = Long.valueOf(System.currentTimeMillis() / 1000).toString();

            // The call id starts with the resource id number, not the resource text
            StringBuilder callId;
            if (callType.equals("3")) {
                callId = new StringBuilder().append(R.string.audio_call_initial);
            } else {
                callId = new StringBuilder().append(R.string.video_call_initial);
            }
            // Example: with prefix P, conversation 42, sender 7 and unique_id "1000", the id is P
            // followed by "4271000".
            callNotificationData.setAgoraCallId(callId.append(message.fetchConversationId()).append(message.fetchUserId())
                    .append(unique_id).toString());

            String MESSAGE = gson.toJson(callNotificationData);
            String SendReceivers = gson.toJson(Intentrecivers);

            try {
                // The serialized data is parsed once only to log a JSON error; the intent gets the
                // string either way.
                new JSONObject(MESSAGE);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent;
            // "3" opens the audio screen, which also gets the profile picture; any other type
            // opens the video screen.
            if (callType.equals("3")) {
                intent = new Intent(context, AudioCallActivity.class);
                intent.putExtra("pojoMessage", MESSAGE);
                intent.putExtra("intentParticipants", SendReceivers);
                intent.putExtra("is_called", true);
                intent.putExtra("username", friendReceivers.getFullName());
                intent.putExtra("profile_pic", friendReceivers.getProfilePic());
            } else {
                intent = new Intent(context, VideoCallActivity.class);
                intent.putExtra("pojoMessage", MESSAGE);
                intent.putExtra("intentParticipants", SendReceivers);
                intent.putExtra("is_called", true);
                intent.putExtra("username", friendReceivers.getFullName());
            }

            context.startActivity(intent);
        }
    }


    /**
     * Sets header image and name text used by the translation dialog
     *
     * @param uri            Uri of sender profile picture
     * @param translatedText Header text
     */
    public void setTranslation(String uri, String translatedText) {
        // Only stores the values. The next translation dialog and the next unblock call read them.
        this.headerImageUri = uri;
        this.translatedText = translatedText;
    }


    /**
     * Updates message list and loads new messages
     */
    public void updateMessages(List<RealmChatMessage> realmChatMessages) {
        // Full refresh: the list is replaced, every item is rebound, and then chatFragment.a(true)
        // is called.
        messages = new ArrayList<>();
        messages.addAll(realmChatMessages);
        notifyDataSetChanged();
        chatFragment.a(true);
    }

    public void updateMessageAt(List<RealmChatMessage> realmChatMessages, int position, boolean showHighlight) {
        // Setting highlightedPosition before notifyItemChanged makes that rebind call
        // flashHighlight.
        if (showHighlight) {
            highlightedPosition = position;
        }
        // The whole list is swapped but only this position is rebound. Other items keep their
        // bound views until something rebinds them.
        messages = new ArrayList<>();
        messages.addAll(realmChatMessages);
        notifyItemChanged(position);

        // chatFragment.a(true) is called only when no highlight was requested.
        if (!showHighlight) {
            chatFragment.a(true);
        }
    }

    /**
     * Updates user selection indicator on messages
     *
     * @param chatMessages      List of selected messages
     * @param realmChatMessages List of chat messages
     */
    public void updateSelection(List<ConversationMessage2> chatMessages, List<RealmChatMessage> realmChatMessages) {
        // Every item is rebound, because selection mode changes the listeners and backgrounds of
        // all items, not only the toggled one.
        messages = new ArrayList<>();
        messages.addAll(realmChatMessages);
        selectedMessages = new ArrayList<>();
        selectedMessages.addAll(chatMessages);
        // An empty selection sets noSelection, so the next binds drop the root click listeners.
        noSelection = selectedMessages.size() == 0;
        notifyDataSetChanged();
    }

    /**
     * Finds the message of a recipient in the read list
     *
     * @param conversation Conversation object
     * @return Message found for the last matching recipient, or null
     */
    public RealmChatMessage findReadMessage(final ConversationMessage2 conversation) {
        // Same walk as findDeliveredMessage, over the read list and with false as the last
        // argument to updateMessageRecipient.
        if (!conversation.getReadBy().equals("NONE")) {
            RealmChatMessage recipientId = null;
            String[] readList = conversation.getReadBy().split(",");
            readList = ArrayUtils.removeElement(readList, "");
            for (String read : readList) {
                if (!TextUtils.isEmpty(read) && !read.equals(userId.toString())) {
                    recipientId = realmManager.updateMessageRecipient(String.valueOf(conversation.getMessageId()), read, false);
                }
            }
            return recipientId;
        }
        return null;
    }

    /**
     * Stops an ongoing audio playback
     */
    public void stopPlayback() {
        // Acts only on a player that is playing; a paused one keeps its state. Unlike stopAudio,
        // it nulls mediaPlayer, so later binds skip restoring progress. It resets the widgets of
        // the last tapped item rather than widgets passed in.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                playButton.setImageResource(R.drawable.ic_audio_play);
                playProgress.setProgress(0);
                isAudioPlaying = false;
                playingPosition = -1;
            }
            // The ticker is removed even when nothing was playing, which also stops the seek-bar
            // updates of a paused note.
            if (progressRunnable != null) {
                handler.removeCallbacks(progressRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds by position against messages. The listeners set below capture this position and read
     * the list again when they fire.
     */
    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        // A blank message is the fallback if the lookup throws. The fetchIsMessageDeleted() toggle touches
        // chatUserBinding, which only exists for type 1; for other types the exception is caught
        // here.
        RealmChatMessage chatMessages = new RealmChatMessage();
        try {
            chatMessages = messages.get(position);
            if (chatMessages.fetchIsMessageDeleted()) {
                holder.chatUserBinding.reactionLayout.setVisibility(View.GONE);
            } else {
                holder.chatUserBinding.reactionLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The holder's view type was computed from this same message, so each case uses only the
        // binding its constructor filled. Type 1 goes to the holder's own method.
        switch (holder.getItemViewType()) {
            case 1:
                holder.bindTextMessage(chatMessages, position);
                break;

            case 2: {
                // A final copy of the message for the listeners below, which run later.
                final RealmChatMessage message = chatMessages;
                // Friend text made only of emoji is enlarged: one emoji at 40 sp, two at 32, three
                // at 24, anything else at 15.
                switch (countEmojis(AppUtils.decodeString(chatMessages.fetchMessage()))) {
                    case 1:
                        holder.friendMessageBinding.timeText.setTextSize(40f);
                        break;

                    case 2:
                        holder.friendMessageBinding.timeText.setTextSize(32f);
                        break;

                    case 3:
                        holder.friendMessageBinding.timeText.setTextSize(24f);
                        break;

                    default:
                        holder.friendMessageBinding.timeText.setTextSize(15f);
                        break;
                }
                // The sender name is shown only in group chats (fetchIsGroup() not "0").
                if (chatMessages.fetchIsGroup().equals("0")) {
                    holder.friendMessageBinding.label1Text.setVisibility(View.GONE);
                } else {
                    holder.friendMessageBinding.label1Text.setVisibility(View.VISIBLE);
                    holder.friendMessageBinding.label1Text.setText(AppUtils.decodeString(chatMessages.fetchFullName()));
                }
                // fetchIsTranslated() "0" means the message is not translated, so the raw text is shown with
                // links.
                if (chatMessages.fetchIsTranslated().equals("0")) {
                    holder.friendMessageBinding.timeText.setVisibility(View.VISIBLE);
                    holder.friendMessageBinding.menuLayout.setVisibility(View.GONE);
                    holder.friendMessageBinding.statusIconFive.setVisibility(View.GONE);
                    // The span is built once and shared by the link-preview click handler and the
                    // text view.
                    SpannableString spannableString = new SpannableString(AppUtils.decodeString(chatMessages.fetchMessage()));
                    holder.friendMessageBinding.statusIconOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (spannableString.toString().contains("youtu.be")) {
                                String url = spannableString.toString();
                                String[] result = url.split("youtu.be/");
                                PipProvider.getInstance((DashboardActivity) context)
                                        .setMode(PipController.Mode.FREE)
                                        .seekTo(0.0f)
                                        .showVideo(result[1])
                                        .showPopup(holder.friendMessageBinding.reactionsLayout);
                            }
                        }
                    });
                    // The link card needs all four preview fields non-empty; if any one is
                    // missing, the card is hidden.
                    if (chatMessages.fetchPreviewDesc() != null && !chatMessages.fetchPreviewDesc().equals("") &&
                            chatMessages.fetchPreviewImage() != null && !chatMessages.fetchPreviewImage().equals("")
                            && chatMessages.fetchPreviewUrl() != null && !chatMessages.fetchPreviewUrl().equals("")
                            && chatMessages.fetchPreviewTitle() != null && !chatMessages.fetchPreviewTitle().equals("")) {
                        holder.friendMessageBinding.reactionsLayout.setVisibility(View.VISIBLE);
                        holder.friendMessageBinding.label4Text.setText(chatMessages.fetchPreviewUrl());
                        holder.friendMessageBinding.label5Text.setText(chatMessages.fetchPreviewTitle());
                        holder.friendMessageBinding.label2Text.setText(chatMessages.fetchPreviewDesc());
                        // The preview image goes into statusIconOne, whose click is the youtu.be
                        // handler set above.
                        loadBlurredImage(chatMessages.fetchPreviewImage(), holder.friendMessageBinding.statusIconOne);
                    } else {
                        holder.friendMessageBinding.reactionsLayout.setVisibility(View.GONE);
                    }
                    // Linkify.ALL marks the span first. The second pass adds tel: links for phone
                    // numbers that pass AppUtils.phoneNumberFilter.
                    Linkify.addLinks(spannableString, Linkify.ALL);
                    holder.friendMessageBinding.timeText.setText(spannableString);
                    Linkify.addLinks(holder.friendMessageBinding.timeText, Patterns.PHONE, "tel:",
                            AppUtils.phoneNumberFilter, Linkify.sPhoneNumberTransformFilter);
                    // LinkMovementMethod makes the link spans in the text view respond to taps.
                    holder.friendMessageBinding.timeText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.friendMessageBinding.timeText.setLinkTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    holder.friendMessageBinding.statusIconFive.setVisibility(View.VISIBLE);
                    // fetchTranslationType() "3" means voice-only translation: the text is hidden and the speaker is
                    // shown with left padding.
                    if (chatMessages.fetchTranslationType().equals("3")) {
                        holder.friendMessageBinding.timeText.setVisibility(View.GONE);
                        holder.friendMessageBinding.menuLayout.setVisibility(View.VISIBLE);
                        // 30 px of left padding goes on the translation icon while the text is
                        // hidden.
                        holder.friendMessageBinding.statusIconFive.setPadding(30, 0, 0, 0);
                    } else {
                        holder.friendMessageBinding.timeText.setVisibility(View.VISIBLE);
                        holder.friendMessageBinding.menuLayout.setVisibility(View.GONE);
                        try {
                            // The translation is shown unless the view currently holds the
                            // placeholder text or the message is deleted. In those cases the text
                            // is set in bold italics: the deleted message's translation, or the
                            // placeholder.
                            if (!holder.friendMessageBinding.timeText.getText().toString().equals(context.getResources().getString(R.string.this_message_cannot_be_displayed)) && (chatMessages.fetchIsMessageDeleted() == null || !chatMessages.fetchIsMessageDeleted())) {
                                holder.friendMessageBinding.timeText.setText(AppUtils.decodeString(chatMessages.fetchTrMsg()));
                            } else {
                                SpannableString spannableString;
                                if (chatMessages.fetchIsMessageDeleted() != null && chatMessages.fetchIsMessageDeleted()) {
                                    spannableString = new SpannableString(AppUtils.decodeString(chatMessages.fetchTrMsg()));
                                } else {
                                    spannableString = new SpannableString(context.getResources().getString(R.string.this_message_cannot_be_displayed));
                                }
                                spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString.length(), 0);
                                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
                                holder.friendMessageBinding.timeText.setText(spannableString);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        holder.friendMessageBinding.statusIconFive.setPadding(0, 0, 0, 0);
                    }
                }
                // Shared helpers fill the date header, reply preview and selection background.
                // applyReadMore then gets this text view with a limit of 40.
                showDateHeader(holder.friendMessageBinding.divider, position);
                showReplyPreview(holder.friendMessageBinding.bottomDivider, chatMessages);
                highlightIfSelected(holder.friendMessageBinding.contentLayout,
                        holder.friendMessageBinding.bubbleLayout, chatMessages);
                AppUtils.applyReadMore(holder.friendMessageBinding.timeText, 40, context.getString(R.string.read_more), true);
                if (highlightedPosition == position) {
                    flashHighlight(holder.friendMessageBinding.bubbleLayout);
                }
                // Placeholder messages get no selection listener, so they cannot be long-pressed
                // into a selection.
                if (!holder.friendMessageBinding.timeText.getText().toString().equals(context.getResources().getString(R.string.this_message_cannot_be_displayed))) {
                    setSelectionListener(holder.friendMessageBinding.bubbleLayout, position);
                }
                if (!holder.friendMessageBinding.timeText.getText().toString().equals(context.getResources().getString(R.string.this_message_cannot_be_displayed))) {
                    setMessageTime(holder.friendMessageBinding.nameText, chatMessages);
                }
                // A long-press on the text is forwarded to the bubble, whose listener starts a
                // selection.
                holder.friendMessageBinding.timeText.setOnLongClickListener(v -> {
                    holder.friendMessageBinding.bubbleLayout.performLongClick();
                    return true;
                });
                // Selection mode: the translation controls lose their listeners, and a tap on the
                // text is forwarded to the bubble to toggle the message.
                if (selectedMessages.size() != 0) {
                    holder.friendMessageBinding.menuLayout.setOnClickListener(null);
                    holder.friendMessageBinding.statusIconFive.setOnClickListener(null);
                    holder.friendMessageBinding.menuLayout.setClickable(false);
                    holder.friendMessageBinding.timeText.setOnClickListener(null);
                    holder.friendMessageBinding.timeText.setClickable(false);
                    holder.friendMessageBinding.timeText.setOnClickListener(v -> {
                        holder.friendMessageBinding.bubbleLayout.performClick();
                    });
                } else {
                    holder.friendMessageBinding.timeText.setClickable(true);
                    holder.friendMessageBinding.menuLayout.setClickable(true);
                    holder.friendMessageBinding.menuLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Read-aloud applies only to voice-only translations (type "3").
                            if (message.fetchTranslationType().equals("3")) {
                                // A playing voice note is stopped and its item rebound, so its
                                // button goes back to the play icon.
                                if (-1 != playingPosition) {
                                    notifyItemChanged(playingPosition);
                                    stopPlayback();
                                }
                                // Tapping the item that is speaking stops speech and returns.
                                // Tapping another item stops the current speech and goes on to
                                // read this one.
                                if (speakingPosition != -1) {
                                    if (speakingPosition == position) {
                                        stopSpeech();
                                        return;
                                    } else {
                                        stopSpeech();
                                    }
                                }
                                // true reads fetchTrMsg() in fetchTrLanguage(), while the speaker
                                // icon statusIconTwo blinks.
                                speakMessage(message, true);
                                startBlinkAnimation(holder.friendMessageBinding.statusIconTwo);
                                speakingPosition = position;
                                speakingView = holder.friendMessageBinding.statusIconTwo;
                            }
                        }
                    });
                    holder.friendMessageBinding.statusIconFive.setOnClickListener(view -> {
                        // The translation dialog opens for translated messages that are not
                        // voice-only, with the translation in the first box.
                        if (message.fetchIsTranslated().equals("1")) {
                            if (!message.fetchTranslationType().equals("3")) {
                                showTranslatedDialog(message, true);
                            }
                        }
                    });
                }
                break;
            }


            // System events: group changes for group chats (fetchIsGroup() "1"), and language changes and
            // missed calls in one-to-one chats. Unknown codes show an empty line.
            case -2: {
                // System lines reuse their layout's date header, and the icon stays hidden unless
                // a missed-call case shows it.
                showDateHeader(holder.dateBinding.viewDivider, position);
                holder.dateBinding.ivIcon.setVisibility(View.GONE);
                String msgContent;
                if (chatMessages.fetchIsGroup().equals("1")) {
                    // fetchAction() is the event code. fetchActionDoneBy() is the user who acted and fetchActionDoneOn() the user or
                    // users affected; for code "10", fetchActionDoneOn() is a comma list.
                    switch (chatMessages.fetchAction()) {
                        case "1":
                            // Code "1", group created: the creator sees their own wording, and
                            // everyone else sees who created the group and that they were added.
                            if (chatMessages.fetchUserId().equals(userId.toString())) {
                                msgContent = context.getResources().getString(R.string.you_created_group) + "  \"" + AppUtils.decodeString(chatMessages.fetchConversationName()) + "\"";
                            } else {
                                msgContent = chatMessages.fetchFullName() + " "
                                        + context.getResources().getString(R.string.created_group) + " \"" + AppUtils.decodeString(chatMessages.fetchConversationName()) + "\" "
                                        + context.getResources().getString(R.string.and) + " "
                                        + context.getResources().getString(R.string.added_you);
                            }
                            break;
                        case "3": {
                            // Code "3", member removed: both user records are looked up first, and
                            // whichever wording applies uses them.
                            UserDeviceInfo removedUser = realmManager.buildUserInfo(chatMessages.fetchActionDoneOn());
                            UserDeviceInfo removedBy = realmManager.buildUserInfo(chatMessages.fetchActionDoneBy());
                            if (chatMessages.fetchActionDoneBy() != null && this.userId.toString().equals(chatMessages.fetchActionDoneBy())) {
                                msgContent = context.getResources().getString(R.string.youu) + " "
                                        + context.getResources().getString(R.string.removed) + " "
                                        + removedUser.getFullName();
                            } else if (chatMessages.fetchActionDoneBy() != null && chatMessages.fetchActionDoneOn() != null && !this.userId.toString().equals(chatMessages.fetchActionDoneBy()) && !this.userId.toString().equals(chatMessages.fetchActionDoneOn())) {
                                msgContent = removedBy.getFullName() + " "
                                        + context.getResources().getString(R.string.removed) + " "
                                        + removedUser.getFullName();
                            } else {
                                // The remaining case covers the current user being the one
                                // removed, and missing ids; it names the remover.
                                msgContent = removedBy.getFullName() + " "
                                        + context.getResources().getString(R.string.removed) + " "
                                        + context.getResources().getString(R.string.youu);
                            }
                            break;
                        }
                        case "4":
                            // Codes "4" and "5", admin granted or revoked: the target is worded as
                            // you when it is the current user.
                            if (chatMessages.fetchActionDoneOn() != null && chatMessages.fetchActionDoneOn().equals
                                    (this.userId.toString())) {
                                msgContent = context.getResources().getString(R.string.youu) + " "
                                        + context.getResources().getString(R.string.are_now_an_admin);
                            } else {
                                msgContent = realmManager.buildUserInfo(chatMessages.fetchActionDoneOn()).getFullName() + " "
                                        + context.getResources().getString(R.string.is_now_an_admin);
                            }
                            break;
                        case "5":
                            if (chatMessages.fetchActionDoneOn() != null && chatMessages.fetchActionDoneOn().equals(
                                    this.userId.toString())) {
                                msgContent = context.getResources().getString(R.string.youu) + " "
                                        + context.getResources().getString(R.string.are_no_longer_an_admin);
                            } else {
                                msgContent = realmManager.buildUserInfo(chatMessages.fetchActionDoneOn()).getFullName() + " "
                                        + context.getResources().getString(R.string.is_no_longer_an_admin);
                            }
                            break;
                        case "6":
                            // Codes "6" to "9" start with you or the sender's full name and then
                            // append a fixed phrase; "7" also quotes the new subject.
                            if (chatMessages.fetchActionDoneBy() != null && chatMessages.fetchActionDoneBy().equals(
                                    this.userId.toString())) {
                                msgContent = context.getResources().getString(R.string.youu);
                            } else {
                                msgContent = chatMessages.fetchFullName();
                            }
                            msgContent += " " + context.getResources().getString(R.string.changed_this_group_icon);
                            break;
                        case "7":
                            if (chatMessages.fetchActionDoneBy() != null && chatMessages.fetchActionDoneBy().equals(
                                    this.userId.toString())) {
                                msgContent = context.getResources().getString(R.string.youu);
                            } else {
                                msgContent = chatMessages.fetchFullName();
                            }
                            msgContent += " " + context.getResources().getString(R.string.changed_group_subject_to) + " \"" +
                                    AppUtils.decodeString(chatMessages.fetchConversationName()) + "\"";
                            break;
                        case "8":
                            if (chatMessages.fetchActionDoneBy() != null && chatMessages.fetchActionDoneBy().equals(
                                    this.userId.toString())) {
                                msgContent = context.getResources().getString(R.string.youu);
                            } else {
                                msgContent = chatMessages.fetchFullName();
                            }
                            msgContent += " " + context.getResources().getString(R.string.left_group);
                            break;
                        case "9":
                            if (chatMessages.fetchActionDoneBy() != null && chatMessages.fetchActionDoneBy().equals(
                                    this.userId.toString())) {
                                msgContent = context.getResources().getString(R.string.youu);
                            } else {
                                msgContent = chatMessages.fetchFullName();
                            }
                            msgContent += " " + context.getResources().getString(R.string.changed_group_description);
                            break;
                        case "10":
                            if (chatMessages.fetchActionDoneBy() != null && this.userId.toString().equals(chatMessages.fetchActionDoneBy())) {
                                StringBuilder userNames = new StringBuilder();
                                // Example: fetchActionDoneOn() "3,4" builds the two full names
                                // joined by a comma with no space.
                                for (String user : chatMessages.fetchActionDoneOn().split(",")) {
                                    UserDeviceInfo addedUser = realmManager.buildUserInfo(user);
                                    if (userNames.toString().equals("")) {
                                        userNames = new StringBuilder(addedUser.getFullName());
                                    } else {
                                        userNames.append(",").append(addedUser.getFullName());
                                    }
                                }
                                msgContent = context.getResources().getString(R.string.youu) + " "
                                        + context.getResources().getString(R.string.added) + " " + userNames;
                            } else {
                                // When the current user is among those added, the line says the
                                // actor added you; otherwise it lists every added name.
                                String[] userName = chatMessages.fetchActionDoneOn().split(",");
                                boolean isContain = false;
                                for (String user : userName) {
                                    if (this.userId.toString().equals(user)) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                if (isContain) {
                                    msgContent = realmManager.buildUserInfo(chatMessages.fetchActionDoneBy()).getFullName() + " "
                                            + context.getResources().getString(R.string.added) + " "
                                            + context.getResources().getString(R.string.youu);

                                } else {
                                    StringBuilder userNames = new StringBuilder();
                                    String userName1 = realmManager.buildUserInfo(chatMessages.fetchActionDoneBy()).getFullName();
                                    for (String user : chatMessages.fetchActionDoneOn().split(",")) {
                                        UserDeviceInfo addedUser = realmManager.buildUserInfo(user);
                                        // A failed name lookup here is logged and that name is
                                        // skipped, so the list shows the rest.
                                        try {
                                            if (userNames.toString().equals("")) {
                                                userNames = new StringBuilder(addedUser.getFullName());
                                            } else {
                                                userNames.append(",").append(addedUser.getFullName());
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    msgContent = userName1 + " " + context.getResources().getString(R.string.added) + " " + userNames;
                                }
                            }
                            break;
                        case "12": {
                            holder.dateBinding.ivIcon.setVisibility(View.VISIBLE);
                            holder.dateBinding.ivIcon.setImageResource(R.drawable.ic_cancel_video_call);
                            String dateFormat;
                            // fetchCreatedAt() overrides fetchMessageTime() as the time of a missed call when it is set.
                            if (chatMessages.fetchCreatedAt() != null && !chatMessages.fetchCreatedAt().equals("")) {
                                dateFormat = chatMessages.fetchCreatedAt();
                            } else {
                                dateFormat = chatMessages.fetchMessageTime();
                            }
                            msgContent = context.getResources().getString(R.string.missed_video_call) + " " + context.getResources().getString(R.string.at) + " " + AppUtils.formatTimeOnly(dateFormat);
                            break;
                        }
                        case "13": {
                            holder.dateBinding.ivIcon.setVisibility(View.VISIBLE);
                            holder.dateBinding.ivIcon.setImageResource(R.drawable.ic_cancel_voice_call);
                            String rDate;
                            if (chatMessages.fetchCreatedAt() != null && !chatMessages.fetchCreatedAt().equals("")) {
                                rDate = chatMessages.fetchCreatedAt();
                            } else {
                                rDate = chatMessages.fetchMessageTime();
                            }
                            msgContent =
                                    context.getResources().getString(R.string.missed_voice_call) + " " + context.getResources().getString(R.string.at) + " " + AppUtils.formatTimeOnly(rDate);
                            break;
                        }
                        default:
                            holder.dateBinding.ivIcon.setVisibility(View.GONE);
                            msgContent = "";
                            break;
                    }

                } else {
                    switch (chatMessages.fetchAction()) {
                        // In one-to-one chats only "11", "12" and "13" produce text. "11" stays
                        // empty when the language string is missing or malformed.
                        case "11":
                            holder.dateBinding.ivIcon.setVisibility(View.GONE);
                            msgContent = "";
                            // A change by someone else is credited to fetchFullName(). A change by
                            // the current user, or with no actor, uses the you wording.
                            if (chatMessages.fetchActionDoneBy() != null && !chatMessages.fetchActionDoneBy().equals(this.userId.toString())) {
                                if (chatMessages.fetchChatLanguage() != null) {
                                    String[] language = chatMessages.fetchChatLanguage().split(",");
                                    // fetchChatLanguage() must be exactly "code,name". Any other shape leaves the
                                    // line empty.
                                    if (language.length == 2) {
                                        msgContent = chatMessages.fetchFullName() + " "
                                                + context.getResources().getString(R.string.changed_their_primary_language_to)
                                                + " " + language[1];
                                    }
                                }
                            } else if (chatMessages.fetchChatLanguage() != null) {
                                String[] language = chatMessages.fetchChatLanguage().split(",");
                                if (language.length == 2) {
                                    msgContent = context.getResources().getString(R.string.you_changed_your_primary_language_to) + " "
                                            + language[1];
                                }
                            }
                            break;
                        case "12": {
                            holder.dateBinding.ivIcon.setVisibility(View.VISIBLE);
                            holder.dateBinding.ivIcon.setImageResource(R.drawable.ic_cancel_video_call);
                            String timeString;
                            if (chatMessages.fetchCreatedAt() != null && !chatMessages.fetchCreatedAt().equals("")) {
                                timeString = chatMessages.fetchCreatedAt();
                            } else {
                                timeString = chatMessages.fetchMessageTime();
                            }
                            msgContent = context.getResources().getString(R.string.missed_video_call) + " " + context.getResources().getString(R.string.at) + " " + AppUtils.formatTimeOnly(timeString);
                            break;
                        }
                        case "13": {
                            holder.dateBinding.ivIcon.setVisibility(View.VISIBLE);
                            holder.dateBinding.ivIcon.setImageResource(R.drawable.ic_cancel_voice_call);
                            String tSString;

                            if (chatMessages.fetchCreatedAt() != null && !chatMessages.fetchCreatedAt().equals("")) {
                                tSString = chatMessages.fetchCreatedAt();
                            } else {
                                tSString = chatMessages.fetchMessageTime();
                            }
                            msgContent = context.getResources().getString(R.string.missed_voice_call) + " " + context.getResources().getString(R.string.at) + " " + AppUtils.formatTimeOnly(tSString);
                            break;
                        }
                        default:
                            holder.dateBinding.ivIcon.setVisibility(View.GONE);
                            msgContent = "";
                            break;
                    }
                }
                // Unknown codes still show the item, with an empty line of text.
                holder.dateBinding.tvDate.setText(msgContent);
                // In selection mode, system lines take no taps.
                if (selectedMessages.size() != 0) {
                    holder.dateBinding.rlDate.setOnClickListener(null);
                } else {
                    holder.dateBinding.rlDate.setOnClickListener(v -> {
                        // Taps read the message again by position. Missed calls start a call, code
                        // "9" opens group info, and other codes do nothing.
                        if (!messages.get(position).fetchAction().equals("12") && !messages.get(position).fetchAction().equals("13")) {
                            if (messages.get(position).fetchAction().equals("9")) {
                                AppUtils.hideKeyboard(context);
                                GroupInfoFragment groupInfoFragment = new GroupInfoFragment();
                                Bundle bundle = new Bundle();
                                // conversation must have been set through setConversation, because
                                // its id is read without a null check.
                                bundle.putInt("conversation_id", conversation.getConversationId());
                                bundle.putString("check", "one_to_one_chat_activity");
                                groupInfoFragment.setArguments(bundle);
                                // Group info is added on top of the dashboard container with slide
                                // animations and a back-stack entry, so the back key removes it.
                                FragmentTransaction h = fragmentManager.beginTransaction();
                                h.setCustomAnimations(R.anim.bottom_up_fragment, R.anim.exit, R.anim.exit,
                                        R.anim.bottom_down_fragment);
                                h.add(R.id.containerDashboard, groupInfoFragment, "group_info");
                                h.addToBackStack((String) null);
                                h.commit();
                            }
                        } else {
                            // A missed video call ("12") calls back with type "6" and a missed
                            // voice call with "3"; startCall maps these to the video and audio
                            // screens.
                            String callType = messages.get(position).fetchAction().equals("12") ? "6" : "3";
                            startCall(position, callType);
                        }
                    });
                }
                break;
            }
            // Own image or gif. A local file with no remote URL (fetchMedia() null) is still uploading,
            // and fetchUploadingProgress() drives the bar.
            case 3: {
                // With a remote URL present, the upload bar is reset to 0 and hidden. Without one,
                // the bar follows fetchUploadingProgress().
                if (messages.get(position).fetchMediaLocal() != null && !messages.get(position).fetchMediaLocal().equals("")) {
                    holder.imageUserBinding.imageAvatar.setVisibility(View.GONE);
                    holder.imageUserBinding.imageStatus.setVisibility(View.VISIBLE);
                    if ((messages.get(position).fetchMedia() != null)) {
                        holder.imageUserBinding.progressUpload.setProgress(0);
                        holder.imageUserBinding.progressUpload.setVisibility(View.GONE);
                    } else {
                        holder.imageUserBinding.progressUpload.setVisibility(View.VISIBLE);
                        // Example: fetchUploadingProgress() 60 shows the bar at 60; at 100 or
                        // above the bar is hidden.
                        holder.imageUserBinding.progressUpload.setProgress(messages.get(position).fetchUploadingProgress());
                        if (100 <= messages.get(position).fetchUploadingProgress()) {
                            holder.imageUserBinding.progressUpload.setVisibility(View.GONE);
                        }
                    }
                    // The image is loaded from the remote URL fetchMedia(), which is still null
                    // during upload, so the placeholder shows until the URL arrives.
                    loadBlurredImage(messages.get(position).fetchMedia(), holder.imageUserBinding.imageStatus);
                    alignImageOverlay(holder.imageUserBinding, holder.imageUserBinding.imageStatus);
                } else if ((messages.get(position).fetchMediaType() != null) && messages.get(position).fetchMediaType().equals("10") && messages.get(position).fetchMedia() != null && !messages.get(position).fetchMedia().equals("")
                        && messages.get(position).fetchMedia().endsWith(".webp")) {
                    holder.imageUserBinding.imageAvatar.setVisibility(View.VISIBLE);
                    try {
                        holder.imageUserBinding.imageStatus.setVisibility(View.GONE);
                        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder draweeController = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setUri(messages.get(position).fetchMedia());
                        draweeController.setAutoPlayAnimations(true);
                        com.facebook.drawee.interfaces.DraweeController controller = ((com.facebook.drawee.controller.AbstractDraweeControllerBuilder) draweeController).build();
                        holder.imageUserBinding.imageAvatar.setController(controller);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    alignImageOverlay(holder.imageUserBinding, holder.imageUserBinding.imageAvatar);
                } else {
                    holder.imageUserBinding.imageAvatar.setVisibility(View.GONE);
                    holder.imageUserBinding.imageStatus.setVisibility(View.VISIBLE);
                    try {
                        // Plain remote images are center-cropped and given 28 px rounded bottom
                        // corners and a rounded top-left corner through CornerTransform.
                        Glide.with(context)
                                .load(messages.get(position).fetchMedia())
                                .apply(new RequestOptions()
                                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                                new CornerTransform(28, 0, CornerTransform.CornerType.BOTTOM),
                                                new CornerTransform(28, 0, CornerTransform.CornerType.TOP_LEFT))
                                ).into(holder.imageUserBinding.imageStatus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alignImageOverlay(holder.imageUserBinding, holder.imageUserBinding.imageStatus);
                }
                showDateHeader(holder.imageUserBinding.viewDivider, position);

                showReplyPreview(holder.imageUserBinding.viewBackground, chatMessages);

                setMessageTime(holder.imageUserBinding.textMessage, chatMessages);
                highlightIfSelected(holder.imageUserBinding.layoutMessage,
                        holder.imageUserBinding.layoutContainer, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.imageUserBinding.layoutContainer);
                }
                try {
                    setSelectionListener(holder.imageUserBinding.layoutContainer, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.imageUserBinding.imageStatus.setOnLongClickListener(v -> {
                    holder.imageUserBinding.layoutContainer.performLongClick();
                    return true;
                });
                // Own images pass type "0": the upload bar is the only progress widget, and
                // imageDownload and imageThumb act as the two status icons.
                updateMessageStatus(holder.imageUserBinding.imageDownload, holder.imageUserBinding.imageThumb, holder.imageUserBinding.progressUpload,
                        null, null, position, "0", null);
                // The transition name is the local path when that file exists, otherwise the
                // remote URL. The viewer receives the same name through the intent and the
                // scene-transition options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    File fileThumbnail = null;

                    if (messages.get(position).fetchMediaLocal() != null) {
                        fileThumbnail = new File(messages.get(position).fetchMediaLocal());
                    }
                    if (messages.get(position).fetchMediaLocal() == null ||
                            messages.get(position).fetchMediaLocal().equals("") ||
                            !fileThumbnail.exists()) {
                        ViewCompat.setTransitionName(holder.imageUserBinding.imageStatus, messages.get(position).fetchMedia());
                    } else {
                        ViewCompat.setTransitionName(holder.imageUserBinding.imageStatus, messages.get(position).fetchMediaLocal());
                    }

                }
                // In selection mode, a tap on the image is forwarded to the container to toggle
                // selection instead of opening the viewer.
                if (selectedMessages.size() != 0) {
                    try {
                        holder.imageUserBinding.imageStatus.setOnClickListener(null);
                        holder.imageUserBinding.imageStatus.setClickable(false);
                        holder.imageUserBinding.imageStatus.setOnClickListener(v -> {
                            holder.imageUserBinding.layoutContainer.performClick();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.imageUserBinding.imageStatus.setClickable(true);

                    holder.imageUserBinding.imageStatus.setOnClickListener(v -> {
                        // No viewer opens for images without a URL, or for webp or gif media.
                        if (messages.get(position).fetchMedia() == null || messages.get(position).fetchMedia().endsWith(".webp")
                                || messages.get(position).fetchMedia().endsWith(".gif")) {
                            return;
                        } else {
                            // Sets the dashboard's static forwardPending flag before the viewer
                            // opens.
                            DashboardActivity.forwardPending = true;
                            Intent intent = new Intent(context, ShowImageActivity.class);

                            String mediaLocal = messages.get(position).fetchMediaLocal();
                            String mediaRemote = messages.get(position).fetchMedia();
                            // An existing local file is preferred. Otherwise the remote URL is
                            // used, unless it is empty or equals the placeholder text.
                            if (mediaLocal != null && !mediaLocal.equals("") && new File(mediaLocal).exists()) {
                                intent.putExtra("media", messages.get(position).fetchMediaLocal());
                            } else {
                                if (mediaRemote == null || mediaRemote.equals("") || mediaRemote.equals(context.getString(R.string.this_message_cannot_be_displayed))) {
                                    return;
                                }
                                intent.putExtra("media", mediaRemote);
                            }
                            ActivityOptionsCompat options = null;

                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    intent.putExtra("transitionName", ViewCompat.getTransitionName(holder.imageUserBinding.imageStatus));
                                    options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                                            holder.imageUserBinding.imageStatus, ViewCompat.getTransitionName(holder.imageUserBinding.imageStatus));
                                }
                                ((Activity) context).startActivity(intent, options.toBundle());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
                // The resend button shows only when fetchIsSend() is null, "0" or "" and fetchUploadingStatus() is "0".
                if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                    holder.imageUserBinding.buttonRetry.setVisibility(View.GONE);

                } else if (messages.get(position).fetchUploadingStatus() != null && messages.get(position).fetchUploadingStatus().equals("0")) {
                    holder.imageUserBinding.buttonRetry.setVisibility(View.VISIBLE);
                    holder.imageUserBinding.progressUpload.setVisibility(View.GONE);

                } else {
                    holder.imageUserBinding.buttonRetry.setVisibility(View.GONE);

                }
                // The listener checks the send flag again at tap time, since the message may have
                // been sent after this bind.
                holder.imageUserBinding.buttonRetry.setOnClickListener(v -> {
                    if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                        return;
                    } else {

                        // No dialog is shown if the current user's id is in the conversation's
                        // exited-by list. A failed lookup is logged and the dialog is shown.
                        boolean is_userfound = false;
                        try {
                            String u_ids = conversation.getExitedBy();
                            for (String u_id : u_ids.split(",")) {
                                if (u_id.equals(userId.toString())) {
                                    is_userfound = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!is_userfound) {
                            showResendDialog(messages.get(position).fetchServerId(), position, "image", position);
                        }
                    }
                });
                break;
            }

            case 4: {
                // In group chats the sender's name is shown above friend media; one-to-one chats
                // hide it.
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.friendImageBinding.friendNameText.setVisibility(View.GONE);
                } else {
                    holder.friendImageBinding.friendNameText.setVisibility(View.VISIBLE);
                    holder.friendImageBinding.friendNameText.setText(messages.get(position).fetchFullName());
                }
                highlightIfSelected(holder.friendImageBinding.forwardLayout,
                        holder.friendImageBinding.baseLayout, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.friendImageBinding.baseLayout);
                }
                // The base layout carries selection, and the image forwards its long-press to it.
                setSelectionListener(holder.friendImageBinding.baseLayout, position);
                holder.friendImageBinding.friendImage.setOnLongClickListener(v -> {
                    holder.friendImageBinding.baseLayout.performLongClick();
                    return true;
                });
                showDateHeader(holder.friendImageBinding.dateLayout, position);
                showReplyPreview(holder.friendImageBinding.replyLayout, chatMessages);
                File fileThumbnail = null;
                // The local path of a downloaded image, used again below for the transition name.
                String thumbnail = messages.get(position).fetchMediaLocal();
                if (thumbnail != null) {
                    fileThumbnail = new File(thumbnail);
                }
                // A downloaded friend image needs both an existing file and a size string.
                // Otherwise it falls through to the webp, gif or download branches.
                if (thumbnail != null && fileThumbnail != null && fileThumbnail.exists() && messages.get(position).fetchMediaSize() != null && !messages.get(position).fetchMediaSize().equals("")) {
                    Handler h = new Handler();
                    // The load is posted to the main looper, so it runs after this bind returns.
                    // resize uses the image view's width and height at that point.
                    h.post(() -> {
                        holder.friendImageBinding.friendImage.setVisibility(View.VISIBLE);
                        holder.friendImageBinding.friendImageWebp.setVisibility(View.GONE);
                        holder.friendImageBinding.imageSizeLayout.setVisibility(View.GONE);
                        holder.friendImageBinding.downloadProgress.setVisibility(View.GONE);
                        try {
                            RequestCreator request = Picasso.with(context)
                                    .load(new File(messages.get(position).fetchMediaLocal()));
                            request.centerCrop();
                            request.resize(holder.friendImageBinding.friendImage.getWidth(), holder.friendImageBinding.friendImage.getHeight());
                            request.into(holder.friendImageBinding.friendImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
                } else if ((messages.get(position).fetchMediaType() != null) && messages.get(position).fetchMediaType().equals("10") && messages.get(position).fetchMedia() != null && !messages.get(position).fetchMedia().equals("")
                        && messages.get(position).fetchMedia().endsWith(".webp")) {
                    holder.friendImageBinding.downloadProgress.setProgress(0);
                    holder.friendImageBinding.downloadProgress.setVisibility(View.GONE);
                    holder.friendImageBinding.friendImageWebp.setVisibility(View.VISIBLE);
                    holder.friendImageBinding.friendImage.setVisibility(View.GONE);
                    holder.friendImageBinding.imageSizeLayout.setVisibility(View.GONE);
                    try {
                        if (messages.get(position).fetchMediaHeight() != null && !messages.get(position).fetchMediaHeight().equals("")) {
                            int px = AppUtils.dpToPx(210, context);
                            // fetchMediaHeight() is the sticker height in dp, and the width is fixed at 210 dp.
                            // A non-numeric fetchMediaHeight() throws, which is caught below.
                            int int_height = Integer.parseInt(messages.get(position).fetchMediaHeight());
                            int py = AppUtils.dpToPx(int_height, context);
                            holder.friendImageBinding.friendImageWebp.setLayoutParams(new RelativeLayout.LayoutParams(px, py));
                        }
                        ((RelativeLayout.LayoutParams) holder.friendImageBinding.friendImageWebp.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.tvFriendName);
                        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder draweeController = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setUri(messages.get(position).fetchMedia());
                        draweeController.setAutoPlayAnimations(true);
                        com.facebook.drawee.interfaces.DraweeController controller = ((com.facebook.drawee.controller.AbstractDraweeControllerBuilder) draweeController).build();
                        holder.friendImageBinding.friendImageWebp.setController(controller);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ((messages.get(position).fetchMedia() != null && messages.get(position).fetchMedia().endsWith(".gif")) || messages.get(position).fetchMediaType() != null && messages.get(position).fetchMediaType().equals("10")) {
                    holder.friendImageBinding.friendImage.setVisibility(View.GONE);
                    holder.friendImageBinding.friendImageWebp.setVisibility(View.VISIBLE);
                    holder.friendImageBinding.imageSizeLayout.setVisibility(View.GONE);
                    com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder draweeController = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                            .setUri(messages.get(position).fetchMedia());
                    draweeController.setAutoPlayAnimations(true);
                    com.facebook.drawee.interfaces.DraweeController controller = ((com.facebook.drawee.controller.AbstractDraweeControllerBuilder) draweeController).build();
                    holder.friendImageBinding.friendImageWebp.setController(controller);

                } else {
                    holder.friendImageBinding.friendImage.setVisibility(View.VISIBLE);
                    holder.friendImageBinding.friendImageWebp.setVisibility(View.GONE);
                    int progress;
                    try {
                        // Download progress lives in the fragment's list F. A Profile carrying
                        // only this message id is the probe, and indexOf matches it through
                        // Profile's equals. A non-numeric id is caught and treated as progress 0.
                        Profile profile = new Profile();
                        profile.setMessageId(Integer.valueOf(messages.get(position).fetchMessageId()));
                        int index = chatFragment.F.indexOf(profile);
                        if (index != -1) {
                            progress = chatFragment.F.get(index).getProgress();
                        } else {
                            progress = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progress = 0;
                    }
                    // fetchDownloadingStatus() "1" marks a download in progress. Without it, or once progress reaches
                    // 100, the item shows either the finished file or the download prompt.
                    if (messages.get(position).fetchDownloadingStatus() == null || !messages.get(position).fetchDownloadingStatus().equals("1") || 100 == progress) {
                        // Progress 100 hides the prompt and the bar and loads the local file.
                        if (100 == progress) {
                            holder.friendImageBinding.imageSizeLayout.setVisibility(View.GONE);
                            holder.friendImageBinding.downloadProgress.setVisibility(View.GONE);
                            try {
                                RequestCreator request = Picasso.with(context)
                                        .load(new File(messages.get(position).fetchMediaLocal()));
                                request.centerCrop();
                                request.resize(holder.friendImageBinding.friendImage.getWidth(), holder.friendImageBinding.friendImage.getHeight());
                                request.into(holder.friendImageBinding.friendImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Not downloading: the size prompt shows over the blurred remote
                            // thumbnail, and tapping it starts a download.
                            holder.friendImageBinding.imageSizeLayout.setVisibility(View.VISIBLE);
                            holder.friendImageBinding.downloadProgress.setVisibility(View.GONE);
                            holder.friendImageBinding.imageSizeText.setText(messages.get(position).fetchMediaSize());
                            try {
                                RequestCreator request = Picasso.with(context)
                                        .load(messages.get(position).fetchMediaThumbnail());
                                request.resize(holder.friendImageBinding.friendImage.getWidth(), holder.friendImageBinding.friendImage.getHeight());
                                request.transform(blurTransform);
                                request.into(holder.friendImageBinding.friendImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        holder.friendImageBinding.downloadProgress.setProgress(0);
                        // A stored downloading flag of "1" reaching this branch is reset to "0" in
                        // the store and in the list, so later binds show the prompt.
                        if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1")) {
                            RealmChatMessage message = messages.get(position);
                            realmManager.updateMessageField("0", message);
                            messages.set(position, message);
                        }
                    } else {
                        // Active download: the bar shows the percentage from F over the blurred
                        // thumbnail.
                        holder.friendImageBinding.imageSizeLayout.setVisibility(View.GONE);
                        holder.friendImageBinding.downloadProgress.setVisibility(View.VISIBLE);
                        holder.friendImageBinding.downloadProgress.setProgress(progress);
                        try {
                            RequestCreator request = Picasso.with(context)
                                    .load(messages.get(position).fetchMediaThumbnail());
                            request.resize(holder.friendImageBinding.friendImage.getWidth(), holder.friendImageBinding.friendImage.getHeight());
                            request.transform(blurTransform);
                            request.into(holder.friendImageBinding.friendImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                setMessageTime(holder.friendImageBinding.timeText, chatMessages);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The transition name follows what the viewer will receive: the local path
                    // when the file exists, the remote URL otherwise.
                    if (thumbnail != null && !thumbnail.equals("") && fileThumbnail.exists()) {
                        ViewCompat.setTransitionName(holder.friendImageBinding.friendImage, messages.get(position).fetchMediaLocal());
                    } else {
                        ViewCompat.setTransitionName(holder.friendImageBinding.friendImage, messages.get(position).fetchMedia());
                    }
                }
                // Selection mode: the image forwards taps to the base layout, and the size prompt
                // takes none.
                if (selectedMessages.size() != 0) {
                    holder.friendImageBinding.friendImage.setOnClickListener(null);
                    holder.friendImageBinding.imageSizeLayout.setOnClickListener(null);
                    holder.friendImageBinding.friendImage.setClickable(false);
                    holder.friendImageBinding.friendImage.setOnClickListener(v -> {
                        holder.friendImageBinding.baseLayout.performClick();
                    });
                } else {
                    holder.friendImageBinding.friendImage.setClickable(true);
                    holder.friendImageBinding.friendImage.setOnClickListener(v -> {
                        // The viewer opens only for non-webp media, with the download prompt
                        // hidden and an existing local file.
                        if (!messages.get(position).fetchMedia().endsWith(".webp") && holder.friendImageBinding.imageSizeLayout.getVisibility() == View.GONE) {
                            DashboardActivity.forwardPending = true;
                            Intent intent = new Intent(context, ShowImageActivity.class);
                            String mediaLocal = messages.get(position).fetchMediaLocal();
                            ActivityOptionsCompat options = null;
                            File fileThumb = null;
                            if (mediaLocal != null && !mediaLocal.equals("")) {
                                fileThumb = new File(mediaLocal);
                            }
                            if (mediaLocal != null && !mediaLocal.equals("") && fileThumb.exists()) {
                                intent.putExtra("media", messages.get(position).fetchMediaLocal());

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    intent.putExtra("transitionName",
                                            ViewCompat.getTransitionName(holder.friendImageBinding.friendImage));
                                    options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                                            holder.friendImageBinding.friendImage, ViewCompat
                                                    .getTransitionName(holder.friendImageBinding.friendImage));
                                }
                                ((Activity) context).startActivity(intent, options.toBundle());
                            }
                        }
                    });
                    holder.friendImageBinding.imageSizeLayout.setOnClickListener(v -> {
                        // Downloads need a network and a remote URL. With no network, a snackbar
                        // asks the user to check the connection.
                        if (AppUtils.isNetworkConnected(this.context)) {
                            if (messages.get(position).fetchMedia() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // On API 23 and above the storage permissions are requested
                                    // first, and PlaybackCallback gets the adapter, holder and
                                    // position for when the result arrives.
                                    permissionListener.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            new PlaybackCallback(this, holder, position));
                                } else {
                                    try {
                                        RealmChatMessage message = messages.get(position);
                                        // Below API 23 the message is flagged "1" in the store and
                                        // in the list before the task starts, so a rebind during
                                        // the download shows progress.
                                        realmManager.updateMessageField("1", message);
                                        messages.set(position, message);
                                        downloadTask = new FileDownloadTask(messages.get(position), position);
                                        downloadTask.execute(new String[]{messages.get(position).fetchMedia()});
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
                        }
                    });
                }
                break;
            }

            // Own video. The thumbnail is the local fetchMediaThumbnailLocal() file when present, otherwise the remote
            // fetchMediaThumbnail().
            case 5: {
                File fileThumb;
                // The thumbnail is the local thumbnail file when it exists, otherwise the remote
                // thumbnail URI.
                String filePath = messages.get(position).fetchMediaThumbnailLocal();
                fileThumb = null;
                if (filePath != null) {
                    fileThumb = new File(filePath);
                }
                if (filePath == null ||
                        fileThumb == null || !fileThumb.exists()) {
                    holder.videoUserBinding.sdvPreview.setImageURI(messages.get(position).fetchMediaThumbnail());
                } else {
                    holder.videoUserBinding.sdvPreview.setImageURI(Uri.fromFile(fileThumb));
                }
                showDateHeader(holder.videoUserBinding.viewDivider, position);
                showReplyPreview(holder.videoUserBinding.viewOverlay, chatMessages);
                setMessageTime(holder.videoUserBinding.tvCaption, chatMessages);
                highlightIfSelected(holder.videoUserBinding.rlPlaceholder,
                        holder.videoUserBinding.rlVideoContainer, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.videoUserBinding.rlVideoContainer);
                }
                setSelectionListener(holder.videoUserBinding.rlVideoContainer, position);
                // Own videos pass type "2": pbDownload is the determinate upload bar, progressView
                // the indeterminate one, and retryView the play control.
                updateMessageStatus(holder.videoUserBinding.ivStatusTick, holder.videoUserBinding.ivSeen, holder.videoUserBinding.pbDownload,
                        null, holder.videoUserBinding.retryView, position, "2", holder.videoUserBinding.progressView);


                // fileThumb is reused here for the video file itself.
                fileThumb = null;
                String localPath = messages.get(position).fetchMediaLocal();
                if (localPath != null) {
                    fileThumb = new File(localPath);
                }

                // Without a local file, the download prompt and size fetchMediaSize() replace the play button.
                if (localPath == null || fileThumb == null || !fileThumb.exists()) {
                    holder.videoUserBinding.llMessageBox.setVisibility(View.VISIBLE);
                    holder.videoUserBinding.retryView.setVisibility(View.GONE);
                    holder.videoUserBinding.tvStatusText.setText(messages.get(position).fetchMediaSize());
                } else {
                    holder.videoUserBinding.llMessageBox.setVisibility(View.GONE);
                    holder.videoUserBinding.retryView.setVisibility(View.VISIBLE);
                    holder.videoUserBinding.pbLoading.setProgress(0);
                }

                // Progress for a video being fetched again comes from F, the same way as for
                // friend images.
                int progress;
                try {
                    Profile profile = new Profile();
                    profile.setMessageId(Integer.valueOf(messages.get(position).fetchMessageId()));
                    int index = chatFragment.F.indexOf(profile);
                    if (index != -1) {
                        progress = chatFragment.F.get(index).getProgress();
                    } else {
                        progress = 0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progress = 0;
                }
                // A live download shows pbLoading and hides both the download prompt and the play
                // control.
                if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1") && 100 != progress) {
                    holder.videoUserBinding.pbLoading.setVisibility(View.VISIBLE);
                    holder.videoUserBinding.llMessageBox.setVisibility(View.GONE);
                    holder.videoUserBinding.retryView.setVisibility(View.GONE);

                    holder.videoUserBinding.pbLoading.setProgress(progress);
                } else {

                    holder.videoUserBinding.pbLoading.setVisibility(View.GONE);
                    holder.videoUserBinding.pbLoading.setProgress(progress);
                    // A stored "1" flag with no live download is reset to "0", as for images.
                    if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1")) {
                        RealmChatMessage message = messages.get(position);
                        realmManager.updateMessageField("0", message);
                        messages.set(position, message);
                    }

                }
                // A long-press on the play control is forwarded to the container.
                holder.videoUserBinding.retryView.setOnLongClickListener(v -> {
                    holder.videoUserBinding.rlVideoContainer.performLongClick();
                    return true;
                });
                if (selectedMessages.size() != 0) {
                    holder.videoUserBinding.llMessageBox.setOnClickListener(null);
                    holder.videoUserBinding.pbLoading.setOnClickListener(null);
                    holder.videoUserBinding.retryView.setOnClickListener(null);
                    holder.videoUserBinding.retryView.setClickable(false);
                    holder.videoUserBinding.retryView.setOnClickListener(v -> {
                        holder.videoUserBinding.rlVideoContainer.performClick();
                    });
                } else {
                    holder.videoUserBinding.retryView.setClickable(true);
                    // Tap on the download prompt: a network and a remote URL are required, then a
                    // permission request (API 23 and above) or a direct download.
                    holder.videoUserBinding.llMessageBox.setOnClickListener(v -> {
                        if (AppUtils.isNetworkConnected(this.context)) {
                            if (messages.get(position).fetchMedia() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    permissionListener.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            new MessageResendListener(this, holder, position));
                                } else {
                                    try {
                                        holder.videoUserBinding.pbLoading.setVisibility(View.VISIBLE);
                                        holder.videoUserBinding.llMessageBox.setVisibility(View.GONE);
                                        RealmChatMessage message = messages.get(position);
                                        realmManager.updateMessageField("1", message);
                                        messages.set(position, message);
                                        downloadTask = new FileDownloadTask(messages.get(position), position);
                                        downloadTask.execute(new String[]{messages.get(position).fetchMedia()});
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
                        }
                    });
                    // Tapping the loading bar cancels the download: the flag goes back to "0",
                    // downloadTask.cancel(true) interrupts whatever task that field holds, and the
                    // play control returns. A null downloadTask throws here and is logged.
                    holder.videoUserBinding.pbLoading.setOnClickListener(v -> {
                        RealmChatMessage message = messages.get(position);
                        realmManager.updateMessageField("0", message);
                        messages.set(position, message);
                        try {
                            downloadTask.cancel(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.videoUserBinding.pbLoading.setVisibility(View.GONE);
                        holder.videoUserBinding.retryView.setVisibility(View.VISIBLE);
                    });
                    // Playing a video first stops voice-note playback and speech, then adds the
                    // player fragment over the dashboard with the path, message id and position.
                    holder.videoUserBinding.retryView.setOnClickListener(v -> {
                        if (-1 != playingPosition) {
                            stopPlayback();
                        }
                        if (-1 != speakingPosition) {
                            stopSpeech();
                        }
                        Fragment fragment = new PlayVideoFragment();
                        Bundle bundle = new Bundle();
                        // A stored local path is passed even when that file no longer exists. The
                        // remote URL is used only when there is no local path.
                        if (messages.get(position).fetchMediaLocal() != null) {
                            bundle.putString("path", messages.get(position).fetchMediaLocal());
                            try {
                                // A non-numeric message id leaves message_id out of the bundle.
                                bundle.putInt("message_id", Integer.parseInt(messages.get(position).fetchMessageId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (messages.get(position).fetchMedia() == null) {
                            AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.file_does_not_exist));
                            return;
                        } else {
                            bundle.putString("path", messages.get(position).fetchMedia());
                            try {
                                bundle.putInt("message_id", Integer.parseInt(messages.get(position).fetchMessageId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        bundle.putInt("position", position);
                        fragment.setArguments(bundle);

                        FragmentTransaction ftf = fragmentManager.beginTransaction();
                        ftf.add(R.id.containerDashboard, fragment, "video_view");
                        ftf.addToBackStack((String) null);
                        ftf.commit();
                    });
                }
                // btnPlay is the resend control here. It is hidden once the message is sent and
                // shown when the upload status is "0", which also hides both upload bars.
                if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                    holder.videoUserBinding.btnPlay.setVisibility(View.GONE);
                } else if ((messages.get(position).fetchUploadingStatus() != null && messages.get(position).fetchUploadingStatus().equals("0"))) {
                    holder.videoUserBinding.pbDownload.setVisibility(View.GONE);
                    holder.videoUserBinding.progressView.setVisibility(View.GONE);
                    holder.videoUserBinding.btnPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.videoUserBinding.btnPlay.setVisibility(View.GONE);
                }
                holder.videoUserBinding.btnPlay.setOnClickListener(v -> {
                    if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                        return;
                    } else {
                        boolean is_userfound = false;
                        // The leaver check runs only in groups (fetchIsGroup() "1"), and
                        // conversation must be set then.
                        if (messages.get(position).fetchIsGroup().equals("1")) {
                            String u_ids = conversation.getExitedBy();
                            for (String u_id : u_ids.split(",")) {
                                if (u_id.equals(userId.toString())) {
                                    is_userfound = true;
                                    break;
                                }
                            }
                        }

                        if (!is_userfound) {
                            showResendDialog(messages.get(position).fetchServerId(), position, "video", position);
                        }
                    }
                });
                break;
            }

            case 6: {
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.videoFriendBinding.titleText.setVisibility(View.GONE);
                } else {
                    holder.videoFriendBinding.titleText.setVisibility(View.VISIBLE);
                    holder.videoFriendBinding.titleText.setText(messages.get(position).fetchFullName());
                }
                // The friend's video shows the remote thumbnail whatever its download state.
                holder.videoFriendBinding.avatarView.setImageURI(messages.get(position).fetchMediaThumbnail());
                showDateHeader(holder.videoFriendBinding.topDivider, position);
                showReplyPreview(holder.videoFriendBinding.bottomDivider, chatMessages);
                setMessageTime(holder.videoFriendBinding.captionText, chatMessages);
                highlightIfSelected(holder.videoFriendBinding.contentLayout,
                        holder.videoFriendBinding.headerLayout, chatMessages);
                File file = null;
                String localUri = messages.get(position).fetchMediaLocal();
                if (localUri != null) {
                    file = new File(localUri);
                }
                // Downloaded means the local file exists and the size is known.
                if (localUri != null && file != null && file.exists()
                        && messages.get(position).fetchMediaSize() != null && !messages.get(position).fetchMediaSize().equals("")) {
                    // fetchDownloadingProgress() of 0 or 100 counts as finished; any other value leaves the widgets as
                    // they were.
                    if (messages.get(position).fetchDownloadingProgress() == 100 || messages.get(position).fetchDownloadingProgress() == 0) {
                        holder.videoFriendBinding.progressLayout.setVisibility(View.GONE);
                        holder.videoFriendBinding.progressBar.setVisibility(View.GONE);
                        holder.videoFriendBinding.playIcon.setVisibility(View.VISIBLE);
                        holder.videoFriendBinding.progressBar.setProgress(messages.get(position).fetchDownloadingProgress());
                    }
                    // A stored "1" downloading flag is cleared once the file exists.
                    if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1")) {
                        RealmChatMessage message = messages.get(position);
                        realmManager.updateMessageField("0", message);
                        messages.set(position, message);
                    }
                } else {
                    // Not downloaded: the size is shown on the download prompt.
                    holder.videoFriendBinding.statusText.setText(messages.get(position).fetchMediaSize());
                    int progressValue;

                    try {
                        Profile profile = new Profile();
                        profile.setMessageId(Integer.valueOf(messages.get(position).fetchMessageId()));
                        int index = chatFragment.F.indexOf(profile);
                        if (index != -1) {
                            progressValue = chatFragment.F.get(index).getProgress();
                        } else {
                            progressValue = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressValue = 0;
                    }
                    // A live download shows the bar at F's percentage. Otherwise progress 100
                    // shows the play icon, and anything else shows the download prompt.
                    if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1") && 100 != progressValue) {
                        holder.videoFriendBinding.progressLayout.setVisibility(View.GONE);
                        holder.videoFriendBinding.playIcon.setVisibility(View.GONE);
                        holder.videoFriendBinding.progressBar.setVisibility(View.VISIBLE);
                        holder.videoFriendBinding.progressBar.setProgress(progressValue);
                    } else {
                        // Progress 100 with no file yet shows the play icon; a tap on it then
                        // finds no file and performs the download tap instead.
                        if (100 == progressValue) {
                            holder.videoFriendBinding.progressLayout.setVisibility(View.GONE);
                            holder.videoFriendBinding.playIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.videoFriendBinding.progressLayout.setVisibility(View.VISIBLE);
                            holder.videoFriendBinding.playIcon.setVisibility(View.GONE);
                        }
                        holder.videoFriendBinding.progressBar.setVisibility((View.GONE));
                        holder.videoFriendBinding.progressBar.setProgress(0);
                        if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1")) {
                            RealmChatMessage message = messages.get(position);
                            realmManager.updateMessageField("0", message);
                            messages.set(position, message);
                        }
                    }
                }
                if (highlightedPosition == position) {
                    flashHighlight(holder.videoFriendBinding.headerLayout);
                }
                setSelectionListener(holder.videoFriendBinding.headerLayout, position);

                holder.videoFriendBinding.playIcon.setOnLongClickListener(v -> {
                    holder.videoFriendBinding.headerLayout.performLongClick();
                    return true;
                });
                if (selectedMessages.size() != 0) {
                    holder.videoFriendBinding.playIcon.setOnClickListener(null);
                    holder.videoFriendBinding.progressBar.setOnClickListener(null);
                    holder.videoFriendBinding.progressLayout.setOnClickListener(null);
                    holder.videoFriendBinding.playIcon.setClickable(false);
                    holder.videoFriendBinding.playIcon.setOnClickListener(v -> {
                        holder.videoFriendBinding.headerLayout.performClick();
                    });
                } else {
                    holder.videoFriendBinding.playIcon.setClickable(true);
                    // The download tap mirrors the own-video prompt, with MediaResendListener as
                    // the permission callback.
                    holder.videoFriendBinding.progressLayout.setOnClickListener(v -> {
                        if (AppUtils.isNetworkConnected(this.context)) {
                            if (messages.get(position).fetchMedia() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    permissionListener.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            new MediaResendListener(this, holder, position));
                                } else {
                                    try {
                                        RealmChatMessage message = messages.get(position);
                                        realmManager.updateMessageField("1", message);
                                        messages.set(position, message);
                                        downloadTask = new FileDownloadTask(messages.get(position), position);
                                        downloadTask.execute(new String[]{messages.get(position).fetchMedia()});
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
                        }
                    });
                    // Cancel: the flag goes to "0", the held task is cancelled, and the download
                    // prompt shows again.
                    holder.videoFriendBinding.progressBar.setOnClickListener(v -> {
                        RealmChatMessage message = messages.get(position);
                        realmManager.updateMessageField("0", message);
                        messages.set(position, message);

                        try {
                            downloadTask.cancel(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.videoFriendBinding.progressBar.setVisibility(View.GONE);
                        holder.videoFriendBinding.playIcon.setVisibility(View.GONE);
                        holder.videoFriendBinding.progressLayout.setVisibility(View.VISIBLE);
                    });

                    holder.videoFriendBinding.playIcon.setOnClickListener(view -> {
                        String localMediaPath = messages.get(position).fetchMediaLocal();
                        File videoFile = null;

                        if (localMediaPath != null) {
                            videoFile = new File(localMediaPath);
                        }
                        // A tap on play with no local file acts as a tap on the download prompt.
                        if (localMediaPath == null || videoFile == null ||
                                !videoFile.exists()) {
                            holder.videoFriendBinding.progressLayout.performClick();
                            return;
                        }
                        if (-1 != playingPosition) {
                            stopPlayback();
                        }
                        if (-1 != speakingPosition) {
                            stopSpeech();
                        }
                        Fragment fragment = new PlayVideoFragment();
                        Bundle bundle = new Bundle();
                        if (messages.get(position).fetchMediaLocal() != null) {
                            bundle.putString("path", messages.get(position).fetchMediaLocal());
                            try {
                                bundle.putInt("message_id", Integer.parseInt(messages.get(position).fetchMessageId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (messages.get(position).fetchMedia() == null) {
                            AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.file_does_not_exist));
                            return;
                        } else {
                            bundle.putString("path", messages.get(position).fetchMedia());
                            try {
                                bundle.putInt("message_id", Integer.parseInt(messages.get(position).fetchMessageId()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        bundle.putInt("position", position);
                        fragment.setArguments(bundle);

                        FragmentTransaction ftf = fragmentManager.beginTransaction();
                        ftf.add(R.id.containerDashboard, fragment, "video_view");
                        ftf.addToBackStack((String) null);
                        ftf.commit();
                    });
                }
                break;
            }

            case 7: {
                // Despite the field names, fileSizeText holds the document name and fileNameText
                // the "size, type" line.
                holder.documentUserBinding.fileSizeText.setText(messages.get(position).fetchMediaDocumentName());
                // fetchMediaSize() is the size and fetchMediaDocumentType() the extension, shown together, e.g. "2 MB, pdf".
                holder.documentUserBinding.fileNameText.setText(messages.get(position).fetchMediaSize() + ", " +
                        messages.get(position).fetchMediaDocumentType());
                // timeText gets the bare document type.
                holder.documentUserBinding.timeText.setText(messages.get(position).fetchMediaDocumentType());
                // An own document with a local path and no remote URL is still uploading. The bar
                // shows fetchUploadingProgress(), and the content row stays hidden until the URL
                // appears.
                if (messages.get(position).fetchMediaLocal() != null) {
                    if (messages.get(position).fetchMedia() == null) {
                        holder.documentUserBinding.progressBar.setVisibility(View.VISIBLE);
                        holder.documentUserBinding.progressBar.setProgress(messages.get(position).fetchUploadingProgress());
                        if (100 <= messages.get(position).fetchUploadingProgress()) {
                            holder.documentUserBinding.progressBar.setVisibility(View.GONE);
                        }
                        holder.documentUserBinding.contentLayout.setVisibility(View.GONE);
                    } else {
                        holder.documentUserBinding.progressBar.setVisibility(View.GONE);
                        holder.documentUserBinding.contentLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.documentUserBinding.contentLayout.setVisibility(View.VISIBLE);
                }
                showDateHeader(holder.documentUserBinding.divider1, position);
                showReplyPreview(holder.documentUserBinding.dividerView, chatMessages);
                setMessageTime(holder.documentUserBinding.statusText, chatMessages);
                highlightIfSelected(holder.documentUserBinding.bubbleLayout,
                        holder.documentUserBinding.containerLayout, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.documentUserBinding.containerLayout);
                }
                setSelectionListener(holder.documentUserBinding.containerLayout, position);
                // Documents pass type "3" with contentLayout as the retry layout, so the status
                // code shows that layout once delivery or reading is confirmed.
                updateMessageStatus(holder.documentUserBinding.statusIcon, holder.documentUserBinding.checkIcon,
                        holder.documentUserBinding.progressBar, holder.documentUserBinding.contentLayout, null, position, "3", null);
                holder.documentUserBinding.fileLayout.setOnLongClickListener(v -> {
                    holder.documentUserBinding.containerLayout.performLongClick();
                    return true;
                });
                if (selectedMessages.size() != 0) {
                    holder.documentUserBinding.fileLayout.setOnClickListener(null);
                    holder.documentUserBinding.fileLayout.setClickable(false);
                    holder.documentUserBinding.fileLayout.setOnClickListener(v -> {
                        holder.documentUserBinding.containerLayout.performClick();
                    });
                } else {
                    holder.documentUserBinding.fileLayout.setClickable(true);
                    // A local file opens in an external app chosen by MIME type. Without one, the
                    // in-app document fragment shows the remote URL.
                    holder.documentUserBinding.fileLayout.setOnClickListener(view -> {
                        String documentFilePath = messages.get(position).fetchMediaLocal();
                        File documentFile = null;
                        if (documentFilePath != null) {
                            documentFile = new File(documentFilePath);
                        }
                        if (documentFilePath != null && documentFile != null && documentFile.exists()) {
                            String mimeType;
                            Uri uri = Uri.fromFile(documentFile);
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            // getFileExtensionFromUrl returns the extension without its dot, for
                            // example "pdf" for a path ending in "a.pdf", and the lowercased value
                            // is looked up in the MIME map.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                            String extText = extension.toLowerCase();
                            if (extText.contains(".")) {
                                extText = extText.substring(extText.lastIndexOf("."));
                            }

                            mimeType = mimeTypeMap.getMimeTypeFromExtension(extText);

                            if (mimeType == null) {
                                mimeType = "*/*";
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.setDataAndType(Uri.fromFile(documentFile), mimeType);

                            context.startActivity(intent);
                        } else {
                            // Without a local file the document opens in the app from its URL,
                            // with fetchMediaDocumentName() as the thumbnail text.
                            Fragment fragment = new ShowDocumentFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("path", messages.get(position).fetchMedia());
                            bundle.putString("thumbnail", messages.get(position).fetchMediaDocumentName());
                            fragment.setArguments(bundle);

                            FragmentTransaction ftf = fragmentManager.beginTransaction();
                            ftf.add(R.id.containerDashboard, fragment, "document_view");
                            ftf.addToBackStack((String) null);
                            ftf.commit();
                        }
                    });
                }
                // moreButton is the resend control, shown under the same rule as the image retry
                // button.
                if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                    holder.documentUserBinding.moreButton.setVisibility(View.GONE);
                } else if ((messages.get(position).fetchUploadingStatus() != null && messages.get(position).fetchUploadingStatus().equals("0"))) {
                    holder.documentUserBinding.moreButton.setVisibility(View.VISIBLE);
                    holder.documentUserBinding.progressBar.setVisibility(View.GONE);
                } else {
                    holder.documentUserBinding.moreButton.setVisibility(View.GONE);
                }
                holder.documentUserBinding.moreButton.setOnClickListener(v -> {
                    if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                        return;
                    } else {
                        boolean is_userfound = false;
                        try {
                            String u_ids = conversation.getExitedBy();
                            for (String u_id : u_ids.split(",")) {
                                if (u_id.equals(userId.toString())) {
                                    is_userfound = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!is_userfound) {
                            showResendDialog(messages.get(position).fetchServerId(), position, "document", position);
                        }
                    }
                });
                break;
            }

            case 8: {
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.documentFriendBinding.fileText.setVisibility(View.GONE);
                } else {
                    holder.documentFriendBinding.fileText.setVisibility(View.VISIBLE);
                    holder.documentFriendBinding.fileText.setText(messages.get(position).fetchFullName());
                }
                // Same field layout as own documents: the name, then "size, type", then the type.
                holder.documentFriendBinding.sizeText.setText(messages.get(position).fetchMediaDocumentName());
                holder.documentFriendBinding.timeText.setText(messages.get(position).fetchMediaSize() + ", " +
                        messages.get(position).fetchMediaDocumentType());
                holder.documentFriendBinding.statusText.setText(messages.get(position).fetchMediaDocumentType());
                showDateHeader(holder.documentFriendBinding.divider, position);
                showReplyPreview(holder.documentFriendBinding.dividerBottom, chatMessages);
                setMessageTime(holder.documentFriendBinding.nameText, chatMessages);
                highlightIfSelected(holder.documentFriendBinding.rowBottom,
                        holder.documentFriendBinding.rowTop, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.documentFriendBinding.rowTop);
                }
                setSelectionListener(holder.documentFriendBinding.rowTop, position);
                File thumbnail = null;
                String string = messages.get(position).fetchMediaLocal();
                if (string != null) {
                    thumbnail = new File(string);
                }
                // No local file: the download row shows, with progress taken from F.
                if (thumbnail == null || !thumbnail.exists() || string == null) {
                    holder.documentFriendBinding.layoutFile.setVisibility(View.VISIBLE);
                    int progressD;
                    try {
                        Profile profile = new Profile();
                        profile.setMessageId(Integer.valueOf(messages.get(position).fetchMessageId()));
                        int index = chatFragment.F.indexOf(profile);
                        if (index != -1) {
                            progressD = chatFragment.F.get(index).getProgress();
                        } else {
                            progressD = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressD = 0;
                    }
                    // A live download shows the bar and hides the download button.
                    if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1") && 100 != progressD) {
                        holder.documentFriendBinding.progressBar.setVisibility(View.VISIBLE);
                        holder.documentFriendBinding.buttonMore.setVisibility(View.GONE);
                        holder.documentFriendBinding.progressBar.setProgress(progressD);
                    } else {
                        // At 100 the button and bar hide; otherwise both show, with the bar at its
                        // last value.
                        if (progressD == 100) {
                            holder.documentFriendBinding.buttonMore.setVisibility(View.GONE);
                            holder.documentFriendBinding.progressBar.setVisibility(View.GONE);
                            holder.documentFriendBinding.progressBar.setProgress(0);
                        } else {
                            holder.documentFriendBinding.buttonMore.setVisibility(View.VISIBLE);
                            holder.documentFriendBinding.progressBar.setVisibility(View.VISIBLE);
                        }
                        if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1")) {
                            RealmChatMessage message = messages.get(position);
                            realmManager.updateMessageField("0", message);
                            messages.set(position, message);
                        }
                    }
                } else {

                    // A downloaded file hides the whole download row.
                    holder.documentFriendBinding.layoutFile.setVisibility(View.GONE);
                }
                holder.documentFriendBinding.layoutMessage.setOnLongClickListener(v -> {
                    holder.documentFriendBinding.rowTop.performLongClick();
                    return true;
                });
                if (selectedMessages.size() != 0) {
                    holder.documentFriendBinding.layoutMessage.setOnClickListener(null);
                    holder.documentFriendBinding.layoutMessage.setClickable(false);
                    holder.documentFriendBinding.layoutMessage.setOnClickListener(v -> {
                        holder.documentFriendBinding.rowTop.performClick();
                    });
                } else {
                    holder.documentFriendBinding.layoutMessage.setClickable(true);
                    // A tap opens the local file. Without one it starts a download, with
                    // ResendMediaListener as the permission callback, and returns.
                    holder.documentFriendBinding.layoutMessage.setOnClickListener(view -> {
                        String documentPath = messages.get(position).fetchMediaLocal();
                        File document = null;
                        if (documentPath != null) {
                            document = new File(documentPath);
                        }
                        if (document == null || document.exists() == false || document.equals("")) {
                            if (AppUtils.isNetworkConnected(this.context)) {
                                if (messages.get(position).fetchMedia() != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        permissionListener.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                new ResendMediaListener(this, holder, position));
                                    } else {
                                        try {
                                            RealmChatMessage message = messages.get(position);
                                            realmManager.updateMessageField("1", message);
                                            messages.set(position, message);
                                            downloadTask = new FileDownloadTask(messages.get(position), position);
                                            downloadTask.execute(new String[]{messages.get(position).fetchMedia()});
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
                            }

                            return;
                        }
                        String mimeType;
                        // The MIME lookup is the same as for own documents.
                        Uri uri = Uri.fromFile(document);

                        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                        String extText = extension.toLowerCase();
                        if (extText.contains(".")) {
                            extText = extText.substring(extText.lastIndexOf("."));
                        }

                        mimeType = mimeTypeMap.getMimeTypeFromExtension(extText);

                        if (mimeType == null) {
                            mimeType = "*/*";
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(document), mimeType);

                        this.context.startActivity(intent);

                    });
                }
                break;
            }
            // Own voice note. Upload progress is shown while fetchMedia() is null; the play button stays
            // hidden until then.
            case 9: {
                // An own voice note with a local path shows its duration. With no remote URL yet
                // it is still uploading, and play is hidden but keeps its space.
                if (messages.get(position).fetchMediaLocal() != null) {
                    holder.audioUserBinding.durationText.setText(messages.get(position).fetchMediaDuration());
                    if ((messages.get(position).fetchMedia() == null)) {
                        holder.audioUserBinding.progressBar.setVisibility(View.VISIBLE);
                        holder.audioUserBinding.progressBar.setProgress(messages.get(position).fetchUploadingProgress());
                        if (100 <= messages.get(position).fetchUploadingProgress()) {
                            holder.audioUserBinding.progressBar.setVisibility(View.GONE);
                        }
                        holder.audioUserBinding.playButton.setVisibility(View.INVISIBLE);
                    } else {
                        holder.audioUserBinding.progressBar.setVisibility(View.GONE);
                        holder.audioUserBinding.playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.audioUserBinding.progressBar.setVisibility(View.GONE);
                    holder.audioUserBinding.playButton.setVisibility(View.VISIBLE);
                }
                showDateHeader(holder.audioUserBinding.topDivider, position);
                showReplyPreview(holder.audioUserBinding.bottomDivider, chatMessages);
                setMessageTime(holder.audioUserBinding.elapsedText, chatMessages);
                highlightIfSelected(holder.audioUserBinding.contentLayout,
                        holder.audioUserBinding.rootLayout, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.audioUserBinding.rootLayout);
                }
                setSelectionListener(holder.audioUserBinding.rootLayout, position);
                // Audio passes type "1": progressBar is the upload bar, and playButton is also the
                // control the status code reveals after upload.
                updateMessageStatus(holder.audioUserBinding.avatarImage, holder.audioUserBinding.statusImage, holder.audioUserBinding.progressBar,
                        null, holder.audioUserBinding.playButton, position, "1", null);
                // Reset to idle first, since the holder may have shown a different note.
                holder.audioUserBinding.seekBar.setProgress(0);
                holder.audioUserBinding.playButton.setImageResource(R.drawable.ic_audio_play);
                if (mediaPlayer != null) {
                    // If this holder is the playing item, its seek bar is set to the player's
                    // position and the ticker is reposted after 50 ms.
                    if (playingPosition == holder.getAdapterPosition()) {
                        holder.audioUserBinding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
                        handler.postDelayed(progressRunnable, 50);
                        if (holder.audioUserBinding.seekBar.getProgress() == 100 && holder.audioUserBinding.seekBar.getProgress() != 0) {
                            holder.audioUserBinding.playButton.setImageResource(R.drawable.ic_audio_pause);
                        } else {
                            holder.audioUserBinding.playButton.setImageResource(R.drawable.ic_audio_play);
                        }
                    } else
                        handler.removeCallbacks(progressRunnable);

                }
                // Selection mode disables play and seeking.
                if (selectedMessages.size() != 0) {
                    holder.audioUserBinding.playButton.setOnClickListener(null);
                    holder.audioUserBinding.playButton.setClickable(false);
                    holder.audioUserBinding.seekBar.setEnabled(false);
                } else {
                    holder.audioUserBinding.seekBar.setEnabled(true);
                    holder.audioUserBinding.playButton.setClickable(true);
                    // Play tap: speech stops first, then one of four cases runs. Playing this item
                    // pauses it. Playing another stops that one and starts this one. Paused on
                    // this item resumes it. Otherwise this one starts, after a paused other item
                    // is stopped.
                    holder.audioUserBinding.playButton.setOnClickListener(v -> {
                        if (-1 != speakingPosition) {
                            stopSpeech();
                        }
                        // These widgets become what stopPlayback resets.
                        playButton = holder.audioUserBinding.playButton;
                        playProgress = holder.audioUserBinding.seekBar;
                        if (isAudioPlaying) {
                            if (playingPosition == position && mediaPlayer != null) {
                                isAudioPlaying = false;
                                mediaPlayer.pause();
                                holder.audioUserBinding.playButton.setImageResource(R.drawable.ic_audio_play);
                            } else {
                                // stopAudio is given this holder's button and bar, so those are
                                // the widgets it resets before the new task starts.
                                stopAudio(holder.audioUserBinding.playButton, holder.audioUserBinding.seekBar);
                                isAudioPlaying = true;
                                playingPosition = position;
                                String playUri = null;
                                try {
                                    // The local file is used when it exists, otherwise the remote
                                    // URL; a lookup error leaves the URI null.
                                    if (messages.get(position).fetchMediaLocal() != null) {
                                        boolean isFileFound = new File(messages.get(position).fetchMediaLocal()).exists();
                                        playUri = isFileFound ? messages.get(position).fetchMediaLocal() : messages.get(position).fetchMedia();
                                    } else {
                                        playUri = messages.get(position).fetchMedia();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AudioPlayerTask audioPlayerTask = new AudioPlayerTask(playUri, holder.audioUserBinding.playButton,
                                        holder.audioUserBinding.seekBar, holder.audioUserBinding.durationText);
                                audioPlayerTask.execute();
                            }
                        } else {
                            isAudioPlaying = true;
                            if (playingPosition == position) {
                                // Resuming uses the existing player, so playback continues where
                                // it paused.
                                mediaPlayer.start();
                                holder.audioUserBinding.playButton.setImageResource(R.drawable.ic_audio_pause);
                            } else {
                                if (-1 != playingPosition) {
                                    stopAudio(holder.audioUserBinding.playButton, holder.audioUserBinding.seekBar);
                                }
                                playingPosition = position;
                                String playUri = null;
                                try {
                                    if (messages.get(position).fetchMediaLocal() != null) {
                                        boolean isFileFound = new File(messages.get(position).fetchMediaLocal()).exists();
                                        playUri = isFileFound ? messages.get(position).fetchMediaLocal() : messages.get(position).fetchMedia();
                                    } else {
                                        playUri = messages.get(position).fetchMedia();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AudioPlayerTask audioPlayerTask = new AudioPlayerTask(playUri, holder.audioUserBinding.playButton,
                                        holder.audioUserBinding.seekBar, holder.audioUserBinding.durationText);
                                audioPlayerTask.execute();
                            }
                        }
                    });
                }
                // pauseButton is the resend control for voice notes, shown under the same rule as
                // the image retry button.
                if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                    holder.audioUserBinding.pauseButton.setVisibility(View.GONE);

                } else if ((messages.get(position).fetchUploadingStatus() != null && messages.get(position).fetchUploadingStatus().equals("0"))) {
                    holder.audioUserBinding.pauseButton.setVisibility(View.VISIBLE);
                    holder.audioUserBinding.progressBar.setVisibility(View.GONE);

                } else {
                    holder.audioUserBinding.pauseButton.setVisibility(View.GONE);

                }
                holder.audioUserBinding.pauseButton.setOnClickListener(v -> {
                    if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                        return;
                    } else {
                        boolean is_userfound = false;
                        try {
                            String u_ids = conversation.getExitedBy();
                            for (String u_id : u_ids.split(",")) {
                                if (u_id.equals(userId.toString())) {
                                    is_userfound = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!is_userfound) {
                            showResendDialog(messages.get(position).fetchServerId(), position, "audio", position);
                        }
                    }
                });
                break;
            }

            case 10: {
                // The sender's name goes into tvTotalTime in group chats and is hidden in
                // one-to-one chats.
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.audioFriendBinding.tvTotalTime.setVisibility(View.GONE);
                } else {
                    holder.audioFriendBinding.tvTotalTime.setVisibility(View.VISIBLE);
                    holder.audioFriendBinding.tvTotalTime.setText(messages.get(position).fetchFullName());
                }
                // The duration shows when known, and during playback the same view shows the
                // elapsed time.
                String voiceDuration = messages.get(position).fetchMediaDuration();
                if (voiceDuration != null) {
                    holder.audioFriendBinding.tvCurrentTime.setText(voiceDuration);
                }
                showDateHeader(holder.audioFriendBinding.viewLeft, position);
                showReplyPreview(holder.audioFriendBinding.viewRight, chatMessages);
                setMessageTime(holder.audioFriendBinding.tvDuration, chatMessages);
                highlightIfSelected(holder.audioFriendBinding.layoutThree,
                        holder.audioFriendBinding.layoutOne, chatMessages);
                File audioFile = null;
                String filePathAudio = messages.get(position).fetchMediaLocal();
                if (filePathAudio != null) {
                    audioFile = new File(filePathAudio);
                }
                if (highlightedPosition == position) {
                    flashHighlight(holder.audioFriendBinding.layoutOne);
                }
                setSelectionListener(holder.audioFriendBinding.layoutOne, position);
                // A local file that exists means downloaded: play is enabled and the download
                // prompt is hidden.
                boolean audioDownloaded = filePathAudio != null && audioFile != null && audioFile.exists();
                if (audioDownloaded) {
                    holder.audioFriendBinding.layoutSeek.setVisibility(View.GONE);
                    holder.audioFriendBinding.btnPause.setVisibility(View.VISIBLE);
                    holder.audioFriendBinding.seekAudio.setEnabled(true);
                    holder.audioFriendBinding.progressLoading.setProgress(messages.get(position).fetchDownloadingProgress());
                } else {
                    holder.audioFriendBinding.layoutSeek.setVisibility(View.VISIBLE);
                    holder.audioFriendBinding.seekAudio.setEnabled(false);
                    // Progress comes from F, as for other friend media.
                    int progressA;
                    try {
                        Profile profile = new Profile();
                        profile.setMessageId(Integer.valueOf(messages.get(position).fetchMessageId()));
                        int index = chatFragment.F.indexOf(profile);
                        if (index != -1) {
                            progressA = chatFragment.F.get(index).getProgress();
                        } else {
                            progressA = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressA = 0;
                    }
                    // A live download hides the download button and shows the bar.
                    if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1") && 100 != progressA) {
                        holder.audioFriendBinding.progressLoading.setVisibility(View.VISIBLE);
                        holder.audioFriendBinding.btnPlay.setVisibility(View.GONE);
                        holder.audioFriendBinding.progressLoading.setProgress(progressA);
                    } else {
                        // At 100 the play button shows; otherwise the download button shows and
                        // play is kept invisible.
                        if (progressA == 100) {
                            holder.audioFriendBinding.progressLoading.setVisibility(View.GONE);
                            holder.audioFriendBinding.btnPlay.setVisibility(View.GONE);
                            holder.audioFriendBinding.btnPause.setVisibility(View.VISIBLE);
                        } else {
                            holder.audioFriendBinding.progressLoading.setVisibility(View.VISIBLE);
                            holder.audioFriendBinding.btnPlay.setVisibility(View.VISIBLE);
                            holder.audioFriendBinding.btnPause.setVisibility(View.INVISIBLE);

                        }
                        // The bar shows the stored download progress here, not F's value.
                        holder.audioFriendBinding.progressLoading.setProgress(messages.get(position).fetchDownloadingProgress());
                        if (messages.get(position).fetchDownloadingStatus() != null && messages.get(position).fetchDownloadingStatus().equals("1")) {
                            RealmChatMessage message = messages.get(position);
                            realmManager.updateMessageField("0", message);
                            messages.set(position, message);
                        }

                    }
                }
                // Download tap, with ResendTextListener as the permission callback.
                holder.audioFriendBinding.btnPlay.setOnClickListener(v -> {
                    if (AppUtils.isNetworkConnected(this.context)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            permissionListener.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    new ResendTextListener(this, holder, position));
                        } else {
                            try {
                                RealmChatMessage message = messages.get(position);
                                realmManager.updateMessageField("1", message);
                                messages.set(position, message);
                                downloadTask = new FileDownloadTask(messages.get(position), position);
                                downloadTask.execute(new String[]{messages.get(position).fetchMedia()});
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppUtils.showSnackbarMessage((Activity) context, context.getResources().getString(R.string.please_check_internet_connection));
                    }
                });
                holder.audioFriendBinding.seekAudio.setProgress(0);
                holder.audioFriendBinding.btnPause.setImageResource(R.drawable.ic_audio_play);
                // A rebind of the playing item restores its position, its ticker and the pause
                // icon.
                if (mediaPlayer != null) {
                    if (playingPosition == holder.getAdapterPosition()) {
                        holder.audioFriendBinding.seekAudio.setProgress(mediaPlayer.getCurrentPosition());
                        handler.postDelayed(progressRunnable, 50);
                        holder.audioFriendBinding.btnPause.setImageResource(R.drawable.ic_audio_pause);
                    } else {
                        handler.removeCallbacks(progressRunnable);
                    }
                }
                if (selectedMessages.size() != 0) {
                    holder.audioFriendBinding.btnPause.setOnClickListener(null);
                    holder.audioFriendBinding.btnPause.setClickable(false);
                    holder.audioFriendBinding.seekAudio.setEnabled(false);
                } else {
                    holder.audioFriendBinding.seekAudio.setEnabled(true);
                    holder.audioFriendBinding.btnPause.setClickable(true);
                    // The same four-case play logic as own voice notes, using btnPause and
                    // seekAudio, with the elapsed time in tvCurrentTime.
                    holder.audioFriendBinding.btnPause.setOnClickListener(v -> {
                        if (-1 != speakingPosition) {
                            stopSpeech();
                        }
                        playButton = holder.audioFriendBinding.btnPause;
                        playProgress = holder.audioFriendBinding.seekAudio;
                        if (isAudioPlaying) {
                            if (playingPosition == position) {
                                isAudioPlaying = false;
                                mediaPlayer.pause();
                                holder.audioFriendBinding.btnPause.setImageResource(R.drawable.ic_audio_play);
                            } else {
                                stopAudio(holder.audioFriendBinding.btnPause, holder.audioFriendBinding.seekAudio);
                                isAudioPlaying = true;
                                playingPosition = position;
                                String playUri = null;
                                try {
                                    if (messages.get(position).fetchMediaLocal() != null) {
                                        boolean isFileFound = new File(messages.get(position).fetchMediaLocal()).exists();
                                        playUri = isFileFound ? messages.get(position).fetchMediaLocal() : messages.get(position).fetchMedia();
                                    } else {
                                        playUri = messages.get(position).fetchMedia();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AudioPlayerTask audioPlayerTask = new AudioPlayerTask(playUri, holder.audioFriendBinding.btnPause,
                                        holder.audioFriendBinding.seekAudio, holder.audioFriendBinding.tvCurrentTime);
                                audioPlayerTask.execute();
                            }
                        } else {
                            isAudioPlaying = true;
                            if (playingPosition == position) {
                                mediaPlayer.start();
                                holder.audioFriendBinding.btnPause.setImageResource(R.drawable.ic_audio_pause);
                            } else {
                                if (-1 != playingPosition) {
                                    stopAudio(holder.audioFriendBinding.btnPause, holder.audioFriendBinding.seekAudio);
                                }
                                playingPosition = position;
                                String playUri = null;
                                try {
                                    if (messages.get(position).fetchMediaLocal() != null) {
                                        boolean isFileFound = new File(messages.get(position).fetchMediaLocal()).exists();
                                        playUri = isFileFound ? messages.get(position).fetchMediaLocal() : messages.get(position).fetchMedia();
                                    } else {
                                        playUri = messages.get(position).fetchMedia();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AudioPlayerTask audioPlayerTask = new AudioPlayerTask(playUri, holder.audioFriendBinding.btnPause,
                                        holder.audioFriendBinding.seekAudio, holder.audioFriendBinding.tvCurrentTime);
                                audioPlayerTask.execute();
                            }
                        }
                    });
                }
                break;
            }

            // Own location. Title fetchLocationName() and address fetchLocationAddress() are shown, and tapping the card or the
            // link opens Maps.
            case 11: {
                // The name row is hidden when the location has no name.
                String locationTitle = messages.get(position).fetchLocationName();
                if (!TextUtils.isEmpty(locationTitle)) {
                    holder.locationMessageBinding.locationName.setVisibility(View.VISIBLE);
                    holder.locationMessageBinding.locationName.setText(locationTitle);
                } else {
                    holder.locationMessageBinding.locationName.setVisibility(View.GONE);
                }


                holder.locationMessageBinding.locationAddress.setText(messages.get(position).fetchLocationAddress());
                showDateHeader(holder.locationMessageBinding.layoutDate, position);
                showReplyPreview(holder.locationMessageBinding.layoutReply, chatMessages);
                setMessageTime(holder.locationMessageBinding.userMsgTime, chatMessages);
                highlightIfSelected(holder.locationMessageBinding.RLForward,
                        holder.locationMessageBinding.RLBase, chatMessages);
                // The directions link is underlined by adding the paint flag to the existing
                // flags.
                holder.locationMessageBinding.tvViewDirection.setPaintFlags(holder.locationMessageBinding.tvViewDirection.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                if (highlightedPosition == position) {
                    flashHighlight(holder.locationMessageBinding.RLBase);
                }
                setSelectionListener(holder.locationMessageBinding.RLBase, position);
                // Location passes type "7", so only the two status icons are used.
                updateMessageStatus(holder.locationMessageBinding.ivMsgDelivered, holder.locationMessageBinding.ivMsgSend, null,
                        null, null, position, "7", null);
                holder.locationMessageBinding.rlLocation.setOnLongClickListener(v -> {
                    holder.locationMessageBinding.RLBase.performLongClick();
                    return true;
                });
                // Selection mode: map taps are forwarded to the base layout.
                if (selectedMessages.size() != 0) {
                    holder.locationMessageBinding.rlLocation.setOnClickListener(null);
                    holder.locationMessageBinding.rlViewDirection.setOnClickListener(null);
                    holder.locationMessageBinding.rlLocation.setClickable(false);
                    holder.locationMessageBinding.rlViewDirection.setClickable(false);
                    holder.locationMessageBinding.rlLocation.setOnClickListener(v -> {
                        holder.locationMessageBinding.RLBase.performClick();
                    });
                } else {
                    holder.locationMessageBinding.rlLocation.setClickable(true);
                    holder.locationMessageBinding.rlViewDirection.setClickable(true);
                    holder.locationMessageBinding.rlLocation.setOnClickListener(v -> {
                        openMap(position);
                    });
                    holder.locationMessageBinding.rlViewDirection.setOnClickListener(view -> {
                        openMap(position);
                    });
                }
                holder.locationMessageBinding.ivTranslate.setOnClickListener(view -> {
                });
                break;
            }

            case 12: {
                // The sender's name shows in group chats only.
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.locationFriendBinding.titleText.setVisibility(View.GONE);
                } else {
                    holder.locationFriendBinding.titleText.setVisibility(View.VISIBLE);
                    holder.locationFriendBinding.titleText.setText(messages.get(position).fetchFullName());
                }

                // The name row is hidden when the location has no name.
                String locationName = messages.get(position).fetchLocationName();
                if (!TextUtils.isEmpty(locationName)) {
                    holder.locationFriendBinding.timeText.setVisibility(View.VISIBLE);
                    holder.locationFriendBinding.timeText.setText(locationName);
                } else {
                    holder.locationFriendBinding.timeText.setVisibility(View.GONE);
                }


                holder.locationFriendBinding.addressText.setText(messages.get(position).fetchLocationAddress());
                showDateHeader(holder.locationFriendBinding.topDivider, position);
                showReplyPreview(holder.locationFriendBinding.bottomDivider, chatMessages);
                setMessageTime(holder.locationFriendBinding.statusText, chatMessages);
                highlightIfSelected(holder.locationFriendBinding.bubbleLayout,
                        holder.locationFriendBinding.rootLayout, chatMessages);
                // The directions text is underlined by adding the paint flag to the existing
                // flags.
                holder.locationFriendBinding.subtitleText.setPaintFlags(holder.locationFriendBinding.subtitleText.getPaintFlags() |
                        Paint.UNDERLINE_TEXT_FLAG);
                if (highlightedPosition == position) {
                    flashHighlight(holder.locationFriendBinding.rootLayout);
                }
                setSelectionListener(holder.locationFriendBinding.rootLayout, position);
                holder.locationFriendBinding.leftLayout.setOnLongClickListener(v -> {
                    holder.locationFriendBinding.rootLayout.performLongClick();
                    return true;
                });
                // Selection mode: map taps are forwarded to the root layout.
                if (selectedMessages.size() != 0) {
                    holder.locationFriendBinding.leftLayout.setOnClickListener(null);
                    holder.locationFriendBinding.actionLayout.setOnClickListener(null);
                    holder.locationFriendBinding.leftLayout.setClickable(false);
                    holder.locationFriendBinding.actionLayout.setClickable(false);
                    holder.locationFriendBinding.leftLayout.setOnClickListener(v -> {
                        holder.locationFriendBinding.rootLayout.performClick();
                    });
                } else {
                    holder.locationFriendBinding.leftLayout.setClickable(true);
                    holder.locationFriendBinding.actionLayout.setClickable(true);
                    holder.locationFriendBinding.leftLayout.setOnClickListener(v -> {
                        openMap(position);
                    });
                    holder.locationFriendBinding.actionLayout.setOnClickListener(view -> {
                        openMap(position);
                    });
                }
                holder.locationFriendBinding.pinImage.setOnClickListener(view -> {
                });
                break;
            }


            // Own shared contact. fetchContact() is the contact as JSON; the first letter of the name is the
            // avatar, and the first number is shown.
            case 13: {

                showDateHeader(holder.contactUserBinding.dividerTop, position);
                showReplyPreview(holder.contactUserBinding.dividerBottom, chatMessages);
                // Gson builds a Contact from the stored JSON. The next line reads it without a
                // null check, so the stored JSON must describe a contact.
                Contact contact = new Gson().fromJson(messages.get(position).fetchContact(), Contact.class);
                if (contact.getName() != null && !TextUtils.isEmpty(contact.getName())) {
                    // The avatar letter is the first character of the name, in upper case.
                    holder.contactUserBinding.messageText.setText(contact.getName().substring(0, 1).toUpperCase());
                    holder.contactUserBinding.nameText.setText(contact.getName());
                } else {
                    holder.contactUserBinding.messageText.setText("");
                    holder.contactUserBinding.nameText.setText("");
                }

                // Only the first phone entry is shown; the view is hidden when there are none.
                if (contact.getPhoneNoList() != null && contact.getPhoneNoList().size() != 0) {
                    holder.contactUserBinding.timeText.setVisibility(View.VISIBLE);
                    holder.contactUserBinding.timeText.setText(((PhoneEntry) contact.getPhoneNoList().get(0)).getMobileNo());
                } else {
                    holder.contactUserBinding.timeText.setVisibility(View.GONE);
                }

                setMessageTime(holder.contactUserBinding.statusText, chatMessages);
                highlightIfSelected(holder.contactUserBinding.layoutHeader,
                        holder.contactUserBinding.layoutRoot, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.contactUserBinding.layoutRoot);
                }
                setSelectionListener(holder.contactUserBinding.layoutRoot, position);
                // Contacts pass type "9", which uses only the two status icons.
                updateMessageStatus(holder.contactUserBinding.imageAvatar, holder.contactUserBinding.imageStatus, null,
                        null, null, position, "9", null);
                holder.contactUserBinding.nameText.setTag(100);
                holder.contactUserBinding.layoutContent.setOnLongClickListener(v -> {
                    holder.contactUserBinding.layoutRoot.performLongClick();
                    return true;
                });
                if (selectedMessages.size() != 0) {
                    holder.contactUserBinding.layoutContent.setOnClickListener(null);
                    holder.contactUserBinding.layoutContent.setClickable(false);
                    holder.contactUserBinding.layoutContent.setOnClickListener(v -> {
                        holder.contactUserBinding.layoutRoot.performClick();
                    });
                } else {
                    holder.contactUserBinding.layoutContent.setClickable(true);
                    holder.contactUserBinding.layoutContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap opens the contact view fragment with the raw JSON.
                            Bundle b = new Bundle();
                            b.putString("selected_contact_list", messages.get(position).fetchContact());

                            Fragment fragment = new ContactViewFragment();
                            fragment.setArguments(b);
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.view_contact));
                            ft.addToBackStack((String) null);
                            ft.commit();
                        }
                    });
                }
                break;
            }

            case 14: {
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.contactFriendBinding.senderText.setVisibility(View.GONE);
                } else {
                    holder.contactFriendBinding.senderText.setVisibility(View.VISIBLE);
                    holder.contactFriendBinding.senderText.setText(messages.get(position).fetchFullName());
                }
                showDateHeader(holder.contactFriendBinding.dateLayout, position);
                showReplyPreview(holder.contactFriendBinding.replyLayout, chatMessages);

                // Same parsing as own contacts.
                Contact contact1 = new Gson().fromJson(messages.get(position).fetchContact(), Contact.class);

                // TextUtils.isEmpty also covers a null name.
                if (!TextUtils.isEmpty(contact1.getName())) {
                    holder.contactFriendBinding.initialText.setText(contact1.getName().substring(0, 1).toUpperCase());
                    holder.contactFriendBinding.nameText.setText(contact1.getName());
                } else {
                    holder.contactFriendBinding.initialText.setText("");
                    holder.contactFriendBinding.nameText.setText("");
                }

                setMessageTime(holder.contactFriendBinding.timeText, chatMessages);
                highlightIfSelected(holder.contactFriendBinding.bubbleLayout,
                        holder.contactFriendBinding.rootLayout, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.contactFriendBinding.rootLayout);
                }
                setSelectionListener(holder.contactFriendBinding.rootLayout, position);
                holder.contactFriendBinding.contactLayout.setOnLongClickListener(v -> {
                    holder.contactFriendBinding.rootLayout.performLongClick();
                    return true;
                });
                if (selectedMessages.size() != 0) {
                    holder.contactFriendBinding.nameText.getRootView().setOnClickListener(null);
                    holder.contactFriendBinding.contactLayout.setOnClickListener(null);
                    holder.contactFriendBinding.nameText.getRootView().setClickable(false);
                    holder.contactFriendBinding.contactLayout.setClickable(false);
                    holder.contactFriendBinding.contactLayout.setOnClickListener(v -> {
                        holder.contactFriendBinding.rootLayout.performClick();
                    });
                } else {
                    holder.contactFriendBinding.nameText.getRootView().setClickable(true);
                    holder.contactFriendBinding.contactLayout.setClickable(true);
                    // A tap on the root view opens the contact card, and a tap on the contact row
                    // exports the contact.
                    holder.contactFriendBinding.nameText.getRootView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            b.putString("selected_contact_list", messages.get(position).fetchContact());

                            Fragment fragment = new ContactViewFragment();
                            fragment.setArguments(b);
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.add(R.id.containerDashboard, fragment, context.getResources().getString(R.string.view_contact));
                            ft.addToBackStack((String) null);
                            ft.commit();
                        }
                    });
                    holder.contactFriendBinding.contactLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands the parsed contact and the activity to
                            // AppUtils.exportContacts.
                            AppUtils.exportContacts((Activity) context, contact1);
                        }
                    });
                }

                break;
            }
            // Own sticker. Without both fetchStickerPackId() and fetchStickerId() the bind returns early and leaves the
            // recycled view's old content.
            case 15: {
                if (messages.get(position).fetchStickerPackId() == null || messages.get(position).fetchStickerPackId().equals("") || messages.get(position).fetchStickerId() == null || messages.get(position).fetchStickerId().equals("")) {
                    return;
                }
                try {
                    // The sticker image loads from fetchStickerLink().
                    Glide.with(context)
                            .load(messages.get(position).fetchStickerLink())
                            .into(holder.stickerUserBinding.avatarImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showDateHeader(holder.stickerUserBinding.topDivider, position);
                showReplyPreview(holder.stickerUserBinding.bottomDivider, chatMessages);

                setMessageTime(holder.stickerUserBinding.timeText, chatMessages);
                highlightIfSelected(holder.stickerUserBinding.bubbleLayout,
                        holder.stickerUserBinding.rootLayout, chatMessages);
                if (highlightedPosition == position) {
                    flashHighlight(holder.stickerUserBinding.rootLayout);
                }
                setSelectionListener(holder.stickerUserBinding.rootLayout, position);
                // Stickers use status type "9", the same as contacts.
                updateMessageStatus(holder.stickerUserBinding.statusImage, holder.stickerUserBinding.readImage, null,
                        null, null, position, "9", null);
                // The delete button stays hidden for own stickers.
                holder.stickerUserBinding.deleteButton.setVisibility(View.GONE);
                holder.stickerUserBinding.deleteButton.setOnClickListener(v -> {
                    if (messages.get(position).fetchIsSend() != null && !messages.get(position).fetchIsSend().equals("0") && !messages.get(position).fetchIsSend().equals("")) {
                        return;
                    } else {
                        try {
                            String u_ids = conversation.getExitedBy();
                            for (String u_id : u_ids.split(",")) {
                                if (u_id.equals(userId.toString())) {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            }
            case 16: {

                // The sender's name shows in group chats only.
                if (messages.get(position).fetchIsGroup().equals("0")) {
                    holder.stickerFriendBinding.tvMessage.setVisibility(View.GONE);
                } else {
                    holder.stickerFriendBinding.tvMessage.setVisibility(View.VISIBLE);
                    holder.stickerFriendBinding.tvMessage.setText(messages.get(position).fetchFullName());
                }
                highlightIfSelected(holder.stickerFriendBinding.rlContent,
                        holder.stickerFriendBinding.rlHeader, chatMessages);

                if (highlightedPosition == position) {
                    flashHighlight(holder.stickerFriendBinding.rlHeader);

                }
                setSelectionListener(holder.stickerFriendBinding.rlHeader, position);
                showDateHeader(holder.stickerFriendBinding.viewDivider, position);
                showReplyPreview(holder.stickerFriendBinding.viewOverlay, chatMessages);
                // Without a link, the sticker image view keeps what it showed before.
                if (messages.get(position).fetchStickerLink() != null && !messages.get(position).fetchStickerLink().equals("")) {
                    try {
                        Glide.with(context)
                                .load(messages.get(position).fetchStickerLink())
                                .into(holder.stickerFriendBinding.imgSticker);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setMessageTime(holder.stickerFriendBinding.tvName, chatMessages);
                break;
            }
        }
    }

    /**
     * Does nothing when no engine was ever created. When one exists, speakingView and the
     * animations exist too, because both speakMessage call sites are followed by
     * startBlinkAnimation and the speakingView assignment.
     */
    public void stopSpeech() {
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speakingView.clearAnimation();
            scaleAnimation.setAnimationListener(null);
            fadeAnimation.setAnimationListener(null);
            speakingPosition = -1;
        }
    }

    @Override
    public int getItemCount() {

        // Counts the adapter's own list, which changes only through the update methods or a
        // resend-dialog delete.
        return messages.size();
    }

    /**
     * Own types are odd (1, 3 … 15) and incoming types even (2, 4 … 16); -2 is a date or system
     * line. Ownership is decided by comparing sender fetchUserId() with the current user.
     */
    @Override
    public int getItemViewType(int position) {
        // Example: an own message with media type "1" is 9, and the same from a friend is 10. An
        // own message with a null media type is 1 whatever its action.
        try {
            // Ownership compares the current user id as text with fetchUserId().
            if (this.userId.toString().equals(messages.get(position).fetchUserId())) {
                if (messages.get(position).fetchMediaType() != null) {
                    switch (messages.get(position).fetchMediaType()) {
                        case "0":
                        case "10":
                            return 3;

                        case "2":
                            return 5;

                        case "3":
                            return 7;

                        case "1":
                            return 9;

                        case "7":
                            return 11;

                        case "8":
                            return 13;

                        case "9":
                            return 15;

                        // Media type "-2" is a system line, whoever the sender is.
                        case "-2":
                            return -2;

                        default:
                            // Plain messages with fetchAction() "0" are text; any other fetchAction() is a system
                            // event. A null fetchAction() falls through to text.
                            if (messages.get(position).fetchAction() != null) {
                                if (messages.get(position).fetchAction().equals("0")) {
                                    return 1;
                                } else {
                                    return -2;
                                }
                            }
                    }
                }
                // A null media type, or an unlisted one with a null action, is treated as text.
                return 1;
            } else {
                if (messages.get(position).fetchMediaType() != null) {
                    switch (messages.get(position).fetchMediaType()) {
                        case "0":
                        case "10":
                            return 4;

                        case "2":
                            return 6;

                        case "3":
                            return 8;

                        case "1":
                            return 10;

                        case "7":
                            return 12;

                        case "8":
                            return 14;

                        case "9":
                            return 16;

                        case "-2":
                            return -2;

                        default:
                            if (messages.get(position).fetchAction() != null) {
                                if (messages.get(position).fetchAction().equals("0")) {
                                    return 2;
                                } else {
                                    return -2;
                                }
                            }
                    }
                }

                return 2;
            }
        } catch (Exception e) {
            // Any failure while reading the message is logged and falls back to friend text.
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each value getItemViewType can return has a case here, so its results do not reach the
        // null default.
        switch (viewType) {
            case 1:
                return new MessageViewHolder(ChatMessageUserBinding.inflate(inflater, parent, false));
            case 2:
                return new MessageViewHolder(FriendChatMessageBinding.inflate(inflater, parent, false));
            case 3:
                return new MessageViewHolder(ChatImageUserBinding.inflate(inflater, parent, false));
            case 4:
                return new MessageViewHolder(ChatImageFriendBinding.inflate(inflater, parent, false));
            case 5:
                return new MessageViewHolder(ChatMessageVideoUserBinding.inflate(inflater, parent, false));
            case 6:
                return new MessageViewHolder(ChatMessageVideoFriendBinding.inflate(inflater, parent, false));
            case 7:
                return new MessageViewHolder(DocumentUserMessageBinding.inflate(inflater, parent, false));
            case 8:
                return new MessageViewHolder(ChatDocumentFriendBinding.inflate(inflater, parent, false));
            case 9:
                return new MessageViewHolder(ChatAudioUserItemBinding.inflate(inflater, parent, false));
            case 10:
                return new MessageViewHolder(ChatAudioFriendMessageBinding.inflate(inflater, parent, false));

            case 11:
                return new MessageViewHolder(LocationMessageBinding.inflate(inflater, parent, false));
            case 12:
                return new MessageViewHolder(ChatLocationFriendBinding.inflate(inflater, parent, false));
            case -2:
                return new MessageViewHolder(ChatDateBinding.inflate(inflater, parent, false));
            case 13:
                return new MessageViewHolder(ChatContactUserBinding.inflate(inflater, parent, false));
            case 14:
                return new MessageViewHolder(ChatMessageContactFriendLayoutBinding.inflate(inflater, parent, false));
            case 15:
                return new MessageViewHolder(UserStickerMessageBinding.inflate(inflater, parent, false));
            case 16:
                return new MessageViewHolder(ChatStickerFriendBinding.inflate(inflater, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The adapter does not inspect the result; it only passes it on.
        if (permissionListener != null) {
            permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * One constructor per layout binding. Each sets only its own field, so the other bindings on a
     * holder stay null and may be read only for the matching view type.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        ChatImageFriendBinding friendImageBinding;
        ChatMessageVideoFriendBinding videoFriendBinding;
        ChatAudioFriendMessageBinding audioFriendBinding;
        ChatDocumentFriendBinding documentFriendBinding;
        ChatMessageVideoUserBinding videoUserBinding;

        private DocumentUserMessageBinding documentUserBinding;
        private ChatImageUserBinding imageUserBinding;
        private LocationMessageBinding locationMessageBinding;
        private ChatLocationFriendBinding locationFriendBinding;
        private ChatDateBinding dateBinding;
        private ChatStickerFriendBinding stickerFriendBinding;
        private FriendChatMessageBinding friendMessageBinding;
        private UserStickerMessageBinding stickerUserBinding;
        private ChatMessageUserBinding chatUserBinding;


        private ChatAudioUserItemBinding audioUserBinding;
        private ChatContactUserBinding contactUserBinding;
        private ChatMessageContactFriendLayoutBinding contactFriendBinding;


        public MessageViewHolder(FriendChatMessageBinding friendChatMessageBinding) {
            super(friendChatMessageBinding.getRoot());
            friendMessageBinding = friendChatMessageBinding;
        }

        public MessageViewHolder(ChatMessageUserBinding chatMessageUserBinding) {
            super(chatMessageUserBinding.getRoot());
            chatUserBinding = chatMessageUserBinding;
        }

        public MessageViewHolder(ChatImageUserBinding chatImageUserBinding) {
            super(chatImageUserBinding.getRoot());
            imageUserBinding = chatImageUserBinding;
        }

        public MessageViewHolder(ChatMessageVideoFriendBinding chatMessageVideoFriendBinding) {
            super(chatMessageVideoFriendBinding.getRoot());
            videoFriendBinding = chatMessageVideoFriendBinding;
        }

        public MessageViewHolder(ChatMessageVideoUserBinding videoItemBinding) {
            super(videoItemBinding.getRoot());
            videoUserBinding = videoItemBinding;
        }

        public MessageViewHolder(DocumentUserMessageBinding documentUserBinding) {
            super(documentUserBinding.getRoot());
            this.documentUserBinding = documentUserBinding;
        }


        /**
         * Private, but the outer class can still call it from onCreateViewHolder.
         */
        private MessageViewHolder(ChatDocumentFriendBinding documentFriendBinding) {
            super(documentFriendBinding.getRoot());
            this.documentFriendBinding = documentFriendBinding;
        }

        public MessageViewHolder(ChatAudioUserItemBinding audioItemBinding) {
            super(audioItemBinding.getRoot());
            audioUserBinding = audioItemBinding;
        }

        public MessageViewHolder(ChatAudioFriendMessageBinding audioFriendMessageBinding) {
            super(audioFriendMessageBinding.getRoot());
            audioFriendBinding = audioFriendMessageBinding;
        }

        public MessageViewHolder(LocationMessageBinding locationItemBinding) {
            super(locationItemBinding.getRoot());
            locationMessageBinding = locationItemBinding;
        }

        public MessageViewHolder(ChatContactUserBinding contactUserMessageLayoutBinding) {
            super(contactUserMessageLayoutBinding.getRoot());
            contactUserBinding = contactUserMessageLayoutBinding;
        }

        public MessageViewHolder(ChatMessageContactFriendLayoutBinding contactFriendMessageLayoutBinding) {
            super(contactFriendMessageLayoutBinding.getRoot());
            contactFriendBinding = contactFriendMessageLayoutBinding;
        }

        public MessageViewHolder(ChatImageFriendBinding chatImageFriendBinding) {
            super(chatImageFriendBinding.getRoot());
            friendImageBinding = chatImageFriendBinding;
        }

        public MessageViewHolder(ChatLocationFriendBinding locationItemFriendBinding) {
            super(locationItemFriendBinding.getRoot());
            locationFriendBinding = locationItemFriendBinding;
        }

        public MessageViewHolder(ChatDateBinding dateLayoutBinding) {
            super(dateLayoutBinding.getRoot());
            this.dateBinding = dateLayoutBinding;
        }

        public MessageViewHolder(UserStickerMessageBinding chatMessageUserStickerBinding) {
            super(chatMessageUserStickerBinding.getRoot());
            stickerUserBinding = chatMessageUserStickerBinding;
        }

        public MessageViewHolder(ChatStickerFriendBinding chatMessageFriendStickerBinding) {
            super(chatMessageFriendStickerBinding.getRoot());
            stickerFriendBinding = chatMessageFriendStickerBinding;
        }

        /**
         * Binds an own text message through chatUserBinding, the only binding a type 1 holder has.
         */
        private void bindTextMessage(final RealmChatMessage chatMessages, final int position) {
            try {
                // Repeats the reaction toggle from onBindViewHolder; a null deleted flag throws on
                // unboxing and is logged.
                if (chatMessages.fetchIsMessageDeleted()) {
                    chatUserBinding.reactionLayout.setVisibility(View.GONE);
                } else {
                    chatUserBinding.reactionLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Same emoji sizing as friend text.
            switch (countEmojis(AppUtils.decodeString(chatMessages.fetchMessage()))) {
                case 1:
                    chatUserBinding.statusText.setTextSize(40f);
                    break;

                case 2:
                    chatUserBinding.statusText.setTextSize(32f);
                    break;

                case 3:
                    chatUserBinding.statusText.setTextSize(24f);
                    break;

                default:
                    chatUserBinding.statusText.setTextSize(15f);
                    break;
            }
            // Not translated: the text shows, and the translation icon and voice row hide.
            // Voice-only translation hides the text and shows the voice row.
            if (chatMessages.fetchIsTranslated().equals("0")) {
                chatUserBinding.errorIcon.setVisibility(View.GONE);
                chatUserBinding.timestampLayout.setVisibility(View.GONE);
                chatUserBinding.statusText.setVisibility(View.VISIBLE);
            } else {
                chatUserBinding.errorIcon.setVisibility(View.VISIBLE);
                if (chatMessages.fetchTranslationType().equals("3")) {
                    chatUserBinding.timestampLayout.setVisibility(View.VISIBLE);
                    chatUserBinding.statusText.setVisibility(View.GONE);
                    chatUserBinding.errorIcon.setPadding(30, 0, 0, 0);
                } else {
                    chatUserBinding.timestampLayout.setVisibility(View.GONE);
                    chatUserBinding.statusText.setVisibility(View.VISIBLE);
                    chatUserBinding.errorIcon.setPadding(0, 0, 0, 0);
                }
            }

            // Starts as an empty span, so a decode failure still leaves something to display.
            SpannableString spannableString = new SpannableString("");
            try {
                spannableString = new SpannableString(AppUtils.decodeString(chatMessages.fetchMessage()));
                Linkify.addLinks(spannableString, Linkify.ALL);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final SpannableString linkText = spannableString;
            chatUserBinding.thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (linkText.toString().contains("youtu.be")) {
                        String url = linkText.toString();
                        String[] result = url.split("youtu.be/");
                        PipProvider.getInstance((DashboardActivity) context)
                                .setMode(PipController.Mode.FREE)
                                .seekTo(0.0f)
                                .showVideo(result[1])
                                .showPopup(chatUserBinding.metaLayout);
                    }
                }
            });
            chatUserBinding.statusText.setText(spannableString);
            chatUserBinding.metaLayout.setVisibility(View.GONE);
            // Link preview card, with the same four-field rule as friend text.
            if (chatMessages.fetchPreviewDesc() != null && !chatMessages.fetchPreviewDesc().equals("") &&
                    chatMessages.fetchPreviewImage() != null && !chatMessages.fetchPreviewImage().equals("")
                    && chatMessages.fetchPreviewUrl() != null && !chatMessages.fetchPreviewUrl().equals("")
                    && chatMessages.fetchPreviewTitle() != null && !chatMessages.fetchPreviewTitle().equals("")) {
                chatUserBinding.metaLayout.setVisibility(View.VISIBLE);
                chatUserBinding.senderText.setText(chatMessages.fetchPreviewUrl());
                chatUserBinding.timeText.setText(chatMessages.fetchPreviewTitle());
                chatUserBinding.nameText.setText(chatMessages.fetchPreviewDesc());
                loadBlurredImage(chatMessages.fetchPreviewImage(), chatUserBinding.thumbnailView);

            } else {
                chatUserBinding.metaLayout.setVisibility(View.GONE);
            }
            // fetchIsMessageDeleted() true shows the text itself in bold italics; a placeholder text is replaced by
            // the localized placeholder, also styled.
            if (chatUserBinding.statusText.getText().toString().equals(context.getResources().getString(R.string.this_message_cannot_be_displayed)) || chatMessages.fetchIsMessageDeleted() != null && chatMessages.fetchIsMessageDeleted()) {
                SpannableString spannableString1;
                if (!chatMessages.fetchIsMessageDeleted()) {
                    spannableString1 = new SpannableString(context.getResources().getString(R.string.this_message_cannot_be_displayed));
                } else {
                    // A deleted message shows its stored text as it is, without decoding, in bold
                    // italics.
                    spannableString1 = new SpannableString(chatMessages.fetchMessage());
                }
                spannableString1.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableString1.length(), 0);
                spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString1.length(), 0);
                chatUserBinding.statusText.setText(spannableString1);
            }

            // Phone numbers become tel: links on top of the links added to the span.
            Linkify.addLinks(chatUserBinding.statusText, Patterns.PHONE, "tel:",
                    AppUtils.phoneNumberFilter, Linkify.sPhoneNumberTransformFilter);
            chatUserBinding.statusText.setMovementMethod(LinkMovementMethod.getInstance());
            chatUserBinding.statusText.setLinkTextColor(context.getResources().getColor(R.color.colorAccent));

            showDateHeader(chatUserBinding.dividerView, position);
            showReplyPreview(chatUserBinding.spacerView, chatMessages);
            setMessageTime(chatUserBinding.reactionText, chatMessages);
            highlightIfSelected(chatUserBinding.contentLayout,
                    chatUserBinding.bubbleLayout, chatMessages);
            // The read-more limit passed here is 70, against 40 for friend text.
            AppUtils.applyReadMore(chatUserBinding.statusText, 70, context.getString(R.string.read_more), true);
            if (!chatUserBinding.statusText.getText().toString().equals(context.getResources().getString(R.string.this_message_cannot_be_displayed))) {
                setSelectionListener(chatUserBinding.bubbleLayout, position);
            }
            if (highlightedPosition == position) {
                flashHighlight(chatUserBinding.bubbleLayout);
            }
            // Text passes type "6": the two status icons are avatarView and statusView.
            updateMessageStatus(chatUserBinding.avatarView, chatUserBinding.statusView, null,
                    null, null, position, "6", null);
            chatUserBinding.statusText.setOnLongClickListener(v -> {
                chatUserBinding.bubbleLayout.performLongClick();
                return true;
            });
            if (selectedMessages.size() != 0) {
                chatUserBinding.timestampLayout.setOnClickListener(null);
                chatUserBinding.errorIcon.setOnClickListener(null);
                chatUserBinding.timestampLayout.setClickable(false);
                chatUserBinding.statusText.setOnClickListener(null);
                chatUserBinding.statusText.setClickable(false);
                chatUserBinding.statusText.setOnClickListener(v -> {
                    chatUserBinding.bubbleLayout.performClick();
                });

            } else {
                chatUserBinding.statusText.setClickable(true);
                chatUserBinding.timestampLayout.setClickable(true);
                chatUserBinding.timestampLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read-aloud for voice-only translations, with the same stop and toggle
                        // rules as friend text.
                        if (chatMessages.fetchTranslationType().equals("3")) {
                            if (-1 != playingPosition) {
                                notifyItemChanged(playingPosition);
                                stopPlayback();
                            }

                            if (speakingPosition != -1) {
                                if (speakingPosition == position) {
                                    stopSpeech();
                                    return;
                                } else {
                                    stopSpeech();
                                }
                            }
                            // false reads fetchMessage() in fetchSourceTrLanguage(), with
                            // deliveredIcon blinking.
                            speakMessage(chatMessages, false);
                            startBlinkAnimation(chatUserBinding.deliveredIcon);
                            speakingPosition = position;
                            speakingView = chatUserBinding.deliveredIcon;
                        }
                    }
                });
                chatUserBinding.errorIcon.setOnClickListener(view -> {
                    // The translation dialog opens with the original in the first box.
                    if (chatMessages.fetchIsTranslated().equals("1")) {
                        if (!chatMessages.fetchTranslationType().equals("3")) {
                            showTranslatedDialog(chatMessages, false);
                        }
                    }
                });
            }
        }

    }

    /**
     * onPreExecute sets the pause icon and keeps the screen on. doInBackground builds, prepares
     * and starts mediaPlayer and starts the ticker. On completion, stopAudio takes over.
     */
    private class AudioPlayerTask extends AsyncTask<Void, Void, Void> {

        private String path;
        private ImageButton button;
        private SeekBar seekBar;
        private TextView timeText;

        /**
         * Built from click listeners on the UI thread, so the new Handler posts the ticker to the
         * main looper. It replaces the shared handler field.
         */
        public AudioPlayerTask(String audioPath, ImageButton imgButton, SeekBar seekbar, TextView time) {
            path = audioPath;
            button = imgButton;
            seekBar = seekbar;
            timeText = time;
            handler = new Handler();
        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... params) {
            // The new player replaces the shared field before its data source is set.
            mediaPlayer = new MediaPlayer();
            try {
                if (path.contains("https://")) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDataSource(context, Uri.parse(path));
                } else {
                    mediaPlayer.setDataSource(path);
                }

                // prepare() blocks until the source is ready, which is why it runs in
                // doInBackground.
                mediaPlayer.prepare();
                // The seek bar's maximum is the duration in ms, so progress values are positions
                // in ms.
                seekBar.setMax(mediaPlayer.getDuration());
                progressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        int mCurrentPosition = mediaPlayer.getCurrentPosition();
                        // Updates stop in the last 100 ms. With a 10000 ms note, positions from
                        // 9900 on are not shown, and completion writes the final time instead.
                        if (mCurrentPosition < mediaPlayer.getDuration() - 100) {
                            seekBar.setProgress(mCurrentPosition);
                            timeText.setText(String.valueOf(AppUtils.formatDuration(mCurrentPosition)));
                        }
                        // Reposts itself every 50 ms until it is removed through the handler.
                        handler.postDelayed(this, 50);
                    }
                };
                mediaPlayer.start();
                handler.postDelayed(progressRunnable, 0);

                // Completion writes the full duration and runs stopAudio with this task's button
                // and seek bar.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        timeText.setText(String.valueOf(AppUtils.formatDuration(mediaPlayer.getDuration())));
                        stopAudio(button, seekBar);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            button.setImageResource(R.drawable.ic_audio_pause);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
