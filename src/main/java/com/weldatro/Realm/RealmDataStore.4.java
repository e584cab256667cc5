package com.weldatro.Realm;

import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.utils.ChatEvents.ChatMessageCallback;
import com.weldatro.utils.ChatEvents.MessagesCallback;
import com.weldatro.utils.events.ChatEventListener;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Local Realm store for chat messages, conversations, star users, key pairs and the user profile.
 * Every method opens its own Realm from MyApplication.getRealm() and closes it when the
 * try-with-resources block exits.
 */
public class RealmDataStore {
    public static RealmDataStore instance;

    private Realm realm = null;
    private String userIdColumn = "user_id";
    private String userIdField = "userId";
    private String conversationIdColumn = "conversation_id";
    private String idColumn = "_id";
    private String messageIdColumn = "message_id";
    private String messageTimeFieldPath = "message.message_time";
    private String messageTimeColumn = "message_time";
    private String idField = "id";
    private String idFieldName = "id";
    private String stripeCardIdKey = "stripeCardId";
    private String isSendColumn = "is_send";
    private String storeIdColumn = "storeId";
    private String itemIdColumn = "itemId";
    private String uploadingStatusColumn = "uploading_status";
    private MessagesCallback cacheStore;
    private ChatMessageCallback realmHelper;

    public void loadMessagesByUser(String lastMessageId,
                                   final int userId,
                                   final String action,
                                   MessagesCallback cacheStore) {
        // The callback is kept in a field, so a second call made before the first one finishes
        // replaces it, and both results go to the most recent callback.
        this.cacheStore = cacheStore;
        // The async transaction fills this list on a background thread, and the success lambda
        // hands it to the callback afterwards. The list is never cleared, so each call needs its
        // own instance.
        final List<ConversationMessage2> messages = new ArrayList<>();
        // The Realm is closed as soon as this block exits, which is right after the async
        // transaction is queued and well before it runs.
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.executeTransactionAsync(r -> {
                RealmQuery<RealmChatMessage> query = r.c(RealmChatMessage.class);
                // Only rows whose is_send column equals the string "0" are loaded, so the filter
                // value is text, not a number.
                query.a(isSendColumn, "0");
                query.a(userIdColumn, String.valueOf(userId));
                // If no row matches, the callback still runs, and it receives an empty list.
                RealmResults<RealmChatMessage> realmResults = query.a();
                realmResults.a(messageIdColumn);
                for (int i = 0; i < realmResults.size(); i++) {
                    ConversationMessage2 conversationMessage = new ConversationMessage2();
                    RealmChatMessage element = realmResults.get(i);
                    try {
                        // If the stored message id does not parse as an int, the exception is only
                        // printed, and the message is added anyway with its default id.
                        conversationMessage.setMessageId(Integer.parseInt(element.fetchMessageId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    conversationMessage.setDeliveredTo(element.fetchDeliveredTo());
                    conversationMessage.setReadBy(element.fetchReadBy());
                    conversationMessage.setIsSend(element.fetchIsSend());
                    // This setter runs twice with the same value, so the second call changes
                    // nothing.
                    conversationMessage.setIsSend(element.fetchIsSend());
                    conversationMessage.setStatusList(convertToRecords(element.fetchStatusList()));

                    ChatMessage2 chatMessage = new ChatMessage2();
                    chatMessage.setRecordId(element.fetchServerId());
                    chatMessage.setTranslationType(element.fetchFilePath());
                    chatMessage.setSourceTrLanguage(element.fetchSourceTrLanguage());
                    chatMessage.setTargetTrLanguage(element.fetchTargetTrLanguage());
                    chatMessage.setMediaThumbnailLocal(element.fetchMediaThumbnailLocal());
                    chatMessage.setMediaLocal(element.fetchMediaLocal());
                    chatMessage.setMessage(element.fetchMessage());
                    chatMessage.setTrMessage(element.fetchTrMessage());
                    chatMessage.setLanguage(element.fetchLanguage());
                    chatMessage.setTrLanguage(element.fetchTrLanguage());
                    chatMessage.setTranslatedBy(element.fetchTranslatedBy());
                    chatMessage.setIsTranslated(element.fetchIsTranslated());
                    chatMessage.setUserId(String.valueOf(element.fetchUserId()));
                    chatMessage.setFriendId(element.fetchFriendId());
                    chatMessage.setConversationId(String.valueOf(element.fetchConversationId()));
                    chatMessage.setFullName(element.fetchEncodedFullName());
                    chatMessage.setProfilePic(element.fetchProfilePic());
                    chatMessage.setConversationName(element.fetchConversationName());
                    chatMessage.setConversationImage(element.fetchConversationImage());
                    chatMessage.setIsGroup(element.fetchIsGroup());
                    chatMessage.setMessageTime(element.fetchMessageTime());
                    chatMessage.setMessageType(element.fetchMessageType());
                    chatMessage.setMedia(element.fetchMedia());
                    chatMessage.setMediaCompressed(element.fetchMediaCompressed());
                    chatMessage.setMediaType(element.fetchMediaType());
                    chatMessage.setMediaThumbnail(element.fetchMediaThumbnail());
                    chatMessage.setMediaDocumentName(element.fetchMediaDocumentName());
                    chatMessage.setMediaDocumentType(element.fetchMediaDocumentType());
                    chatMessage.setReplyId(element.fetchReplyId());
                    chatMessage.setTempId(element.fetchTempId());
                    chatMessage.setMediaSize(element.fetchMediaSize());
                    chatMessage.setMediaDuration(element.fetchMediaDuration());
                    chatMessage.setAction(element.fetchAction());
                    chatMessage.setActionDoneBy(element.fetchActionDoneBy());
                    chatMessage.setActionDoneOn(element.fetchActionDoneOn());
                    chatMessage.setExitedBy(element.fetchExitedBy());
                    chatMessage.setDeletedBy(element.fetchDeletedBy());
                    chatMessage.setDescription(element.fetchDescription());
                    chatMessage.setAdminId(element.fetchAdminId());
                    chatMessage.setSubAdmins(element.fetchSubAdmins());
                    chatMessage.setChatLanguage(element.fetchChatLanguage());
                    chatMessage.setMessageReadReceipt(element.fetchReadReceipt());
                    chatMessage.setLatitude(element.fetchLatitude());
                    chatMessage.setLongitude(element.fetchLongitude());
                    chatMessage.setLocationName(element.fetchLocationName());
                    chatMessage.setLocationAddress(element.fetchLocationAddress());
                    chatMessage.setTrLocationName(element.fetchTrLocationName());
                    chatMessage.setKey(element.fetchKey());
                    chatMessage.setContact(element.fetchContact());
                    chatMessage.setStickerId(element.fetchStickerId());
                    chatMessage.setStickerLink(element.fetchStickerLink());
                    chatMessage.setStickerName(element.fetchStickerName());
                    chatMessage.setStickerPackId(element.fetchStickerPackId());
                    chatMessage.setMediaHeight(element.fetchMediaHeight());
                    // This setter also runs twice with the same value. Unlike
                    // getMessagesByConversation, this method never calls setCreatedAt or
                    // setUploadingStatus.
                    chatMessage.setMediaHeight(element.fetchMediaHeight());

                    conversationMessage.setChatMessage(chatMessage);
                    messages.add(conversationMessage);
                }
            }, () -> {
                // This runs after the transaction commits and sends the filled list, together with
                // the caller's action string, to the callback stored in the field. Errors go to an
                // empty handler, so when the transaction fails the callback never runs.
                this.cacheStore.onMessagesReady(messages, action);
            }, error -> {
            });
        }
    }

    /**
     * Inside one blocking transaction, stores the given public and private keys as a new KeyPair2
     * object.
     */
    public void saveQuestion(String publicKey, String privateKey) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.b(r -> {
                KeyPair2 keyPair = new KeyPair2();
                keyPair.setPublicKey(publicKey);
                keyPair.setPrivateKey(privateKey);
                r.b(keyPair);
            });
        }
    }

    /**
     * Overwrites the name, user name and picture of the first UserProfile4 row. An empty date of
     * birth or gender string leaves the stored value alone, and a null one throws.
     */
    public void updateSettings(String fullName,
                               String userName,
                               String profilePic,
                               String dobString,
                               String genderString) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                // This assumes a UserProfile4 row already exists, because the setters below are
                // called on this result without a null check.
                UserProfile4 userProfile = r.c(UserProfile4.class).a().d();
                userProfile.setFullName(fullName);
                userProfile.setUserName(userName);
                userProfile.setProfilePic(profilePic);
                if (!dobString.equals("")) {
                    userProfile.setDateOfBirth(dobString);
                }
                if (!genderString.equals("")) {
                    userProfile.setGender(genderString);
                }
            });
        }
    }

    /**
     * Builds StarUser objects from the given profiles and writes them all inside one transaction.
     * A null list writes nothing.
     */
    public void saveItems(ArrayList<BabblerProfile> items) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                RealmResults<StarUser> profileItems = r.c(StarUser.class).a();
                List<StarUser> starUsers = new ArrayList<>();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        // The existing StarUser query is checked again for every item. The branch
                        // depends only on that check, not on the item.
                        if (profileItems.k().b() == null) {
                            BabblerProfile profile = items.get(i);

                            StarUser starUser = new StarUser();
                            starUser.setFullname(profile.getFullName());
                            starUser.setId(profile.getUserId());
                            starUser.setVerified(profile.getIsVerified());
                            starUser.setStarLevel(profile.getStarLevel());
                            starUser.setProfilePic(profile.getProfilePic());
                            starUser.setCountry(profile.getCountry());
                            starUser.setStarLevelImage(profile.getStarLevelImage());
                            starUser.setUsername(profile.getUsername());
                            starUsers.add(starUser);
                        } else {
                            BabblerProfile profile = items.get(i);

                            StarUser starUser = new StarUser();
                            starUser.setFullname(profile.getFullName());
                            starUser.setId(profile.getUserId());
                            starUser.setVerified(profile.getIsVerified());
                            starUser.setStarLevel(profile.getStarLevel());
                            starUser.setProfilePic(profile.getProfilePic());
                            starUser.setCountry(profile.getCountry());
                            starUser.setStarLevelImage(profile.getStarLevelImage());
                            starUser.setUsername(profile.getUsername());
                        }
                    }
                }
                // The batch is written once, after the loop, so it holds only the objects from the
                // first branch.
                r.a(starUsers);
            });
        }
    }

    /**
     * For each conversation with a positive id that has no stored row, the whole input list is
     * written, so one missing row causes all entries to be written again.
     */
    public void saveIfAbsent(List<Conversation> conversations) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                for (int i = 0; i < conversations.size(); i++) {
                    Conversation conversation = conversations.get(i);
                    // Conversations with an id of zero or below are never looked up.
                    if (conversation.getConversationId() > 0) {
                        RealmQuery<Conversation> realmQuery = r.c(Conversation.class);
                        realmQuery.a(conversationIdColumn, conversation.getConversationId());
                        Conversation mConversation = realmQuery.b();
                        if (null == mConversation) {
                            r.a(conversations);
                        }
                    }
                }
            });
        }
    }

    /**
     * For each message id, merges userId into the message's comma-separated deliveredTo list (when
     * deliveredTo is "0") or into its readBy list (otherwise). It also sets the matching field on
     * the conversation, and then posts one ChatEventListener event per updated message.
     */
    public void markUploaded(final String[] messageIds,
                             final String userId,
                             final String conversationId,
                             final String uploadingStatus,
                             final String deliveredTo) {
        // Detached copies are gathered here on the background thread so the success callback can
        // read them once the transaction has committed.
        final List<RealmChatMessage> realmChatMessages = new ArrayList<>();

        // As in loadMessagesByUser, this Realm closes right after the transaction is queued.
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm r) {
                                for (String messageId : messageIds) {
                                    ConversationMessage2 conversationMessage = new ConversationMessage2();
                                    RealmQuery<RealmChatMessage> query = r.c(RealmChatMessage.class);
                                    query.a(messageIdColumn, messageId);
                                    RealmChatMessage element = query.b();
                                    if (element != null) {
                                        // This detaches a copy before the read receipts change, so
                                        // the copy taken later at 361 or 392 is the one that gets
                                        // published.
                                        element = r.a(element);
                                        try {
                                            conversationMessage.setMessageId(Integer.parseInt(element.fetchMessageId()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        conversationMessage.setDeliveredTo(element.fetchDeliveredTo());
                                        conversationMessage.setReadBy(element.fetchReadBy());
                                        conversationMessage.setIsSend(element.fetchIsSend());
                                        conversationMessage.setCreatedAt(element.fetchCreatedAt());
                                        conversationMessage.setUploadingStatus(element.fetchUploadingStatus());
                                        conversationMessage.setStatusList(convertToRecords(element.fetchStatusList()));

                                        ChatMessage2 chatMessage = new ChatMessage2();
                                        chatMessage.setTranslationType(element.fetchFilePath());
                                        chatMessage.setSourceTrLanguage(element.fetchSourceTrLanguage());
                                        chatMessage.setTargetTrLanguage(element.fetchTargetTrLanguage());
                                        chatMessage.setCreatedAt(element.fetchCreatedAt());
                                        chatMessage.setRecordId(element.fetchServerId());
                                        chatMessage.setMediaThumbnailLocal(element.fetchMediaThumbnailLocal());
                                        chatMessage.setMediaLocal(element.fetchMediaLocal());
                                        chatMessage.setMessage(element.fetchMessage());
                                        chatMessage.setTrMessage(element.fetchTrMessage());
                                        chatMessage.setLanguage(element.fetchLanguage());
                                        chatMessage.setTrLanguage(element.fetchTrLanguage());
                                        chatMessage.setTranslatedBy(element.fetchTranslatedBy());
                                        chatMessage.setIsTranslated(element.fetchIsTranslated());
                                        chatMessage.setUserId(String.valueOf(element.fetchUserId()));
                                        chatMessage.setFriendId(element.fetchFriendId());
                                        chatMessage.setConversationId(String.valueOf(element.fetchConversationId()));
                                        chatMessage.setFullName(element.fetchEncodedFullName());
                                        chatMessage.setProfilePic(element.fetchProfilePic());
                                        chatMessage.setConversationName(element.fetchConversationName());
                                        chatMessage.setConversationImage(element.fetchConversationImage());
                                        chatMessage.setIsGroup(element.fetchIsGroup());
                                        chatMessage.setMessageTime(element.fetchMessageTime());
                                        chatMessage.setMessageType(element.fetchMessageType());
                                        chatMessage.setMedia(element.fetchMedia());
                                        chatMessage.setMediaCompressed(element.fetchMediaCompressed());
                                        chatMessage.setMediaType(element.fetchMediaType());
                                        chatMessage.setMediaThumbnail(element.fetchMediaThumbnail());
                                        chatMessage.setMediaDocumentName(element.fetchMediaDocumentName());
                                        chatMessage.setMediaDocumentType(element.fetchMediaDocumentType());
                                        chatMessage.setReplyId(element.fetchReplyId());
                                        chatMessage.setTempId(element.fetchTempId());
                                        chatMessage.setMediaSize(element.fetchMediaSize());
                                        chatMessage.setMediaDuration(element.fetchMediaDuration());
                                        chatMessage.setAction(element.fetchAction());
                                        chatMessage.setActionDoneBy(element.fetchActionDoneBy());
                                        chatMessage.setActionDoneOn(element.fetchActionDoneOn());
                                        chatMessage.setExitedBy(element.fetchExitedBy());
                                        chatMessage.setDeletedBy(element.fetchDeletedBy());
                                        chatMessage.setDescription(element.fetchDescription());
                                        chatMessage.setAdminId(element.fetchAdminId());
                                        chatMessage.setSubAdmins(element.fetchSubAdmins());
                                        chatMessage.setChatLanguage(element.fetchChatLanguage());
                                        chatMessage.setMessageReadReceipt(element.fetchMessageReadReceipt());
                                        chatMessage.setLatitude(element.fetchLatitude());
                                        chatMessage.setLongitude(element.fetchLongitude());
                                        chatMessage.setLocationName(element.fetchLocationName());
                                        chatMessage.setLocationAddress(element.fetchLocationAddress());
                                        chatMessage.setTrLocationName(element.fetchTrLocationName());
                                        chatMessage.setStickerId(element.fetchStickerId());
                                        chatMessage.setStickerLink(element.fetchStickerLink());
                                        chatMessage.setStickerPackId(element.fetchStickerPackId());
                                        chatMessage.setStickerName(element.fetchStickerName());
                                        chatMessage.setMediaHeight(element.fetchMediaHeight());
                                        chatMessage.setKey(element.fetchKey());

                                        conversationMessage.setChatMessage(chatMessage);
                                        // "action" holds the new comma-separated user list. It
                                        // stays "" when userId is already in readBy. For example,
                                        // readBy "5,9" with userId "7" gives "5,9,7".
                                        String action = "";

                                        // Append the user id to the comma-separated list unless it is already there
                                        if (!conversationMessage.getReadBy().equals("NONE") && !conversationMessage.getReadBy().equals("")) {
                                            String[] array = conversationMessage.getReadBy().split(",");
                                            boolean newString = false;
                                            for (String s : array) {
                                                if (s.equals(userId)) {
                                                    newString = true;
                                                    break;
                                                }
                                            }
                                            if (!newString) {
                                                action = conversationMessage.getReadBy() + "," + userId;
                                            }
                                        } else {
                                            action = userId;
                                        }
                                        // A conversationId that is not a number throws
                                        // NumberFormatException here. The catch only prints it,
                                        // and the message is then left out of realmChatMessages.
                                        try {
                                            // "0" selects the delivery path. Any other value is
                                            // treated as a read, and that value itself is stored
                                            // as the read receipt at 375.
                                            if (deliveredTo.equals("0")) {
                                                RealmQuery<Conversation> conversationQuery = r.c(Conversation.class);
                                                conversationQuery.a(conversationIdColumn, Integer.parseInt(conversationId));
                                                Conversation conversation = conversationQuery.b();
                                                if (null != conversation) {
                                                    // The conversation gets the merged list built from
                                                    // this message's readBy, not from the conversation's
                                                    // own deliveredTo.
                                                    conversation.setDeliveredTo(action);
                                                }
                                                RealmQuery<RealmChatMessage> realmQuery = r.c(RealmChatMessage.class);
                                                realmQuery.a(messageIdColumn, messageId);
                                                RealmChatMessage realmChatMessage = realmQuery.b();
                                                if (null != realmChatMessage) {
                                                    // The read receipt is written back with the value it
                                                    // already has.
                                                    realmChatMessage.updateReadReceipt(element.fetchReadReceipt());
                                                    if (realmChatMessage.fetchDeliveredTo().equals("NONE") || realmChatMessage.fetchDeliveredTo().equals("")) {
                                                        realmChatMessage.updateDeliveredTo(action);
                                                    } else {
                                                        String[] stringArray = realmChatMessage.fetchDeliveredTo().split(",");
                                                        String[] userIds = action.split(",");
                                                        boolean newString = false;
                                                        for (String s : stringArray) {
                                                            // The whole action string is compared with each
                                                            // entry, so a multi-id action such as "5,7" never
                                                            // matches a single entry and gets appended again.
                                                            // userIds is not used.
                                                            if (s.equals(action)) {
                                                                newString = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!newString) {
                                                            // Example: stored "3" with action "7" becomes "3,7".
                                                            action = realmChatMessage.fetchDeliveredTo() + "," + action;
                                                            realmChatMessage.updateDeliveredTo(action);
                                                        }
                                                    }
                                                    // A fresh detached copy is taken after the update,
                                                    // so the event carries the new values.
                                                    element = r.a(realmChatMessage);
                                                    realmChatMessages.add(element);
                                                }
                                            } else {
                                                RealmQuery<Conversation> conversationQuery = r.c(Conversation.class);
                                                conversationQuery.a(conversationIdColumn, Integer.parseInt(conversationId));
                                                Conversation conversation = conversationQuery.b();
                                                if (null != conversation) {
                                                    conversation.setReadBy(action);
                                                }
                                                RealmQuery<RealmChatMessage> realmQuery = r.c(RealmChatMessage.class);
                                                realmQuery.a(messageIdColumn, messageId);
                                                RealmChatMessage realmChatMessage = realmQuery.b();
                                                if (null != realmChatMessage) {
                                                    // The caller's deliveredTo value becomes the stored
                                                    // read receipt on this path.
                                                    realmChatMessage.updateReadReceipt(deliveredTo);
                                                    if (realmChatMessage.fetchReadBy().equals("NONE") || realmChatMessage.fetchReadBy().equals("")) {
                                                        realmChatMessage.updateReadBy(action);
                                                    } else {
                                                        String[] stringArray = realmChatMessage.fetchReadBy().split(",");
                                                        boolean newString = false;
                                                        for (String s : stringArray) {
                                                            if (s.equals(action)) {
                                                                newString = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!newString) {
                                                            action = realmChatMessage.fetchReadBy() + "," + action;
                                                            realmChatMessage.updateReadBy(action);
                                                        }
                                                    }
                                                    element = r.a(realmChatMessage);
                                                    realmChatMessages.add(element);
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                try {
                                    for (String messageId : messageIds) {
                                        // A throwaway object holding only the message id is used
                                        // as the search key. This lookup relies on
                                        // RealmChatMessage equality comparing message ids.
                                        RealmChatMessage realmChatMessage = new RealmChatMessage();
                                        realmChatMessage.updateMessageId(messageId);
                                        int index = realmChatMessages.indexOf(realmChatMessage);
                                        // An id that was not found, or that failed inside the
                                        // transaction, posts no event.
                                        if (-1 != index) {
                                            // Only delivery events carry uploadingStatus, and read
                                            // events pass null.
                                            if (deliveredTo.equals("0")) {
                                                EventBus.getDefault().post(new ChatEventListener(realmChatMessages.get(index), messageId, userId, conversationId, uploadingStatus, true));
                                            } else {
                                                EventBus.getDefault().post(new ChatEventListener(realmChatMessages.get(index), messageId, userId, conversationId, null, false));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                            }
                        });
        }
    }

    /**
     * Despite its name, this method returns the conversation's isArchive value. If no conversation
     * matches, it returns 0.
     */
    public Integer getCountById(int mConversationId) {
        int count = 0;
        try (Realm baseRealm = MyApplication.getRealm()) {
            RealmQuery<Conversation> realmQuery = baseRealm.c(Conversation.class);
            realmQuery.a(conversationIdColumn, mConversationId);
            Conversation conversation = realmQuery.b();
            if (null != conversation) {
                count = conversation.getIsArchive();
            }
        }
        return count;
    }

    /**
     * Loads the stored messages for a conversation and user synchronously inside a blocking
     * transaction. It returns an empty list if none match.
     */
    public List<ConversationMessage2> getMessagesByConversation(final String id,
                                                                final String userId) {
        List<ConversationMessage2> messages = new ArrayList<>();
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                // Both filters compare against String values, so the column types must accept the
                // ids as text.
                RealmQuery<RealmChatMessage> query = r.c(RealmChatMessage.class).a().k();
                query.a(conversationIdColumn, id);
                query.a(userIdColumn, userId);
                RealmResults<RealmChatMessage> realmResults = query.a();
                if (null != realmResults) {
                    // The result of this sort is not used. The loop reads realmResults in query
                    // order.
                    realmResults.a(messageIdColumn);
                    for (int i = 0; i < realmResults.size(); i++) {
                        // Each message gets its own try. A message id that does not parse skips
                        // only that message, since the parse happens before anything is added.
                        try {
                            ConversationMessage2 conversationMessage = new ConversationMessage2();
                            RealmChatMessage messageResult = realmResults.get(i);
                            if (null != messageResult) {
                                conversationMessage.setMessageId(Integer.parseInt(messageResult.fetchMessageId()));
                                conversationMessage.setDeliveredTo(messageResult.fetchDeliveredTo());
                                conversationMessage.setReadBy(messageResult.fetchReadBy());
                                conversationMessage.setIsSend(messageResult.fetchIsSend());
                                conversationMessage.setStatusList(convertToRecords(messageResult.fetchStatusList()));
                                ChatMessage2 chatMessage = new ChatMessage2();
                                chatMessage.setMediaThumbnailLocal(messageResult.fetchMediaThumbnailLocal());
                                chatMessage.setMediaLocal(messageResult.fetchMediaLocal());
                                chatMessage.setMessage(messageResult.fetchMessage());
                                chatMessage.setTrMessage(messageResult.fetchTrMessage());
                                chatMessage.setLanguage(messageResult.fetchLanguage());
                                chatMessage.setTrLanguage(messageResult.fetchTrLanguage());
                                chatMessage.setTranslatedBy(messageResult.fetchTranslatedBy());
                                chatMessage.setIsTranslated(messageResult.fetchIsTranslated());
                                chatMessage.setUserId(String.valueOf(messageResult.fetchUserId()));
                                chatMessage.setFriendId(messageResult.fetchFriendId());
                                chatMessage.setConversationId(String.valueOf(messageResult.fetchConversationId()));
                                chatMessage.setFullName(messageResult.fetchEncodedFullName());
                                chatMessage.setProfilePic(messageResult.fetchProfilePic());
                                chatMessage.setConversationName(messageResult.fetchConversationName());
                                chatMessage.setConversationImage(messageResult.fetchConversationImage());
                                chatMessage.setIsGroup(messageResult.fetchIsGroup());
                                chatMessage.setMessageTime(messageResult.fetchMessageTime());
                                chatMessage.setMessageType(messageResult.fetchMessageType());
                                chatMessage.setMedia(messageResult.fetchMedia());
                                chatMessage.setMediaCompressed(messageResult.fetchMediaCompressed());
                                chatMessage.setMediaType(messageResult.fetchMediaType());
                                chatMessage.setMediaThumbnail(messageResult.fetchMediaThumbnail());
                                chatMessage.setMediaDocumentName(messageResult.fetchMediaDocumentName());
                                chatMessage.setMediaDocumentType(messageResult.fetchMediaDocumentType());
                                chatMessage.setReplyId(messageResult.fetchReplyId());
                                chatMessage.setTempId(messageResult.fetchTempId());
                                chatMessage.setMediaSize(messageResult.fetchMediaSize());
                                chatMessage.setMediaDuration(messageResult.fetchMediaDuration());
                                chatMessage.setAction(messageResult.fetchAction());
                                chatMessage.setActionDoneBy(messageResult.fetchActionDoneBy());
                                chatMessage.setActionDoneOn(messageResult.fetchActionDoneOn());
                                chatMessage.setExitedBy(messageResult.fetchExitedBy());
                                chatMessage.setDeletedBy(messageResult.fetchDeletedBy());
                                chatMessage.setDescription(messageResult.fetchDescription());
                                chatMessage.setAdminId(messageResult.fetchAdminId());
                                chatMessage.setSubAdmins(messageResult.fetchSubAdmins());
                                chatMessage.setChatLanguage(messageResult.fetchChatLanguage());
                                chatMessage.setMessageReadReceipt(messageResult.fetchReadReceipt());
                                chatMessage.setLatitude(messageResult.fetchLatitude());
                                chatMessage.setLongitude(messageResult.fetchLongitude());
                                chatMessage.setLocationName(messageResult.fetchLocationName());
                                chatMessage.setLocationAddress(messageResult.fetchLocationAddress());
                                chatMessage.setTrLocationName(messageResult.fetchTrLocationName());
                                chatMessage.setKey(messageResult.fetchKey());
                                chatMessage.setContact(messageResult.fetchContact());
                                chatMessage.setStickerId(messageResult.fetchStickerId());
                                chatMessage.setStickerLink(messageResult.fetchStickerLink());
                                chatMessage.setStickerName(messageResult.fetchStickerName());
                                chatMessage.setStickerPackId(messageResult.fetchStickerPackId());
                                chatMessage.setMediaHeight(messageResult.fetchMediaHeight());

                                conversationMessage.setChatMessage(chatMessage);
                                messages.add(conversationMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        return messages;
    }

    /**
     * Deletes every stored Conversation inside one blocking transaction.
     */
    public void clearConversations() {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> r.c(Conversation.class)
                    .a()
                    .c());
        }
    }

    /**
     * Despite its name, this method writes the user id and access token into the first
     * UserProfile4 row. If that row is missing, the failure is caught and printed, and nothing is
     * written.
     */
    public void updateConversationById(int id, String token) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                try {
                    UserProfile4 userProfile = r.c(UserProfile4.class).a().d();

                    userProfile.setUserId(id);
                    userProfile.setAccessToken(token);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            });
        }
    }
}
