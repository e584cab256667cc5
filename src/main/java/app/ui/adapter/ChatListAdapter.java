package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ChatsAdapterBinding;
import app.ui.binding.ProfileHeaderBinding;
import app.chat.ui.ChatsFragment;

import com.weldatro.R;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.UserAccount;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Contact;
import com.weldatro.model.ConversationFriend;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ItemSelectionListener;
import com.google.gson.Gson;

import org.apache.commons.lang3.ArrayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {

    private Context context;
    private List<UserAccount> participants = new ArrayList<>();

    private RealmDataStore database;
    private Integer userId;
    private ChatsFragment chatActionHandler;
    private ItemSelectionListener itemListener;
    private String searchQuery = null;
    private List<Conversation> conversations = new ArrayList<>();

    public ChatListAdapter(FragmentActivity context, List<Conversation> conversations, List<UserAccount> participants, FragmentManager fragmentManager, ChatsFragment chatActionHandler) {
        this.context = context;
        this.conversations = conversations;
        this.participants = participants;
        this.chatActionHandler = chatActionHandler;

        database = RealmDataStore.getInstance();

        PojoLoginData userAccount = database.getCurrentUserData();
        userId = userAccount.getUserId();

    }

    /**
     * Reports whether every remaining receiver of the last message has read it. It returns false
     * when the message's friend_id is null, and also when both lists end up empty, so an empty group never
     * counts as seen by everyone.
     */
    private Boolean isSeenByEveryone(Integer position) {
        String[] userIdsSplit = null;
        String[] readBySplit = null;

        // friend_id (the receivers) is a comma-separated id list. The split result is only used when the field
        // is present.
        if (conversations.get(position).getMessage().fetchFriendId() != null) {
            userIdsSplit = conversations.get(position).getMessage().fetchFriendId().split(",");
        }

        String[] deletedBySplit = null;
        // The literal "NONE" is the stored value for an empty list, so it is treated like null and
        // never split into a one-element array.
        if (conversations.get(position).getMessage().fetchDeletedBy() != null && !conversations.get(position).getMessage().fetchDeletedBy().equals("NONE")) {
            deletedBySplit = conversations.get(position).getMessage().fetchDeletedBy().split(",");
        }

        if (userIdsSplit != null) {
            if (deletedBySplit != null) {
                for (String deletedId : deletedBySplit) {
                    // Each deletedBy id is passed through ArrayUtils.removeElement one at a time, and the returned
                    // array replaces userIdsSplit.
                    userIdsSplit = ArrayUtils.removeElement(userIdsSplit, deletedId);
                }
            }

            // The current user's id goes through the same step on both sides (here and for readBy
            // below), so both arrays are prepared the same way before they are compared.
            userIdsSplit = ArrayUtils.removeElement(userIdsSplit, userId.toString());
            // readBy is split without a null or "NONE" check. The caller only reaches this method
            // after confirming readBy is neither "NONE" nor empty.
            readBySplit = conversations.get(position).getReadBy().split(",");

            // Arrays.equals compares element by element in order, so both arrays must be sorted
            // first. Without sorting, "3,5" and "5,3" would not match.
            Arrays.sort(userIdsSplit);
            // Duplicates are removed because Arrays.equals counts them. A readBy of "3,5,3" would
            // otherwise never equal receivers "3,5". For example, receivers "5,3" and readBy
            // "3,5,3" both become [3, 5] here, when neither the current user nor a deletedBy id is
            // involved.
            Set<String> deliveredToSet = new HashSet<>(Arrays.asList(readBySplit));
            readBySplit = deliveredToSet.toArray(new String[deliveredToSet.size()]); // get unique array elements only [remove duplicates]
            readBySplit = ArrayUtils.removeElement(readBySplit, userId.toString());
            Arrays.sort(readBySplit);

            boolean isContentsEqual = Arrays.equals(userIdsSplit, readBySplit);
            if (isContentsEqual) {
                // Once the arrays are equal, their lengths are equal, so this check only rules out
                // the case where both are empty.
                if (userIdsSplit.length != 0 && readBySplit.length != 0)
                    return true;
                else
                    return false;
            } else
                return false;

        } else
            return false;
    }

    /**
     * Stores "0" for the conversation through updateConversationTitleSafely, then rebinds only
     * that row so the typing text it showed is recomputed.
     */
    private void resetAndRefresh(int conversationId, int position) {
        database.updateConversationTitleSafely(conversationId, "0");
        notifyItemChanged(position);
    }

    public void onDetach() {

    }

    /**
     * Same comparison as isSeenByEveryone, but against deliveredTo instead of readBy. It is true
     * only when the remaining receivers and the de-duplicated deliveredTo ids match exactly and
     * neither list is empty.
     */
    private Boolean isDeliveredToEveryone(Integer position) {
        String[] userIdsSplit = null;
        String[] deliveredToSplit = null;

        if (conversations.get(position).getMessage().fetchFriendId() != null) {
            userIdsSplit = conversations.get(position).getMessage().fetchFriendId().split(",");
        }

        // deliveredTo of null or "NONE" leaves deliveredToSplit null. It is still handed to ArrayUtils.removeElement
        // below, so the outcome for that case depends on ArrayUtils.removeElement.
        if (conversations.get(position).getDeliveredTo() != null && !conversations.get(position).getDeliveredTo().equals("NONE")) {
            deliveredToSplit = conversations.get(position).getDeliveredTo().split(",");
        }

        String[] deletedBySplit = null;
        if (conversations.get(position).getMessage().fetchDeletedBy() != null && !conversations.get(position).getMessage().fetchDeletedBy().equals("NONE")) {
            deletedBySplit = conversations.get(position).getMessage().fetchDeletedBy().split(",");
        }

        if (userIdsSplit != null) {
            if (deletedBySplit != null) {
                for (String deletedId : deletedBySplit) {
                    userIdsSplit = ArrayUtils.removeElement(userIdsSplit, deletedId);
                }
            }

            userIdsSplit = ArrayUtils.removeElement(userIdsSplit, userId.toString());
            deliveredToSplit = ArrayUtils.removeElement(deliveredToSplit, userId.toString());

            // Duplicate delivery entries are removed before sorting. For example, "4,4,7" becomes
            // [4, 7], which can equal receivers [7, 4] after both are sorted.
            Set<String> deliveredToSet = new HashSet<>(Arrays.asList(deliveredToSplit));
            deliveredToSplit = deliveredToSet.toArray(new String[deliveredToSet.size()]); // get unique array elements only [remove duplicates]

            // Both arrays are sorted because Arrays.equals is order-sensitive.
            Arrays.sort(userIdsSplit);
            Arrays.sort(deliveredToSplit);

            boolean isContentsEqual = Arrays.equals(userIdsSplit, deliveredToSplit);
            if (isContentsEqual) {
                if (userIdsSplit.length != 0 && deliveredToSplit.length != 0)
                    return true;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }


    /**
     * Highlights every case-insensitive occurrence of search in the view's current text with a
     * yellow background. The spans are set on a copy built from the original text, so its case and
     * characters are kept. Only the match positions come from the lower-cased copy.
     */
    public void highlightText(TextView textView, String search) {
        String tvt = textView.getText().toString();
        String highlightText = search.toLowerCase();
        String lowerCase = tvt.toLowerCase();
        int color = Color.YELLOW;
        // This first indexOf only decides whether the loop runs at all. The loop then searches
        // again from ofs = 0.
        int ofe = lowerCase.indexOf(highlightText, 0);
        Spannable wordToSpan = new SpannableString(textView.getText());
        // Each next search starts one character after the previous match start, so overlapping
        // matches are all marked. For example, "aa" in "aaa" is highlighted at 0 and at 1. An
        // empty search matches at every index, which adds zero-width spans, one per character.
        for (int ofs = 0; ofs < lowerCase.length() && ofe != -1; ofs = ofe + 1) {
            ofe = lowerCase.indexOf(highlightText, ofs);
            if (ofe == -1)
                break; // no more
            else {
                // set color
                wordToSpan.setSpan(new BackgroundColorSpan(color), ofe, ofe + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The text is reset after each span. The same Spannable object is reused, so
                // earlier spans stay in place.
                textView.setText(wordToSpan, TextView.BufferType.SPANNABLE);
            }
        }
    }

    public void onChatEvent(ProfileHeaderBinding header) {

    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // Rows are inflated without attaching to the parent; RecyclerView attaches them itself.
        return new ChatViewHolder(ChatsAdapterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder,
                                 int pos) {

        // The holder may be recycled from another row. Each visibility and image below is set
        // explicitly in both branches, so no state carries over from the previous conversation.
        Conversation conversation = conversations.get(pos);

        if (conversation != null) {
            if (conversation.getMessage() != null) {
                // fetchIsMessageDeleted is a Boolean and may be null. It is checked separately so a null
                // value is never unboxed.
                if (conversation.getMessage().fetchIsMessageDeleted() != null) {
                    if (conversation.getMessage().fetchIsMessageDeleted())
                        holder.binding.layoutD.setVisibility(View.GONE);
                }
            }
            // Only the exact string "1" marks a group. A null or any other value falls to the
            // one-to-one branch.
            if (conversation.getIsGroup() != null && conversation.getIsGroup().equals("1")) {
                holder.binding.tvTime.setText(AppUtils.decodeString(conversation.getConversationName()));
                if (searchQuery != null)
                    highlightText(holder.binding.tvTime, searchQuery);

                // An empty string counts as no image, same as null. The initial-letter fallback is
                // shown instead.
                if (conversation.getConversationImage() != null && !conversation.getConversationImage().equals("")) {
                    holder.binding.tvUnread.setVisibility(View.GONE);
                    holder.binding.imageAvatar.setImageURI(conversation.getConversationImage());
                    // The placeholder is applied in both branches, so it appears while the remote
                    // image loads and when there is none.
                    holder.binding.imageAvatar.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_group_placeholder));
                } else {
                    holder.binding.tvUnread.setVisibility(View.VISIBLE);
                    if (conversation.getConversationName() != null) {
                        try {
                            // Catches any exception from decoding the name or taking its first
                            // non-emoji character, so one bad group name does not stop the rest of
                            // the row from binding.
                            holder.binding.tvUnread.setText(AppUtils.getFirstNonEmojiChar(AppUtils.decodeString(conversation.getConversationName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    holder.binding.imageAvatar.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_group_placeholder));
                    // An empty URI is set so a recycled row does not keep showing the previous
                    // conversation's picture.
                    holder.binding.imageAvatar.setImageURI("");
                }

                if (conversation.getMessage() != null && (conversation.getMessage().getMessageType() != null && !conversation.getMessage().getMessageType().equals(""))) {
                    holder.binding.tvName.setVisibility(View.VISIBLE);
                    // senderId is compared as text, so an Integer user id and a String sender id
                    // still match.
                    if (userId.toString().equals(String.valueOf(conversation.getMessage().getSenderId())))
                        holder.binding.tvName.setText(context.getResources().getString(R.string.you));
                    else
                        holder.binding.tvName.setText(AppUtils.decodeString(conversation.getMessage().getSenderName()) + ":");
                } else
                    holder.binding.tvName.setVisibility(View.GONE);

            } else {
                holder.binding.tvName.setVisibility(View.GONE);

                // A one-to-one conversation stores both participants. When the row's userId is the
                // current user, the other person is friendId; otherwise it is userId.
                if (this.userId.equals(conversation.getUserId())) {
                    UserDeviceInfo userAccount = database.buildUserInfo(conversation.getFriendId());
                    if (userAccount != null) {
                        holder.binding.tvTime.setText(AppUtils.decodeString(userAccount.getFullName()));
                        if (searchQuery != null)
                            highlightText(holder.binding.tvTime, searchQuery);

                        if (userAccount.getProfilePic() == null || userAccount.getProfilePic().equals("")) {
                            holder.binding.tvUnread.setVisibility(View.VISIBLE);
                            if (userAccount.getFullName() != null) {
                                // The length check avoids substring on an empty name. A null name
                                // leaves the previous letter text on the recycled view.
                                if (userAccount.getFullName().length() >= 1)
                                    holder.binding.tvUnread.setText(userAccount.getFullName().substring(0, 1));
                            }
                            holder.binding.imageAvatar.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_single_placeholder));
                            holder.binding.imageAvatar.setImageURI("");
                        } else {
                            holder.binding.tvUnread.setVisibility(View.GONE);
                            holder.binding.imageAvatar.setImageURI(userAccount.getProfilePic());
                            holder.binding.imageAvatar.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_single_placeholder));
                        }
                    }
                } else {
                    UserDeviceInfo userAccount = database.buildUserInfo(String.valueOf(conversation.getUserId()));
                    if (userAccount != null) {
                        holder.binding.tvTime.setText(AppUtils.decodeString(userAccount.getFullName()));
                        if (searchQuery != null)
                            highlightText(holder.binding.tvTime, searchQuery);

                        if (userAccount.getProfilePic() == null || userAccount.getProfilePic().equals("")) {
                            holder.binding.tvUnread.setVisibility(View.VISIBLE);
                            if (userAccount.getFullName() != null) {
                                if (userAccount.getFullName().length() >= 1)
                                    holder.binding.tvUnread.setText(userAccount.getFullName().substring(0, 1));
                            }
                            holder.binding.imageAvatar.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_single_placeholder));
                            holder.binding.imageAvatar.setImageURI("");
                        } else {
                            holder.binding.tvUnread.setVisibility(View.GONE);
                            holder.binding.imageAvatar.setImageURI(userAccount.getProfilePic());
                            holder.binding.imageAvatar.getHierarchy().setPlaceholderImage(context.getResources().getDrawable(R.drawable.bg_single_placeholder));
                        }
                    }
                }
            }

            ConversationFriend conversationFriend = new ConversationFriend();
            // The pending-update entry is looked up by its conversation id.
            // Matching goes through ConversationFriend.equals via indexOf. The matched entry's
            // friendId is then used as a user id for the typing name.
            conversationFriend.setConversationId(conversation.getConversationId());
            if (-1 != chatActionHandler.pendingUpdates.indexOf(conversationFriend)) {
                String text;
                // For a group row, the text names who is typing. A one-to-one row just shows the
                // generic "typing" string.
                if (!conversation.getIsGroup().equals("0")) {
                    UserAccount userAccount = database.getUserById(chatActionHandler.pendingUpdates.get(chatActionHandler.pendingUpdates.indexOf(conversationFriend)).getFriendId());
                    if (userAccount != null) {
                        text = userAccount.getFullNameDisplay() + " " + context.getString(R.string.is_typing);
                    } else
                        text = null;

                    // Rows for a blocked user never show the typing text.
                    if (userAccount.getIsBlocked() != 0) {
                        holder.binding.tvCount.setVisibility(View.GONE);
                    } else {
                        String[] exitedBy = new String[0];
                        // exitedBy is a comma-separated id list. A null value leaves the list
                        // empty, so the user counts as not exited.
                        if (conversation.getExitedBy() != null) {
                            exitedBy = conversation.getExitedBy().split(",");
                        }

                        boolean isExited = false;
                        for (String id : exitedBy) {
                            if (id.equals(String.valueOf(userId))) {
                                isExited = true;
                                break;
                            }
                        }

                        // Members who left the group do not see typing activity for it.
                        if (!isExited) {
                            holder.binding.tvCount.setVisibility(View.VISIBLE);
                            holder.binding.tvCount.setText(text);
                        } else
                            holder.binding.tvCount.setVisibility(View.GONE);
                    }

                } else {
                    UserAccount userAccount = database.getUserById(chatActionHandler.pendingUpdates.get(chatActionHandler.pendingUpdates.indexOf(conversationFriend)).getFriendId());

                    if (userAccount.getIsBlocked() != 0)
                        holder.binding.tvCount.setVisibility(View.GONE);
                    else {
                        holder.binding.tvCount.setVisibility(View.VISIBLE);
                        holder.binding.tvCount.setText(context.getString(R.string.typing));
                    }
                }

                // The handler is created on the calling thread, which is the main thread during
                // binding. The lambda captures this call's pos and conversation.
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(() -> {
                    // After 500 ms the stored value is reset to "0" and the row at the captured
                    // position is rebound. If the list changed in between, that position may now
                    // hold a different conversation.
                    resetAndRefresh(conversation.getConversationId(), pos);
                }, 500);
            } else
                holder.binding.tvCount.setVisibility(View.GONE);

            // Cleared first, so message types that set no text below do not show text left over
            // from a recycled row.
            holder.binding.tvLastMessage.setText("");
            holder.binding.tvLastMessage.setVisibility(View.VISIBLE);

            try {
                // The whole condition sits inside try/catch. Any exception from these getters only
                // logs and leaves imageFour as it was, and the switch below sets it again for
                // known types.
                if (conversation.getMessage() != null &&
                        (conversation.getMessage().getMediaUrl() != null || !conversation.getMessage().getMediaUrl().equals("") || conversation.getMediaLocal() != null || !conversation.getMediaLocal().equals("")))
                    holder.binding.imageFour.setVisibility(View.VISIBLE);
                else
                    holder.binding.imageFour.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (conversation.getMessage() != null && conversation.getMessage().getMessageType() != null && !conversation.getMessage().getMessageType().equals("")) {

                // messageType is a string code. Each known code sets the icon, its visibility and
                // the preview text. Unknown codes hide the preview, status, ticks and icon.
                switch (conversation.getMessage().getMessageType()) {

                    case "1":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_audio_send));
                        holder.binding.tvLastMessage.setText(context.getString(R.string.audio));
                        break;

                    case "2":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_video_send));
                        holder.binding.tvLastMessage.setText(context.getString(R.string.video));
                        break;

                    case "3":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf_send));
                        holder.binding.tvLastMessage.setText(conversation.getMessage().getFileName());
                        break;

                    case "7":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_location_gray));
                        holder.binding.tvLastMessage.setText(context.getString(R.string.location));
                        break;

                    case "8":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_contact_share));
                        // The contact preview is parsed from JSON on every bind, and its name is
                        // shown as the last message.
                        Contact contact = new Gson().fromJson(conversation.getMessage().fetchContact(), Contact.class);
                        holder.binding.tvLastMessage.setText(contact.getName());
                        break;

                    case "9":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_sticker_media_type));
                        holder.binding.tvLastMessage.setText(context.getString(R.string.sticker));
                        break;

                    // Type "6" is used both for text messages (non-empty text) and, when the text
                    // is empty, for group action and call notices.
                    case "6":
                        holder.binding.imageFour.setVisibility(View.GONE);
                        if (conversation.getMessage().getMessageText() != null && !conversation.getMessage().getMessageText().equals("")) {

                            // getIsTranslated is compared without a null check. Only "0" shows the
                            // original text directly.
                            if(conversation.getMessage().fetchIsTranslated().equals("0"))
                                holder.binding.tvLastMessage.setText(AppUtils.decodeString(conversation.getMessage().getMessageText()));
                            else{
                                // For a translated message, the sender sees their own original
                                // text and everyone else sees translatedText. translationType "3"
                                // shows the speech-to-speech icon with the audio label on both
                                // sides.
                                if (userId.toString().equals(String.valueOf(conversation.getMessage().getSenderId()))) {
                                    if (conversation.getMessage().fetchTranslationType() != null) {
                                        if (conversation.getMessage().fetchTranslationType().equals("3")) {
                                            holder.binding.imageFour.setVisibility(View.VISIBLE);
                                            holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_speech_to_speech_send));
                                            holder.binding.tvLastMessage.setText(context.getString(R.string.audio));
                                        } else {
                                            holder.binding.imageFour.setVisibility(View.GONE);
                                            holder.binding.tvLastMessage.setText(AppUtils.decodeString(conversation.getMessage().getMessageText()));
                                        }
                                    } else {
                                        holder.binding.imageFour.setVisibility(View.GONE);
                                        holder.binding.tvLastMessage.setText(AppUtils.decodeString(conversation.getMessage().getMessageText()));
                                    }
                                } else {
                                    if (conversation.getMessage().fetchTranslationType() != null) {
                                        if (conversation.getMessage().fetchTranslationType().equals("3")) {
                                            holder.binding.imageFour.setVisibility(View.VISIBLE);
                                            holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_speech_to_speech_send));
                                            holder.binding.tvLastMessage.setText(context.getString(R.string.audio));
                                        } else {
                                            holder.binding.imageFour.setVisibility(View.GONE);
                                            holder.binding.tvLastMessage.setText(AppUtils.decodeString(conversation.getMessage().fetchTrMsg()));
                                        }
                                    } else {
                                        holder.binding.imageFour.setVisibility(View.GONE);
                                        holder.binding.tvLastMessage.setText(AppUtils.decodeString(conversation.getMessage().fetchTrMsg()));
                                    }
                                }

                                if(conversation.getMessage() != null){
                                    // A deleted message keeps its text but is shown in bold
                                    // italics. It falls back to translatedText when messageText is
                                    // empty.
                                    if (conversation.getMessage().fetchIsMessageDeleted() != null && conversation.getMessage().fetchIsMessageDeleted()) { // deleted message
                                        SpannableString spannableStringMessage;
                                        if (conversation.getMessage() != null && (conversation.getMessage().getMessageText() != null && !conversation.getMessage().getMessageText().equals("")))
                                            spannableStringMessage = new SpannableString(AppUtils.decodeString(conversation.getMessage().getMessageText()));
                                        else
                                            spannableStringMessage = new SpannableString(AppUtils.decodeString(conversation.getMessage().fetchTrMsg()));

                                        // Both spans cover the whole string with flags 0. An empty
                                        // string gives zero-length spans, which is allowed.
                                        spannableStringMessage.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannableStringMessage.length(), 0);
                                        spannableStringMessage.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringMessage.length(), 0);
                                        holder.binding.tvLastMessage.setText(spannableStringMessage);
                                    }
                                }
                            }

                        } else {

                            // Group action codes are mapped to dense identifiers 0..8 before
                            // building the notice. Codes not listed here (for example "2") keep
                            // -1, and the notice stays empty.
                            if (conversation.getIsGroup().equals("1") && !conversation.getMessage().fetchAction().equals("0")) {
                                int actionIdentifier = -1;
                                switch (conversation.getMessage().fetchAction()) {
                                    case "1":
                                        actionIdentifier = 0; // group creation
                                        break;
                                    case "3":
                                        actionIdentifier = 1; // group inmate removal
                                        break;
                                    case "4":
                                        actionIdentifier = 2; // group admin addition
                                        break;
                                    case "5":
                                        actionIdentifier = 3; // group admin removal
                                        break;
                                    case "6":
                                        actionIdentifier = 4; // group icon changed
                                        break;
                                    case "7":
                                        actionIdentifier = 5; // group subject changed
                                        break;
                                    case "8":
                                        actionIdentifier = 6; // user left group
                                        break;
                                    case "9":
                                        actionIdentifier = 7; // changed group description
                                        break;
                                    case "10":
                                        actionIdentifier = 8; // group people addition
                                        break;
                                }

                                // Starts empty, so an unhandled identifier or a failed lookup
                                // shows a blank preview rather than a stale one.
                                String message = "";

                                switch (actionIdentifier) {

                                    case 8: //Members Addition
                                        // in case the admin adds members
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy())) {

                                            // actionOn holds the comma-separated ids of added
                                            // members. Names are joined with "," and no space, for
                                            // example "Ann,Ben".
                                            String[] friendsList = conversation.getMessage().fetchActionDoneOn().split(",");
                                            String friends = "";
                                            for (String friendId : friendsList) {
                                                UserDeviceInfo userAccount = database.buildUserInfo(friendId);
                                                if (friends.equals(""))
                                                    friends = userAccount.getFullName();
                                                else
                                                    friends = friends + "," + userAccount.getFullName();
                                            }
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.added) + " " + friends;
                                        } else {
                                            //check if I am added in group
                                            if (conversation.getMessage().fetchActionDoneOn() != null) {
                                                // When the current user is among those added, the
                                                // notice becomes "<admin> added you" instead of
                                                // listing every name.
                                                boolean isMe = false;
                                                String[] selectedIds = conversation.getMessage().fetchActionDoneOn().split(",");
                                                for (String id : selectedIds) {
                                                    if (userId.toString().equals(id)) {
                                                        isMe = true;
                                                        break;
                                                    }
                                                }
                                                String friendName;
                                                if (isMe) {
                                                    UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                                    friendName = userAccount.getFullName();
                                                    message = friendName + " " + context.getResources().getString(R.string.added) + " " + context.getResources().getString(R.string.youu);
                                                } else {
                                                    UserDeviceInfo userAccountAdmin = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                                    String adminName = userAccountAdmin.getFullName();

                                                    String[] friendsList = conversation.getMessage().fetchActionDoneOn().split(",");
                                                    String friends = "";
                                                    for (String friendId : friendsList) {
                                                        UserDeviceInfo userAccount = database.buildUserInfo(friendId);
                                                        if (friends.equals(""))
                                                            friends = userAccount.getFullName();
                                                        else
                                                            friends = friends + "," + userAccount.getFullName();
                                                    }
                                                    message = adminName + " " + context.getResources().getString(R.string.added) + " " + friends;
                                                }
                                            }
                                        }
                                        break;

                                    case 0: // Group creation
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy()))
                                            message = context.getResources().getString(R.string.you_created_group) + " \"" + AppUtils.decodeString(conversation.getConversationName()) + "\"";
                                        else {
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                            // Any exception from the name lookup or string
                                            // building leaves an empty notice instead of stopping
                                            // the bind.
                                            try {
                                                message = userAccount.getFullName() + " " + context.getResources().getString(R.string.created_group) + " " + "\"" + AppUtils.decodeString(conversation.getConversationName()) + "\" " + context.getResources().getString(R.string.and) + " " + context.getResources().getString(R.string.added_you);
                                            } catch (Exception e) {
                                                message = "";
                                                e.printStackTrace();
                                            }
                                        }
                                        break;

                                    case 1: // Member Removal
                                        // if another member is removed. show admin and member
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy())) {
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneOn());
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.removed) + " " + userAccount.getFullName();
                                        } else {
                                            try {
                                                //check if you are removed from group
                                                if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy()) || userId.toString().equals(conversation.getMessage().fetchActionDoneOn())) {
                                                    UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                                    message = userAccount.getFullName() + " " + context.getResources().getString(R.string.removed) + " " + context.getResources().getString(R.string.youu);
                                                } else {
                                                    UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                                    String adminName = userAccount.getFullName();
                                                    UserDeviceInfo userAccountMember = database.buildUserInfo(conversation.getMessage().fetchActionDoneOn());
                                                    String memberName = userAccountMember.getFullName();
                                                    message = adminName + " " + context.getResources().getString(R.string.removed) + " " + memberName;
                                                }
                                            } catch (Exception e) {
                                                message = "";
                                                e.printStackTrace();
                                            }
                                        }
                                        break;

                                    case 2: //Admin Addition
                                        // if a member is made admin
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneOn()))
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.are_now_an_admin);
                                        else {
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneOn());
                                            message = userAccount.getFullName() + " " + context.getResources().getString(R.string.is_now_an_admin);
                                        }
                                        break;

                                    case 3: //Admin Removal
                                        // if admin is remove as admin
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneOn()))
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.are_no_longer_an_admin);
                                        else {

                                            String friendName;
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneOn());
                                            friendName = userAccount.getFullName();
                                            message = friendName + " " + context.getResources().getString(R.string.is_no_longer_an_admin);
                                        }
                                        break;

                                    case 4: //Group Icon Changed
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy()))
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.changed_this_group_icon);
                                        else {
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                            message = userAccount.getFullName() + " " + context.getResources().getString(R.string.changed_this_group_icon);
                                        }
                                        break;

                                    case 5: //Group Subject Changed
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy()))
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.changed_group_subject_to) + " \"" + AppUtils.decodeString(conversation.getConversationName()) + "\"";
                                        else {
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                            message = userAccount.getFullName() + " " + context.getResources().getString(R.string.changed_group_subject_to) + " \"" + AppUtils.decodeString(conversation.getConversationName()) + "\"";
                                        }
                                        break;

                                    case 6: //Left Group
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy()))
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.left_group);
                                        else {
                                            // For "left group", the name comes from the message
                                            // sender rather than actionBy.
                                            UserDeviceInfo userAccount = database.buildUserInfo(String.valueOf(conversation.getMessage().getSenderId()));
                                            message = userAccount.getFullName() + " " + context.getResources().getString(R.string.left_group);
                                        }
                                        break;

                                    case 7: //changed group description
                                        if (userId.toString().equals(conversation.getMessage().fetchActionDoneBy()))
                                            message = context.getResources().getString(R.string.youu) + " " + context.getResources().getString(R.string.changed_group_description);
                                        else {
                                            UserDeviceInfo userAccount = database.buildUserInfo(conversation.getMessage().fetchActionDoneBy());
                                            // Only this case checks the lookup result for null.
                                            // When it is null, the notice stays empty.
                                            if (userAccount != null)
                                                message = userAccount.getFullName() + " " + context.getResources().getString(R.string.changed_group_description);
                                        }
                                        break;
                                }


                                holder.binding.tvLastMessage.setText(message);
                                holder.binding.imageFour.setVisibility(View.GONE);

                            } else {
                                String callPerformerAndReceiver;
                                // Call-related action codes are first turned into labels and then
                                // switched on. "13" and "12" show missed voice and video calls.
                                // "11" shows a primary-language change notice.
                                switch (conversation.getMessage().fetchAction()) {
                                    case "13":
                                        callPerformerAndReceiver = "voice-calling";
                                        break;
                                    case "12":
                                        callPerformerAndReceiver = "video-calling";
                                        break;
                                    case "11":
                                        callPerformerAndReceiver = "calling";
                                        break;
                                    default:
                                        callPerformerAndReceiver = "";
                                        break;
                                }
                                switch (callPerformerAndReceiver) {

                                    case "voice-calling":
                                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cancel_voice_call));
                                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                                        holder.binding.tvLastMessage.setText(context.getResources().getString(R.string.missed_voice_call));
                                        break;

                                    case "video-calling":
                                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cancel_video_call));
                                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                                        holder.binding.tvLastMessage.setText(context.getResources().getString(R.string.missed_video_call));
                                        break;

                                    case "calling":
                                        holder.binding.imageFour.setVisibility(View.GONE);
                                        String languageChangeNotice;
                                        //get other user
                                        if (!conversation.getMessage().fetchActionDoneBy().equals(userId.toString())){

                                            // The chat language is expected to be "old,new". Only a value
                                            // with exactly two parts is shown, using the second
                                            // part: "en,fr" shows "fr". Any other shape shows
                                            // nothing.
                                            if (conversation.getMessage().fetchChatLanguage() == null)
                                                languageChangeNotice = "";
                                            else {
                                                String[] languages = conversation.getMessage().fetchChatLanguage().split(",");
                                                if (languages.length == 2) {
                                                    // The sender name is used here as stored, not passed
                                                    // through AppUtils.decodeString like names
                                                    // elsewhere.
                                                    languageChangeNotice = conversation.getMessage().getSenderName() + " " + context.getResources().getString(R.string.changed_their_primary_language_to) + " " + languages[1];
                                                } else
                                                    languageChangeNotice = "";
                                            }
                                        } else {
                                            if (conversation.getMessage().fetchChatLanguage() == null)
                                                languageChangeNotice = "";
                                            else {
                                                String[] languages = conversation.getMessage().fetchChatLanguage().split(",");
                                                if (languages.length == 2) {
                                                    languageChangeNotice = context.getResources().getString(R.string.you_changed_your_primary_language_to) + " " + languages[1];
                                                } else
                                                    languageChangeNotice = "";
                                            }

                                        }


                                        holder.binding.tvLastMessage.setText(languageChangeNotice);
                                        break;

                                    default:
                                        holder.binding.imageFour.setVisibility(View.GONE);
                                        holder.binding.tvLastMessage.setText("");
                                        break;
                                }
                            }

                            // Notices have no sender prefix or delivery ticks, so both are hidden
                            // for these rows.
                            holder.binding.layoutD.setVisibility(View.GONE);
                            holder.binding.tvName.setVisibility(View.GONE);
                        }
                        break;

                    case "0":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_image_send));
                        holder.binding.tvLastMessage.setText(context.getString(R.string.image));
                        break;

                    case "10":
                        holder.binding.imageFour.setVisibility(View.VISIBLE);
                        holder.binding.imageFour.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_gif_send));
                        holder.binding.tvLastMessage.setText(context.getString(R.string.gif));
                        break;

                    default:
                        holder.binding.tvLastMessage.setVisibility(View.GONE);
                        holder.binding.tvStatus.setVisibility(View.GONE);
                        holder.binding.layoutD.setVisibility(View.GONE);
                        holder.binding.imageFour.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.binding.imageFour.setVisibility(View.GONE);
            }

            // Always made visible again because the default message-type case may have hidden it
            // on this recycled view.
            holder.binding.tvStatus.setVisibility(View.VISIBLE);

            if (conversation.getMessage() != null) {
                // Timestamp sources in priority order: message created_at, conversation createdAt,
                // message message_time, then conversation creation time. A date that formats as "today"
                // is replaced by the time of day.
                if (conversation.getMessage() != null && conversation.getMessage().fetchCreatedAt() != null) {
                    String modifiedDate = AppUtils.formatDateWithToday(conversation.getMessage().fetchCreatedAt());
                    if (!modifiedDate.equals(context.getString(R.string.today)))
                        holder.binding.tvStatus.setText(modifiedDate);
                    else
                        holder.binding.tvStatus.setText(AppUtils.formatTimeOnly(conversation.getMessage().fetchCreatedAt()));
                } else if (conversation.getCreatedAt() != null) {
                    String modifiedDate = AppUtils.formatDateWithToday(conversation.getCreatedAt());
                    if (!modifiedDate.equals(context.getString(R.string.today)))
                        holder.binding.tvStatus.setText(modifiedDate);
                    else
                        holder.binding.tvStatus.setText(AppUtils.formatTimeOnly(conversation.getCreatedAt()));
                } else if (conversation.getMessage() != null && conversation.getMessage().fetchMessageTime() != null) {
                    String modifiedDate = AppUtils.formatDateWithToday(conversation.getMessage().fetchMessageTime());
                    if (!modifiedDate.equals(context.getString(R.string.today)))
                        holder.binding.tvStatus.setText(modifiedDate);
                    else
                        holder.binding.tvStatus.setText(AppUtils.formatTimeOnly(conversation.getMessage().fetchMessageTime()));
                } else {
                    String modifiedDate = AppUtils.formatDateWithToday(conversation.getConversationCreatedOn());
                    if (!modifiedDate.equals(context.getString(R.string.today)))
                        holder.binding.tvStatus.setText(modifiedDate);
                    else
                        holder.binding.tvStatus.setText(AppUtils.formatTimeOnly(conversation.getConversationCreatedOn()));
                }
            }

            // Tick and badge logic is wrapped so a missing field on one conversation only logs and
            // does not abort the rest of the bind.
            try {
                if (conversation.getMessage() != null && conversation.getMessage().getSenderId() != null && !conversation.getMessage().getSenderId().equals("")) {

                    // Ticks are only shown for the current user's own ordinary messages, where
                    // actionType is "0". Action notices and received messages hide them.
                    if (userId.toString().equals(String.valueOf(conversation.getMessage().getSenderId())) && conversation.getMessage().fetchAction().equals("0")) {

                        if (conversation.getMessage().fetchIsMessageDeleted() != null && conversation.getMessage().fetchIsMessageDeleted())
                            holder.binding.layoutD.setVisibility(View.GONE);
                        else
                            holder.binding.layoutD.setVisibility(View.VISIBLE);


                        // No deliveries recorded: only the second tick is shown. The last message's isSend
                        // null means the state is inferred from readBy, and "0" means not yet sent.
                        if (conversation.getDeliveredTo().equals("NONE") || conversation.getDeliveredTo().equals("")) {
                            holder.binding.imageOne.setVisibility(View.GONE);
                            if (conversation.getMessage().fetchIsSend() == null) {
                                holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unsend));
                                String[] readBySplit = conversation.getReadBy().split(",");
                                readBySplit = ArrayUtils.removeElement(readBySplit, userId.toString());
                                for (String id : readBySplit) {
                                    // Runs only when isSend is null. The icon changes to the
                                    // unread tick when the sender's id appears in readBy after the
                                    // ArrayUtils.removeElement step.
                                    if (id.equals(String.valueOf(conversation.getMessage().getSenderId()))) {
                                        holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                        break;
                                    }
                                }
                            } else if (conversation.getMessage().fetchIsSend().equals("0"))
                                holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_unsend));
                            else
                                holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                        } else {
                            String[] userIdsSplit = conversation.getDeliveredTo().split(",");
                            userIdsSplit = ArrayUtils.removeElement(userIdsSplit, userId.toString());

                            // For a one-to-one message, friend_id is compared as a single id
                            // against each delivered entry. Groups use the full set comparison in
                            // isDeliveredToEveryone.
                            if (conversation.getMessage().fetchIsGroup().equals("0")) {
                                boolean ifExist = false;
                                for (String receiverId : userIdsSplit) {
                                    if (receiverId.equals(conversation.getMessage().fetchFriendId())) {
                                        ifExist = true;
                                        break;
                                    }
                                }
                                if (ifExist) {
                                    holder.binding.imageOne.setVisibility(View.VISIBLE);
                                    holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                    holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                } else {
                                    holder.binding.imageOne.setVisibility(View.GONE);
                                    holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                }
                            } else {
                                if (isDeliveredToEveryone(pos)) { // delivered to everyone
                                    holder.binding.imageOne.setVisibility(View.VISIBLE);
                                    holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                    holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                } else {
                                    holder.binding.imageOne.setVisibility(View.GONE);
                                    holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                }
                            }
                        }

                        // Runs after the delivery block and may overwrite its tick icons, so a
                        // read state takes precedence over a delivered one.
                        if (!conversation.getReadBy().equals("NONE") && !conversation.getReadBy().equals("")) {

                            String[] userIdsSplit = conversation.getReadBy().split(",");
                            userIdsSplit = ArrayUtils.removeElement(userIdsSplit, userId.toString());

                            if (conversation.getMessage().fetchIsGroup().equals("0")) {
                                boolean ifExist = false;
                                for (String receiverId : userIdsSplit) {
                                    if (receiverId.equals(conversation.getMessage().fetchFriendId())) {
                                        ifExist = true;
                                        break;
                                    }
                                }
                                if (ifExist) {
                                    holder.binding.imageOne.setVisibility(View.VISIBLE);
                                    if (conversation.getMessage().fetchMessageReadReceipt() != null) {
                                        // message_read_receipt is stored as a string. Integer.valueOf throws
                                        // on non-numeric text, which the surrounding catch
                                        // absorbs.
                                        if (Integer.valueOf(conversation.getMessage().fetchMessageReadReceipt()) == 1) {
                                            holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                                            holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                                        } else {
                                            holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                            holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                        }
                                    } else {
                                        holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                        holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                    }
                                }
                            } else {
                                if (isSeenByEveryone(pos)) {
                                    holder.binding.imageOne.setVisibility(View.VISIBLE);
                                    holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                                    holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_seen));
                                } else {
                                    holder.binding.imageOne.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                    holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                                }
                            }
                        }

                    } else {
                        holder.binding.layoutD.setVisibility(View.GONE);
                        holder.binding.imageTwo.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_message_unread));
                    }
                }

                if (conversation.getUnreadMessages() != null) {
                    if (conversation.getUnreadMessages().size() != 0) { // unread
                        // The badge is capped at two digits: a count of 100 or more shows "99+",
                        // while 99 still shows "99".
                        if (conversation.getUnreadMessages().size() >= 100)
                            holder.binding.tvBadge.setText("99+");
                        else
                            holder.binding.tvBadge.setText(String.valueOf(conversation.getUnreadMessages().size()));

                        // The timestamp turns red only while there are unread messages. Otherwise
                        // it is reset to the hint colour, since the view may be recycled.
                        holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorLightRed));
                        holder.binding.tvBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.tvBadge.setVisibility(View.GONE);
                        holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorHintText));
                    }
                } else {
                    holder.binding.tvBadge.setVisibility(View.GONE);
                    holder.binding.tvStatus.setTextColor(context.getResources().getColor(R.color.colorHintText));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A null messageType means there is no last message to preview. The text is made
                // INVISIBLE rather than GONE, so the row layout keeps its height.
                if (conversation.getMessage().getMessageType() == null) {
                    holder.binding.tvLastMessage.setVisibility(View.INVISIBLE);
                    holder.binding.layoutD.setVisibility(View.GONE);
                    holder.binding.imageFour.setVisibility(View.GONE);
                    holder.binding.tvName.setVisibility(View.GONE);
                }

                // If the current user cleared this chat, the sender prefix and ticks from the last
                // message are hidden. Empty and "NONE" mean no one has cleared it.
                if (conversation.getClearedBy() != null && (!conversation.getClearedBy().equals("")) && (!conversation.getClearedBy().equals("NONE"))) {
                    String[] clearedBySplit = conversation.getClearedBy().split(",");
                    for (String id : clearedBySplit) {
                        if (id.equals(userId.toString())) {
                            holder.binding.tvName.setVisibility(View.GONE);
                            holder.binding.layoutD.setVisibility(View.GONE);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the value 1 marks the conversation archived. Null or any other value hides the
            // archive icon.
            if (conversation.getIsArchive() != null && conversation.getIsArchive() == 1)
                holder.binding.imageThree.setVisibility(View.VISIBLE);
            else
                holder.binding.imageThree.setVisibility(View.GONE);

        }
    }

    public void setItemListener(ItemSelectionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, unlike updateData and refreshData. Passing a
     * null query turns highlighting off for later binds.
     */
    public void setConversationsFiltered(List<Conversation> data, String searchQuery) {
        conversations = data;
        this.searchQuery = searchQuery;
        notifyDataSetChanged();
    }

    /**
     * Copies both lists into new ArrayLists, so later changes to the caller's lists do not affect
     * the adapter until the next update.
     */
    public void updateData(List<Conversation> conversations, List<UserAccount> participants) {
        this.conversations = new ArrayList<>();
        this.conversations.addAll(conversations);

        this.participants = new ArrayList<>();
        this.participants.addAll(participants);

        notifyDataSetChanged();
    }

    public void refreshData(List<Conversation> conversations, List<UserAccount> participants) {
        this.conversations = new ArrayList<>();
        this.conversations.addAll(conversations);

        this.participants = new ArrayList<>();
        this.participants.addAll(participants);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public class ChatViewHolder extends RecyclerView.ViewHolder {

        private ChatsAdapterBinding binding;

        public ChatViewHolder(ChatsAdapterBinding adapterBinding) {
            // The root view for RecyclerView comes from the binding's d().
            super(adapterBinding.getRoot());
            binding = adapterBinding;
            adapterBinding.layoutRoot.setOnClickListener(v -> {
                if (itemListener != null) {
                    // getLayoutPosition gives the position as currently laid out, which may differ
                    // from the adapter position while updates are pending.
                    itemListener.onItemSelected(v, getLayoutPosition());
                }
            });

            binding.layoutRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no normal click follows it.
                    chatActionHandler.openChatOptions(getLayoutPosition());
                    return true;
                }
            });
        }


    }
}
