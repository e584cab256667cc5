package com.weldatro.Realm;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.MessageStatus;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.ChatMessageCallback;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public method opens its own Realm from MyApplication.getRealm() in try-with-resources, so
 * nothing here keeps a Realm open between calls. The realm field is never read by the shown
 * methods.
 */
public class RealmDataStore {

    private Realm realm      = null;

    private String userIdColumn          = "user_id";
    private String userIdField           = "userId";
    private String conversationIdColumn  = "conversation_id";
    private String idColumn              = "_id";
    private String messageIdColumn       = "message_id";
    private String messageTimeColumn     = "message_time";
    private String idFieldName           = "id";
    private String isSendColumn          = "is_send";
    private String storeIdColumn         = "storeId";
    private String userIdAltColumn       = "userID";

    private ChatMessageCallback realmHelper;

    /*
     * ---------------------------
     * -----Delete messages-------
     * ---------------------------
     */
    public RealmChatMessage markMessageDeleted(String messageId,boolean bSelf){

        // A one-element array lets the anonymous Transaction assign the result. If no row matches
        // messageId, or the transaction throws, the caller gets this blank unmanaged
        // RealmChatMessage, never null.
        final RealmChatMessage [] message = {new RealmChatMessage()};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<RealmChatMessage> query = realm.c(RealmChatMessage.class);
                    query.a(messageIdColumn, messageId);
                    RealmChatMessage chatMessage = query.b();
                    if(chatMessage != null)

                    {
                        // File deletion sits in its own try so a failing delete cannot abort the
                        // transaction. The row is still rewritten as deleted even if a file
                        // remains on disk.
                        try {
                            //delete the local files of the message when it gets deleted from the db...
                            if(chatMessage.getLocalPath() != null)
                                new File(chatMessage.getLocalPath()).delete();
                            if(chatMessage.getThumbnailLocalPath() != null)
                                new File(chatMessage.getThumbnailLocalPath()).delete();
                            if(chatMessage.getCachedFilePath() != null)
                                new File(chatMessage.getCachedFilePath()).delete();
                        }catch (Exception e){ e.printStackTrace();}

                        // The text, media fields and state are overwritten in place rather than
                        // the row being removed, so the message keeps its slot in the chat with
                        // placeholder text.
                        chatMessage.setMessage("This message was deleted");
                        chatMessage.setMessageState("0");
                        chatMessage.setMediaUrl(null);
                        chatMessage.setHasMedia("0");
                        chatMessage.setThumbnailUrl(null);
                        chatMessage.setLocalPath(null);
                        chatMessage.setFileName(null);
                        chatMessage.setFileSize(null);
                        chatMessage.setMessageType("6");
                        chatMessage.setThumbnailLocalPath(null);
                        chatMessage.setDownloadStatus("0");
                        chatMessage.setMessageType("6");
                        chatMessage.setDeleted(true);


                        // This runs after the generic text is set, so for the deleting user the
                        // later value wins.
                        if(bSelf) chatMessage.setMessage("You deleted this message");
                        // The managed row is copied out before the transaction and the Realm
                        // close, so the returned object stays usable after the Realm is closed.
                        message[0] = realm.a(chatMessage);
                    }
                }
            });
        } catch (Exception c) {
            c.printStackTrace();
        }

       return  message[0];
    }
    /*
     *---------------------------
     *----Update conversation----
     *---------------------------
     */
    public Conversation updateConversationLabels(final int conversationId, final int messageCount, final List<String> labels){
        // The result defaults to an empty unmanaged Conversation, so an unknown conversationId or
        // a failure returns that placeholder rather than null.
        final Conversation [] responseConversation = {new Conversation()};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Labels are copied into a fresh RealmList. Duplicates and order are kept as
                    // given, and an empty list clears all labels. A null labels list throws here
                    // and is only printed by the outer catch.
                    RealmList<String> labelsRealm = new RealmList<String>();
                    for(int i=0;i<labels.size();i++){
                        labelsRealm.add(labels.get(i));
                    }
                    RealmQuery<Conversation> query = realm.c(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    Conversation conversation = query.b();
                    if(conversation != null) {
                        conversation.setMessageCount(messageCount);
                        conversation.setLabels(labelsRealm);
                        responseConversation[0] = realm.a(conversation);
                    }
                }

            });
        } catch (Exception c) {
            c.printStackTrace();
        }
        return responseConversation[0];
    }

    /*
    * ---------------------------
    * -----Update conversation--
    * ---------------------------
    */
    public Conversation saveMessageToConversation(final int conversationId, final RealmChatMessage message) {
        // When a conversation exists, only its last message is replaced. Otherwise a new
        // conversation is built from the message's sender and receiver fields.
        final Conversation[] response = {new Conversation()};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Conversation> query = realm.c(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    Conversation conversation = query.b();
                    if (conversation != null) {
                        RealmChatMessage messageR = new RealmChatMessage();
                        if(message == null){
                            // The new id is the current maximum of _id plus 1. An empty table
                            // gives null and a non-positive maximum gives 0, and both start at 1;
                            // for example, a maximum of 41 gives 42. This runs inside the write
                            // transaction so no other write can take the same id between reading
                            // the maximum and inserting.
                            Number maxId = realm.c(RealmChatMessage.class).a(idColumn);
                            int newId = 1;
                            if(maxId != null && Integer.parseInt(maxId.toString()) > 0)
                                newId = maxId.intValue() + 1;
                            messageR.setId(newId);
                            messageR.setSender("");
                            messageR = realm.b(messageR, new ImportFlag[0]);
                        }
                        else {
                            messageR = realm.b(message, new ImportFlag[0]);
                        }
                        conversation.setLastChatMessage(messageR);
                        response[0] = realm.a(conversation);
                    }
                    else{
                        Conversation newConversation = new Conversation();
                        // This branch reads message without a null check. A null message with an
                        // unknown conversationId throws, which is caught and printed, and the
                        // default placeholder Conversation is returned.
                        RealmChatMessage messageR = realm.b(message, new ImportFlag[0]);
                        newConversation.setConversationId(conversationId);
                        newConversation.setLastChatMessage(messageR);
                        newConversation.setRequestStatus(message.getRequestStatus());
                        newConversation.setPartnerId(message.getReceiverId());
                        // The sender id is parsed with Integer.parseInt, so a non-numeric senderId
                        // throws and rolls back the whole transaction.
                        newConversation.setUserId(Integer.parseInt(message.getSenderId()));
                        newConversation.setUnreadCount("0");

                        // Only when requestStatus is "1" are the display fields copied from the
                        // sender. A null requestStatus throws here.
                        if(message.getRequestStatus().equals("1")) {
                            newConversation.setName(message.getSenderName());
                            // "NONE" and an empty string are both treated as no image and stored
                            // as "".
                            if (message.getSenderImage() != null && !message.getSenderImage().equals("NONE") && !message.getSenderImage().equals(""))
                                newConversation.setImage(message.getSenderImage());
                            else newConversation.setImage("");
                            newConversation.setAbout(message.getSenderAbout());
                            newConversation.setUsername(message.getSenderUsername());
                            newConversation.setLastSeen(message.getSenderLastSeen());
                        }
                        newConversation.setLastMessageText(message.getMessageBody());
                        newConversation.setTypingStatus("NONE");
                        newConversation.setDraft("NONE");
                        realm.b(newConversation);
                        // The unmanaged instance is returned, not the managed one, so it stays
                        // readable after the Realm closes.
                        response[0] = newConversation;

                        //update conversationInbox
                        EventBus.getDefault().post(new ChatListChangedEvent());
                    }
                }
            });
        } catch (Exception c) {
            c.printStackTrace();
        }
        return response[0];
    }

    /*
     * --------------------------------
     * - save texts in conversations---
     * --------------------------------
     */
    public Conversation setConversationTexts(final int conversationId, final String lockedBy, final String typedAt){
        final Conversation [] responseConversation = {new Conversation()};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Conversation> query = realm.c(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    // This returns the managed object itself, not a copy. After the Realm closes
                    // at the end of this method it is no longer valid to read, and it is null if
                    // nothing matched.
                    responseConversation[0] = query.b();
                    if(responseConversation[0]!= null) {
                        responseConversation[0].setLockedBy(lockedBy);
                        responseConversation[0].setTypedAt(typedAt);
                    }
                }
            });
        } catch (Exception c) {
            c.printStackTrace();
        }
        return responseConversation[0];
    }
    /*
    * ---------------------------
    * ---get conversation-------
    * ---------------------------
    */
    public Conversation findConversation(int conversationId) {
        // Unlike the other getters, this one has no catch, so query errors propagate to the
        // caller. A missing conversation still yields an empty Conversation.
        Conversation response = new Conversation();
        try (Realm realm = MyApplication.getRealm() ) {
            RealmQuery<Conversation> query = realm.c(Conversation.class);
            query.a(conversationIdColumn, conversationId);
            Conversation conversation = query.b();
            if (conversation != null) {
                response = realm.a(conversation);
            }
        }
        return response;
    }
    /*
    * ---------------------------
    * ---get conversationId-----
    * ---------------------------
    */
    public Integer findMatchingValue(final Integer userId1, final Integer userId2) {
        final Integer[] response = {null};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // This is a read-only linear scan over every conversation, run inside a write
                    // transaction. It returns the first conversation whose userId and partnerId
                    // pair matches in either direction, or null if none does. partnerId is a
                    // String, so the Integer ids are compared through toString().
                    RealmResults<Conversation> conversations = realm.c(Conversation.class).a();
                    for(int i=0;i<conversations.size();i++){
                        int userId = conversations.get(i).getUserId();
                        String partnerId = conversations.get(i).getPartnerId();
                        // The null and -1 guards cover only the first pairing. If partnerId is
                        // null and userId equals userId2, the second pairing calls equals on null
                        // and throws, and no catch is present here.
                        if((-1!= userId && partnerId != null && userId == userId1 && partnerId.equals(userId2.toString())) || (userId == userId2 && partnerId.equals(userId1.toString()))){
                            response[0] = conversations.get(i).getConversationId();
                            break;
                        }
                    }
                }
            });
        }
        return response[0];
    }
    /*
     * ---------------------------
     * ---update conversation----
     * ---------------------------
     */
    public Conversation updateConversationMessage(final int conversationId, final RealmChatMessage message, final int isCurrent) {
        final Conversation[] response = {new Conversation()};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Conversation> query = realm.c(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    Conversation conversation = query.b();
                    if(conversation!= null) {
                        // The sender and receiver fields of the conversation are always
                        // overwritten from the message, and the unread count and typing time are
                        // reset.
                        conversation.setRequestStatus(message.getRequestStatus());
                        conversation.setPartnerId(message.getReceiverId());
                        conversation.setUserId(Integer.parseInt(message.getSenderId()));
                        conversation.setUnreadCount("0");
                        conversation.setTypedAt("");

                        if(message.getRequestStatus().equals("1")){
                            // Only on requestStatus "1" is the last message text updated, and it
                            // is decoded through AppUtils.decodeString first.
                            conversation.setLastMessageText(AppUtils.decodeString(message.getMessageBody()));
                            conversation.setName(message.getSenderName());
                            if(message.getSenderImage() != null && !message.getSenderImage().equals("NONE") && !message.getSenderImage().equals(""))
                                 conversation.setImage(message.getSenderImage());
                            else conversation.setImage("");
                            conversation.setAbout(message.getSenderAbout());
                            conversation.setUsername(message.getSenderUsername());
                            conversation.setLastSeen(message.getSenderLastSeen());
                        }
                        conversation.setTypingStatus("NONE");
                        conversation.setDraft("NONE");
                        // isCurrent equal to 1 marks the stored message as both read and
                        // delivered. Any other value, including -1, stores "0".
                        int isReadMon = 0;
                        if(isCurrent != -1) {
                            if(isCurrent == 1)isReadMon = 1;
                        }
                        //update conversation_messages
                        RealmChatMessage realmMessage = realm.b(message, new ImportFlag[0]);
                        realmMessage.setReadReceipt(isReadMon+"");
                        realmMessage.setDeliverReceipt(isReadMon+"");
                        conversation.setLastChatMessage(realmMessage);
                        response[0] = realm.a(conversation);
                    }
                }
            });
        } catch (Exception c) {
            c.printStackTrace();
        }
        return response[0];
    }

    /**
     * Builds plain model MessageStatus objects from the Realm ones, field by field, keeping their
     * order. An empty list gives an empty result.
     */
    public List<MessageStatus> convertToRecords(RealmList<com.weldatro.Realm.MessageStatus> statuses){
        List<MessageStatus> recordModel = new ArrayList<>();
        for(int i=0;i<statuses.size();i++){
            MessageStatus newModel = new MessageStatus();
            newModel.setUserId(statuses.get(i).getUserId());
            newModel.setMessageId(statuses.get(i).getMessageId());
            newModel.setStatus(statuses.get(i).getStatus());
            newModel.setReadAt(statuses.get(i).getReadAt());
            newModel.setDeliveredAt(statuses.get(i).getDeliveredAt());
            recordModel.add(newModel);
        }
        return recordModel;
    }

    /*
     *------------------------------
     *-----------save userInfo------
     *------------------------------
     */
    public void saveUserInfo(final int userId, final String publicKey){
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<UserKey> query = realm.c(UserKey.class);
                    // This is an upsert keyed on user_id: an existing key is overwritten,
                    // otherwise a new UserKey row is inserted. There is at most one row per user
                    // only if every write goes through here.
                    query.a(userIdColumn, userId);
                    UserKey userKey = query.b();
                    if (userKey != null) {
                        userKey.setPublicKey(publicKey);
                    } else {
                        UserKey newPublicKey = new UserKey();
                        newPublicKey.setPublicKey(publicKey);
                        newPublicKey.setUserId(userId);
                        realm.b(newPublicKey);
                    }
                }
            });
        }
    }

    /*
     * ----------------------------
     * -----delete all StarUser----
     * ----------------------------
     */
    public void clearChatSettings(){
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Removes every StarUser row. The null check is defensive, since findAll-style
                    // results are empty rather than null when there are no rows.
                    RealmResults<StarUser> royalties = realm.c(StarUser.class).a();
                    if (royalties != null) {
                        royalties.c();
                    }
                }
            });
        }
    }
    /*
     * ----------------------------
     * ------update user counter--
     * ----------------------------
     */
    public void updateUserCounter(final int userId, final int imageVisibleCount) {
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<UserAccount> query = realm.c(UserAccount.class).a().k();
                    query.a(userIdColumn, userId);
                    UserAccount account = query.b();
                    if (account != null) {
                        account.setImageVisibleCount(imageVisibleCount);
                    }
                }
            });
        }
    }

    /*
     * ----------------------------
     * ----update Message in Realm-
     * ----------------------------
     */
    public void refreshMessageFromRealm(final RealmChatMessage message,final Integer messageId, final Integer real_id, final String isSend
                                    ,final String readCount, final String readReceipt, final String deliverReceipt, ChatMessageCallback mCallback){

        // The callback is stored in a field, so concurrent calls overwrite each other. The success
        // handler reads whichever callback was set last.
        realmHelper = mCallback;
        try (Realm realm = MyApplication.getRealm() ) {
            // The write runs on a background thread after this method returns. The Realm used to
            // start it is closed immediately by try-with-resources.
            realm.executeTransactionAsync(new Realm.Transaction(){
                        @Override
                        public void execute(Realm realm) {
                            RealmQuery<RealmChatMessage> query = realm.c(RealmChatMessage.class);
                            query.a(idColumn, messageId);
                            RealmChatMessage chatMessage = query.b();
                            if(chatMessage != null) {
                                chatMessage.setRealId(real_id.toString());
                                chatMessage.setIsSend(isSend);
                                chatMessage.setReadCount(readCount);
                                chatMessage.setReadReceipt(readReceipt);
                                chatMessage.setDeliverReceipt(deliverReceipt);


                                // The caller's unmanaged message is updated to match the row
                                // inside the async transaction, so the callback receives the
                                // stored path and URLs without a new query. If no row has _id
                                // messageId, the callback still fires with message unchanged.
                                message.setRealId(real_id.toString());
                                message.setIsSend(isSend);
                                message.setReadCount(readCount);
                                message.setReadReceipt(readReceipt);
                                message.setDeliverReceipt(deliverReceipt);
                                //update real path into newMessage..to view immediately
                                message.setMessage(chatMessage.getMessage());
                                message.setMediaUrl(chatMessage.getMediaUrl());
                                message.setLocalPath(chatMessage.getLocalPath());
                                message.setRemoteUrl(chatMessage.getRemoteUrl());
                                message.setUploadStatus(chatMessage.getUploadStatus());
                            }
                        }
                    },
                    new Realm.Transaction.OnSuccess() {
                        @Override
                        public void onSuccess() {
                            // Only onSuccess notifies the callback. The error handler is empty, so
                            // a failed update is silent.
                            realmHelper.onMessage(message);
                        }
                    },
                    new Realm.Transaction.OnError() {
                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        }

    }

    public void saveConversation(final Conversation conversation) {
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Conversations without a positive id are ignored entirely. An existing row
                    // gets only display and timestamp fields, while its last message, labels and
                    // counts stay untouched.
                    if (conversation.getConversationId() > 0) {
                        RealmQuery<Conversation> query = realm.c(Conversation.class);
                        query.a(conversationIdColumn, conversation.getConversationId());
                        Conversation request = query.b();
                        if (request == null) {
                            realm.b(conversation);
                        } else {
                            request.setLastMessageText(conversation.getLastMessageText());
                            request.setName(conversation.getName());
                            request.setUpdatedAt(conversation.getUpdatedAt());
                            request.setLockedBy(conversation.getLockedBy());
                            request.setCreatedAt(conversation.getCreatedAt());
                            request.setImage(conversation.getImage());
                            request.setTypedAt(conversation.getTypedAt());
                            request.setUsername(conversation.getUsername());
                            request.setAbout(conversation.getAbout());
                            request.setLastSeen(conversation.getLastSeen());
                        }
                    }
                }
            });
        } catch (Exception c) {
            c.printStackTrace();
        }
    }

    public void saveFriend(final StickerPack pack) {
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Packs with a non-positive id are skipped. For an existing pack, only
                    // stickerCount is updated from the argument.
                    if (pack.getId() > 0) {
                        StickerPack request = null;
                        RealmQuery<StickerPack> query = realm.c(StickerPack.class);
                        query.a(idFieldName, pack.getId());
                        request = query.b();
                        if (request == null) {
                            realm.b(pack);
                        } else {
                            request.setStickerCount(pack.getStickerCount());
                        }
                    }
                }
            });
        }
    }
}
