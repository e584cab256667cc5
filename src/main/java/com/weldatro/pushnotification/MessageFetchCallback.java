/*
 * Handles the reply to the message-details request that MessageFetchTask starts. On an HTTP 200
 * reply it may first show a notification. It then picks the logged-in user's per-message key from
 * the reply and decrypts the media, text, translation and reply fields with it. Every field of the
 * fetched message is then copied into a new RealmChatMessage. Apart from the reply, its inputs
 * come through the task: the push text, title and notify flag, plus the service's shared fields
 * (sender, conversation, action and message type, stored encryption key), which hold the values of
 * the push being handled. The built message is posted to the main thread through
 * ShowMessageRunnable, which stores it.
 */
package com.weldatro.pushnotification;

import android.os.Handler;
import android.os.Looper;

import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.model.ApiResponse2;
import com.weldatro.model.ChatMessage;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.EncryptionKeyEntry;
import com.weldatro.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the task so the reply handler can reach the push text, title and notify flag, and through
 * task.service the fields of the current push.
 */
class MessageFetchCallback implements Callback<ApiResponse2> {
    final MessageFetchTask task;

    MessageFetchCallback(MessageFetchTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Call<ApiResponse2> call,
                           Response<ApiResponse2> response) {

        // Any status other than 200 ends the handling: nothing is notified and nothing is stored.
        // A request that never gets a reply goes to onFailure instead.
        if (response.code() != 200) return;
        Conversation conversation = null;
        // The conversation is looked up only when the push carried a conversation id, which must
        // be numeric for Integer.valueOf. An empty id leaves it null, and the archive check below
        // is then skipped.
        if (task.service.conversationId != null && !task.service.conversationId.equals("")) {
            conversation = task.service.chatDataStore.findConversation(Integer.valueOf(task.service.conversationId));
        }

        String body = task.text;
        if (conversation != null) {
            // An archived conversation (archive flag 1) still gets a notification, but with an
            // empty body, so the message text is not shown.
            if (conversation.getIsArchive() != null && conversation.getIsArchive() == 1) {
                body = "";
            }
        }

        // Runs only when the task was created with shouldNotify true. The service's own
        // fetchMessageDetails passes false, so the main push path does not notify a second time
        // here.
        if (task.shouldNotify) {
            // When the session records an open conversation, a notification goes out only for
            // pushes from another conversation. Every action code listed in the condition
            // suppresses it in both branches.
            if (task.service.sessionManager.getConversationId() != null && !task.service.sessionManager.getConversationId().equals("")) {
                if (!task.service.sessionManager.getConversationId().equals(task.service.conversationId)
                        && !task.service.actionType.equals("10")
                        && !task.service.actionType.equals("9")
                        && !task.service.actionType.equals("8")
                        && !task.service.actionType.equals("7")
                        && !task.service.actionType.equals("6")
                        && !task.service.actionType.equals("11")
                        && !task.service.actionType.equals("13")
                        && !task.service.actionType.equals("12")
                        && !task.service.actionType.equals("3")
                        && !task.service.actionType.equals("4")
                        && !task.service.actionType.equals("5")) {
                    task.service.showNotification(body, task.title);
                }
            } else {
                // With no open conversation, the sender is compared with the logged-in user's id
                // as strings: senderId "7" against user 7 suppresses the notification.
                if (!task.service.senderId.equals(task.service.loginData.getUserId().toString())
                        && !task.service.actionType.equals("10")
                        && !task.service.actionType.equals("9")
                        && !task.service.actionType.equals("8")
                        && !task.service.actionType.equals("7")
                        && !task.service.actionType.equals("6")
                        && !task.service.actionType.equals("11")
                        && !task.service.actionType.equals("13")
                        && !task.service.actionType.equals("12")
                        && !task.service.actionType.equals("3")
                        && !task.service.actionType.equals("4")
                        && !task.service.actionType.equals("5")) {
                    task.service.showNotification(body, task.title);
                }
            }
        }
        ChatMessage chatMessageObject = response.body().getData().getChatMessage();
        // Stays empty when no key entry matches the user. The empty value is still passed to
        // decryptMessage below.
        String encryptedKey = "";
        // A failure while scanning the keys, such as a null key list or an entry of another type,
        // is logged, and encryptedKey keeps whatever it held.
        try {
            for (int j = 0; j < chatMessageObject.getMessageKeys().size(); j++) {
                EncryptionKeyEntry encryptionEntry = (EncryptionKeyEntry) chatMessageObject.getMessageKeys().get(j);
                // Ids are compared as strings: user 42 matches an entry whose id prints as "42".
                // The first match wins and ends the loop.
                if (task.service.loginData.getUserId().toString().equals(String.valueOf(encryptionEntry.getEntryId()))) {
                    encryptedKey = encryptionEntry.getEntryKey();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RealmChatMessage singleMessage = new RealmChatMessage();
        // Without a message in the reply nothing is stored, and the main-thread step is never
        // posted.
        if (chatMessageObject != null && chatMessageObject.getMessage() != null) {
            ChatMessage2 message = chatMessageObject.getMessage();
            // Media fields are decrypted only for media types "0" to "3"; other types keep the
            // server values. Each decrypted value is written to singleMessage and also back into
            // the reply object, because the copy block further down re-reads the reply and would
            // otherwise restore the encrypted value.
            if (chatMessageObject.getMessage().getMediaType().equals("0") || chatMessageObject.getMessage().getMediaType().equals("2")
                    || chatMessageObject.getMessage().getMediaType().equals("1") || chatMessageObject.getMessage().getMediaType().equals("3")) {
                // Null or empty media is skipped, so decryptMessage is only called with a value
                // present. The same guard applies to the thumbnail and the compressed media.
                if (chatMessageObject.getMessage().getMedia() != null && !chatMessageObject.getMessage().getMedia().equals("")) {
                    String decryptedMedia = AppUtils.decryptMessage(chatMessageObject.getMessage().getMedia(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                    singleMessage.updateMedia(decryptedMedia);
                    chatMessageObject.getMessage().setMedia(decryptedMedia);
                }
                if (chatMessageObject.getMessage().getMediaThumbnail() != null && !chatMessageObject.getMessage().getMediaThumbnail().equals("")) {
                    String decryptedMediaThumb = AppUtils.decryptMessage(chatMessageObject.getMessage().getMediaThumbnail(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                    singleMessage.updateMediaThumbnail(decryptedMediaThumb);
                    chatMessageObject.getMessage().setMediaThumbnail(decryptedMediaThumb);
                }
                if (chatMessageObject.getMessage().getMediaCompressed() != null && !chatMessageObject.getMessage().getMediaCompressed().equals("")) {
                    String decryptedCompressedMedia = AppUtils.decryptMessage(chatMessageObject.getMessage().getMediaCompressed(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                    singleMessage.updateMediaCompressed(decryptedCompressedMedia);
                    chatMessageObject.getMessage().setMediaCompressed(decryptedCompressedMedia);
                }
            }
            // For a translated message ("1"), msg gets the decrypted server text and the push text
            // becomes the translated text. An untranslated message stores the push text itself as
            // msg.
            if (message != null && message.getIsTranslated() != null && message.getIsTranslated().equals("1")) {
                String decryptedMessage = AppUtils.decryptMessage(message.getMessage(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                singleMessage.updateMsg(decryptedMessage);
                // Also set on the reply object, so the later copy of getTrMessage carries this
                // same value.
                chatMessageObject.getMessage().setTrMessage(task.text);
                singleMessage.updateTrMessage(task.text);
            } else {
                singleMessage.updateMsg(task.text);
            }
            if (message != null && message.getIsTranslated() != null && message.getIsTranslated().equals("1")) {
                String decryptedTranslatedMessage = AppUtils.decryptMessage(message.getTrMessage(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                singleMessage.updateTrMessage(decryptedTranslatedMessage);
            }
            // Reply-quote fields are decrypted only when flagged or present. The copy block below
            // never touches the reply text or the translated reply text, so these decrypted values
            // are final.
            if (message != null && message.getReplyMessageIsTranslated() != null && message.getReplyMessageIsTranslated().equals("1")) {
                String decryptedReplyMessage = AppUtils.decryptMessage(message.getReplyTranslatedMessage(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                singleMessage.updateReplyTranslatedMessage(decryptedReplyMessage);
            }
            if (message != null && message.getReplyMessage() != null && !message.getReplyMessage().equals("")) {
                String decryptedReplyMessage = AppUtils.decryptMessage(message.getReplyMessage(), String.valueOf(task.service.senderId), encryptedKey, task.service.encryptionKey);
                singleMessage.updateReplyMessage(decryptedReplyMessage);
                chatMessageObject.getMessage().setReplyMessage(decryptedReplyMessage);
            }
            // The -1 is replaced by the local id that the service's onMessageReceived receives for
            // the stored row.
            singleMessage.setId(-1);
            // Numeric ids from the reply are stored in their string form.
            singleMessage.updateMessageId(chatMessageObject.getMessageId().toString());
            singleMessage.updateCreatedAt(chatMessageObject.getCreatedAt());
            // Delivered and read lists start as "NONE", the same marker the service strips from
            // friend id lists.
            singleMessage.updateDeliveredTo("NONE");
            singleMessage.updateReadBy("NONE");
            singleMessage.updateConversationId(chatMessageObject.getConversationId().toString());
            singleMessage.updateUserId(chatMessageObject.getUserId().toString());
            singleMessage.updateFriendId(chatMessageObject.getMessage().getFriendId());
            // Copies the reply's translated text. For a translated message that is the push text
            // set above, so singleMessage ends with that value.
            singleMessage.updateTrMessage(chatMessageObject.getMessage().getTrMessage());
            singleMessage.updateLanguage(chatMessageObject.getMessage().getLanguage());
            singleMessage.updateTrLanguage(chatMessageObject.getMessage().getTrLanguage());
            singleMessage.updateTranslatedBy(chatMessageObject.getMessage().getTranslatedBy());
            singleMessage.updateIsTranslated(chatMessageObject.getMessage().getIsTranslated());
            singleMessage.updateMessageTime(chatMessageObject.getMessage().getMessageTime());
            singleMessage.updateIsGroup(chatMessageObject.getMessage().getIsGroup());
            singleMessage.updateFullName(chatMessageObject.getMessage().getFullName());
            singleMessage.updateProfilePic(chatMessageObject.getMessage().getProfilePic());
            singleMessage.updateConversationName(chatMessageObject.getMessage().getConversationName());
            singleMessage.updateConversationImage(chatMessageObject.getMessage().getConversationImage());
            singleMessage.updateDescription(chatMessageObject.getMessage().getDescription());
            singleMessage.updateMessageType(chatMessageObject.getMessage().getMessageType());
            // Re-reads media from the reply. For media types "0" to "3" these are the decrypted
            // values written back above.
            singleMessage.updateMedia(chatMessageObject.getMessage().getMedia());
            singleMessage.updateMediaCompressed(chatMessageObject.getMessage().getMediaCompressed());
            singleMessage.updateMediaType(chatMessageObject.getMessage().getMediaType());
            singleMessage.updateMediaThumbnail(chatMessageObject.getMessage().getMediaThumbnail());
            singleMessage.updateMediaDocumentName(chatMessageObject.getMessage().getMediaDocumentName());
            singleMessage.updateMediaDocumentType(chatMessageObject.getMessage().getMediaDocumentType());
            singleMessage.updateReplyId(chatMessageObject.getMessage().getReplyId());
            singleMessage.updateTempId(chatMessageObject.getMessage().getTempId());
            singleMessage.updateMediaSize(chatMessageObject.getMessage().getMediaSize());
            singleMessage.updateMediaDuration(chatMessageObject.getMessage().getMediaDuration());
            singleMessage.updateMediaLocal(chatMessageObject.getMessage().getMediaLocal());
            singleMessage.updateMediaThumbnailLocal(chatMessageObject.getMessage().getMediaThumbnailLocal());
            singleMessage.updateTranslationType(chatMessageObject.getMessage().getTranslationType());
            singleMessage.updateSourceTrLanguage(chatMessageObject.getMessage().getSourceTrLanguage());
            singleMessage.updateTargetTrLanguage(chatMessageObject.getMessage().getTargetTrLanguage());
            singleMessage.updateAction(chatMessageObject.getMessage().getAction());
            singleMessage.updateActionDoneBy(chatMessageObject.getMessage().getActionDoneBy());
            singleMessage.updateActionDoneOn(chatMessageObject.getMessage().getActionDoneOn());
            singleMessage.updateExitedBy(chatMessageObject.getMessage().getExitedBy());
            singleMessage.updateDeletedBy(chatMessageObject.getMessage().getDeletedBy());
            singleMessage.updateAdminId(chatMessageObject.getMessage().getAdminId());
            singleMessage.updateSubAdmins(chatMessageObject.getMessage().getSubAdmins());
            singleMessage.updateChatLanguage(chatMessageObject.getMessage().getChatLanguage());
            singleMessage.updateReadReceipt(chatMessageObject.getMessage().getMessageReadReceipt());
            singleMessage.updateLatitude(chatMessageObject.getMessage().getLatitude());
            singleMessage.updateLongitude(chatMessageObject.getMessage().getLongitude());
            singleMessage.updateLocationName(chatMessageObject.getMessage().getLocationName());
            singleMessage.updateLocationAddress(chatMessageObject.getMessage().getLocationAddress());
            singleMessage.updateTrLocationName(chatMessageObject.getMessage().getTrLocationName());
            singleMessage.updateKey(chatMessageObject.getMessage().getKey());
            singleMessage.updateContact(chatMessageObject.getMessage().getContact());
            singleMessage.updateEncryptedMessage(chatMessageObject.getMessage().getEncryptedMessage());
            singleMessage.updateEncryptedTranslatedMessage(chatMessageObject.getMessage().getEncryptedTranslatedMessage());
            singleMessage.updateIsForwarded(chatMessageObject.getMessage().getIsForwarded());
            singleMessage.updateReplyName(chatMessageObject.getMessage().getReplyName());
            singleMessage.updateReplyMediaType(chatMessageObject.getMessage().getReplyMediaType());
            singleMessage.updateStickerId(chatMessageObject.getMessage().getStickerId());
            singleMessage.updateStickerName(chatMessageObject.getMessage().getStickerName());
            singleMessage.updateStickerLink(chatMessageObject.getMessage().getStickerLink());
            singleMessage.updateStickerPackId(chatMessageObject.getMessage().getStickerPackId());
            singleMessage.updateMediaHeight(chatMessageObject.getMessage().getMediaHeight());
            // Cleared by default, then set when the current push has type "29", the type the
            // service shows as a deleted message.
            singleMessage.updateIsMessageDeleted(false);
            if (task.service.messageType.equals("29")) {
                singleMessage.updateIsMessageDeleted(true);
                if (singleMessage.fetchMessageId() != null && !singleMessage.fetchMessageId().equals("")) {
                    // With a message id, the row returned by markMessageDeleted replaces the built
                    // message, so the stored deleted state is what gets saved and posted.
                    singleMessage = task.service.chatDataStore.markMessageDeleted(singleMessage.fetchMessageId(), false);
                }
            }
            // Posting runs the save on a later turn of the main looper, after this callback
            // returns. The save then leads into the service's onMessageReceived under stream type
            // "15".
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new ShowMessageRunnable(this, singleMessage);
            mainHandler.post(myRunnable);
        }
    }

    /**
     * On a failed request nothing is notified or stored for this push.
     */
    @Override
    public void onFailure(Call<ApiResponse2> call, Throwable t) {
    }
}
