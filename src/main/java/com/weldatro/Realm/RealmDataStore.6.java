package com.weldatro.Realm;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.Participant;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Babbler;
import com.weldatro.utils.data.ApiClient;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps reads and writes of local Realm data. Each method opens its own instance through
 * MyApplication and closes it before returning.
 */
public class RealmDataStore {

    private Realm realm = null;
    /**
     * Query keys are kept as strings here, so a renamed stored field must be changed in this one
     * place.
     */
    private String userIdColumn = "user_id";
    private String userIdField = "userId";

    private String conversationIdColumn = "conversation_id";
    private String idColumn = "_id";
    private String messageIdColumn = "message_id";
    private String messageTimeFieldPath = "message.message_time";
    private String messageTimeColumn = "message_time";
    private String idFieldName = "id";
    private String phoneKey = "phone";
    private ApiClient realmHelper;

    /**
     * Returns the messages of one conversation. The query filters on conversation_id and orders by
     * _id and message_time before the result is read out.
     */
    public List<RealmChatMessage> findMessagesByConversation(String conversationId) {
        // Holder arrays like this one let the anonymous transaction assign a result, because
        // captured locals must be effectively final.
        List[] messageList = {new ArrayList<RealmChatMessage>()};
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
                    query.a(conversationIdColumn, conversationId);
                    query.b(idColumn, -1);
                    query.b(messageTimeColumn);
                    messageList[0] = realm.c(query.a());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return messageList[0];
    }


    public void deleteFirstRecord() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<UserSummary> results = realm.where(UserSummary.class).a();
                    if (results != null)
                        results.c();
                }
            });
        }
    }


    /**
     * Updates the first stored profile row. Phone and country code are overwritten only when the
     * new value is non-null.
     */
    public void updateUserContact(PojoLoginData user) {

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    UserProfile4 oldUsers = (UserProfile4) realm.where(UserProfile4.class).a().d();
                    if (oldUsers != null) {

                        if (user.getPhone() != null)
                            oldUsers.setPhone(user.getPhone());

                        if (user.getCountryCode() != null)
                            oldUsers.setCountryCode(user.getCountryCode());

                        // Phone-verified is always written, so getPhoneVerified() must not be null
                        // here or the unboxing throws.
                        oldUsers.setPhoneVerified(user.getPhoneVerified().intValue());
                    }
                }
            });
        }
    }

    /**
     * Deletes the UserProfile2 row whose id matches. Nothing happens when there is none.
     */
    public void deleteById(Integer id) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    UserProfile2 result = null;
                    RealmQuery<UserProfile2> query = realm.where(UserProfile2.class);
                    query.a("id", id);
                    result = query.b();
                    if (result != null)
                        result.U3();
                }
            });
        }
    }

    /**
     * Upserts contacts keyed by phone number. Existing rows are changed in place, and new ones are
     * collected and handed over together after the loop.
     */
    public void saveContactsByPhone(List<Babbler> source) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<UserProfile> temp = realm.where(UserProfile.class).a();
                    List<UserProfile> modifiedItems = new ArrayList<>();
                    for (int i = 0; i < source.size(); i++) {
                        // Each lookup sees only rows stored before the loop. Two source entries
                        // with the same new phone number therefore both end up in modifiedItems.
                        RealmQuery<UserProfile> query = temp.where();
                        query.a(phoneKey, source.get(i).getPhone());

                        UserProfile found = query.b();
                        if (found == null) {
                            Babbler contactNumber = source.get(i);
                            UserProfile newItem = new UserProfile();
                            newItem.setUserId(contactNumber.getUserId());
                            newItem.setName(contactNumber.getName());
                            newItem.setCountryCode(contactNumber.getCountryCode());
                            newItem.setStatus(contactNumber.getStatus());
                            newItem.setPhone(contactNumber.getPhone());
                            newItem.setProfileImage(contactNumber.getProfileImage());
                            newItem.setAbout(contactNumber.getAbout());
                            newItem.setRegistered(contactNumber.getRegistered());
                            modifiedItems.add(newItem);
                        } else {
                            Babbler contactNumber = source.get(i);
                            found.setUserId(contactNumber.getUserId());
                            found.setName(contactNumber.getName());
                            found.setCountryCode(contactNumber.getCountryCode());
                            found.setStatus(contactNumber.getStatus());
                            found.setPhone(contactNumber.getPhone());
                            found.setProfileImage(contactNumber.getProfileImage());
                            found.setAbout(contactNumber.getAbout());
                            found.setRegistered(contactNumber.getRegistered());
                        }
                    }
                    realm.a(modifiedItems);
                }
            });
        }
    }

    /**
     * Expects a conversation with this id to exist, because the title is set on the lookup result
     * without a null check.
     */
    public Conversation updateConversationTitle2(int conversationId, String name) {

        Conversation[] conversation = {new Conversation()};

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Conversation> query = realm.where(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    conversation[0] = query.b();
                    conversation[0].setTitle(name);
                }
            });
        }

        return conversation[0];
    }

    /**
     * Builds a detached message detail from the stored row. When no row has this message id, the
     * returned object is left empty.
     */
    public ConversationMessage2 buildMessageDetail(String messageId) {

        ConversationMessage2 details = new ConversationMessage2();


        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class).a().where();
                    query.a(messageIdColumn, messageId);
                    RealmChatMessage record = query.b();
                    if (record != null) {
                        // A message id that is not numeric is logged, and the detail keeps no
                        // message id. The other fields are still filled.
                        try {
                            details.setMessageId(Integer.parseInt(record.getMessageId()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        details.setConversationId(record.getConversationId());
                        details.setTags(record.getTags());
                        details.setIsMine(record.getIsMine());
                        details.setSenderId(record.getSenderId());

                        details.setDeliveryStatus(record.getDeliveryStatus());

                        details.setRecipientIds(convertToRecords(record.getRecipientIds()));

                        ChatMessage2 rawMessage = new ChatMessage2();


                        rawMessage.setMessageText(record.getMessageText());
                        rawMessage.setReceiverId(record.getReceiverId());
                        rawMessage.setSenderName(record.getSenderName());
                        rawMessage.setSenderId(record.getSenderId());
                        rawMessage.setId(record.getId());
                        rawMessage.setMessageType(record.getMessageType());
                        rawMessage.setMediaUrl(record.getMediaUrl());
                        rawMessage.setLocalPath(record.getLocalPath());
                        rawMessage.setThumbnailLocalPath(record.getThumbnailLocalPath());
                        rawMessage.setCaption(record.getCaption());
                        rawMessage.setThumbnailUrl(record.getThumbnailUrl());
                        rawMessage.setMessageTime(record.getMessageTime());
                        rawMessage.setFileName(record.getFileName());
                        // File size and forwarded flag are turned into strings, because the target
                        // type stores them as text.
                        rawMessage.setFileSize(String.valueOf(record.getFileSize()));
                        rawMessage.setReplyToId(record.getReplyToId());
                        rawMessage.setForwarded(String.valueOf(record.getForwarded()));
                        rawMessage.setReplyText(record.getReplyText());
                        rawMessage.setReplySenderName(record.getReplySenderName());
                        rawMessage.setContactName(record.getContactName());
                        rawMessage.setContactNumber(record.getContactNumber());
                        rawMessage.setAddress(record.getAddress());
                        rawMessage.setLatitude(record.getLatitude());
                        rawMessage.setLongitude(record.getLongitude());
                        rawMessage.setDownloadProgress(record.getDownloadProgress());
                        rawMessage.setUploadProgress(record.getUploadProgress());
                        rawMessage.setMimeType(record.getMimeType());
                        rawMessage.setMediaDuration(record.getMediaDuration());
                        rawMessage.setMediaWidth(record.getMediaWidth());
                        rawMessage.setMediaHeight(record.getMediaHeight());
                        rawMessage.setStickerId(record.getStickerId());
                        rawMessage.setStickerUrl(record.getStickerUrl());
                        rawMessage.setLinkUrl(record.getLinkUrl());
                        rawMessage.setLinkTitle(record.getLinkTitle());

                        rawMessage.setLinkDescription(record.getLinkDescription());
                        rawMessage.setLinkImage(record.getLinkImage());
                        rawMessage.setEditedTime(record.getEditedTime());
                        rawMessage.setDeletedFor(record.getDeletedFor());
                        rawMessage.setStarred(record.getStarred());
                        rawMessage.setPinned(record.getPinned());
                        rawMessage.setForwardedFrom(record.getForwardedFrom());
                        rawMessage.setSeenBy(record.getSeenBy());
                        rawMessage.setDeliveredTo(record.getDeliveredTo());
                        rawMessage.setStatusText(record.getStatusText());
                        rawMessage.setGroupId(record.getGroupId());
                        rawMessage.setGroupName(record.getGroupName());
                        rawMessage.setGroupImage(record.getGroupImage());
                        rawMessage.setGroupAdminId(record.getGroupAdminId());
                        rawMessage.setThreadId(record.getThreadId());
                        rawMessage.setReactionEmoji(record.getReactionEmoji());
                        rawMessage.setReactionUserId(record.getReactionUserId());
                        rawMessage.setReactionCount(record.getReactionCount());
                        rawMessage.setReactionTime(record.getReactionTime());
                        rawMessage.setMentionIds(record.getMentionIds());
                        rawMessage.setExtraData(record.getExtraData());
                        details.setChatMessage(rawMessage);

                    }
                }
            });
        }

        return details;
    }

    /**
     * Returns "" when no user_id row matches.
     */
    public String getUserNameById(int userId) {
        String[] name = {""};

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<UserKey> query = realm.where(UserKey.class);
                    query.a(userIdColumn, userId);
                    UserKey options = query.b();
                    if (options != null) {
                        name[0] = options.getUserName();
                    }

                }
            });
        }

        return name[0];
    }

    public void deleteFirstCachedItem() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    AppLockSettings options = (AppLockSettings) realm.where(AppLockSettings.class).b();
                    if (options != null) {
                        options.U3();
                    }
                }
            });
        }
    }


    /**
     * Deletes the UserSummary row whose id matches. Nothing happens when there is none.
     */
    public void deleteContactById(Integer id) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    UserSummary result = null;
                    RealmQuery<UserSummary> query = realm.where(UserSummary.class);
                    query.a("id", id);

                    result = query.b();
                    if (result != null)
                        result.U3();
                }
            });
        }
    }


    /**
     * Replaces the text of the message with this message id. Nothing happens when it is absent.
     */
    public void updateMessageText(String messageId, String message) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class).a().where();
                    query.a(messageIdColumn, messageId);
                    RealmChatMessage record = query.b();
                    if (record != null) {
                        record.setMessageText(message);
                    }
                }
            });
        }

    }

    /**
     * Upserts participants keyed by user_id, in the same way as saveContactsByPhone.
     */
    public void saveConversationsList(List<Participant> source) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.b(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<UserDetails> temp = realm.where(UserDetails.class).a();

                    List<UserDetails> modifiedItems = new ArrayList<>();

                    for (int i = 0; i < source.size(); i++) {
                        RealmQuery<UserDetails> query = temp.where();
                        query.a(userIdColumn, source.get(i).getUserId());
                        UserDetails found = query.b();
                        if (found == null) {
                            Participant participant = source.get(i);
                            UserDetails user2 = new UserDetails();
                            user2.setUserId(participant.getUserId());
                            user2.setProfileImage(participant.getProfileImage());
                            user2.setOnlineStatus(participant.getOnlineStatus());
                            user2.setUserName(participant.getUserName());
                            user2.setAbout(participant.getAbout());
                            user2.setCountryCode(participant.getCountryCode());

                            user2.setEmail(participant.getEmail());
                            user2.setLastSeen(participant.getLastSeen());
                            user2.setPrivacyProfilePhoto(participant.getPrivacyProfilePhoto());
                            user2.setPrivacyAbout(participant.getPrivacyAbout());
                            user2.setDisplayName(participant.getDisplayName());
                            user2.setBlockStatus(participant.getBlockStatus());
                            user2.setStatusText(participant.getStatusText());
                            user2.setPrivacyLastSeen(participant.getPrivacyLastSeen());
                            user2.setPhone(participant.getPhone());
                            user2.setVerified(participant.getVerified());
                            user2.setRole(participant.getRole());
                            user2.setGender(participant.getGender());

                            modifiedItems.add(user2);

                        } else {
                            Participant participant = source.get(i);
                            found.setUserId(participant.getUserId());
                            found.setProfileImage(participant.getProfileImage());
                            found.setOnlineStatus(participant.getOnlineStatus());
                            found.setUserName(participant.getUserName());
                            found.setAbout(participant.getAbout());
                            found.setCountryCode(participant.getCountryCode());

                            found.setEmail(participant.getEmail());
                            found.setLastSeen(participant.getLastSeen());
                            found.setPrivacyProfilePhoto(participant.getPrivacyProfilePhoto());
                            found.setPrivacyAbout(participant.getPrivacyAbout());
                            found.setDisplayName(participant.getDisplayName());
                            found.setBlockStatus(participant.getBlockStatus());
                            found.setStatusText(participant.getStatusText());
                            found.setPrivacyLastSeen(participant.getPrivacyLastSeen());
                            found.setPhone(participant.getPhone());
                            found.setVerified(participant.getVerified());
                            found.setRole(participant.getRole());
                            found.setGender(participant.getGender());

                        }
                    }
                    realm.a(modifiedItems);
                }
            });
        }
    }

    /**
     * Uses the shared realm field instead of a try-with-resources local, and closes it in finally
     * even when the lookup throws.
     */
    public RealmChatMessage findMessageById(String messageId) {
        RealmChatMessage result = new RealmChatMessage();
        try {
            realm = MyApplication.getRealm();
            RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
            query.a(messageIdColumn, messageId);
            RealmChatMessage tempMessage = query.b();
            result = realm.a(tempMessage);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return result;
    }

    /**
     * Adds a tag to a message's comma-separated tag list and returns the message. It returns null
     * when no message has this id.
     */
    public RealmChatMessage appendTagToMessage(String messageId, String tag) {
        RealmChatMessage[] result = new RealmChatMessage[1];
        result[0] = new RealmChatMessage();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
                    query.a(messageIdColumn, messageId);
                    result[0] = query.b();
                    if (result[0] != null) {
                        // "NONE" and "" both mean the message has no tags yet, so the tag replaces
                        // the value instead of being appended.
                        if (!result[0].getTags().equals("NONE") && !result[0].getTags().equals("")) {
                            String[] existingTags = result[0].getTags().split(",");
                            boolean isMatch = false;
                            // Compares whole entries, so a tag is never added twice. For example,
                            // "a,b" plus "b" stays "a,b", and "a,b" plus "c" becomes "a,b,c".
                            for (int i = 0; i < existingTags.length; i++) {
                                if (existingTags[i].equals(tag)) {
                                    isMatch = true;
                                    break;
                                }
                            }

                            if (!isMatch) {
                                String temp = result[0].getTags();
                                temp += "," + tag;
                                result[0].setTags(temp);
                            }
                        } else {
                            result[0].setTags(tag);
                        }
                    }
                }
            });
        }
        return result[0];
    }

    /**
     * Expects a conversation with this id to exist, as in updateConversationTitle2.
     */
    public Conversation updateConversationSubtitle(int conversationId, String subTitle) {
        Conversation[] result = new Conversation[1];
        result[0] = new Conversation();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Conversation> query = realm.where(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    result[0] = query.b();
                    result[0].setSubtitle(subTitle);
                }
            });

        }

        return result[0];
    }

    /**
     * Returns the sticker pack found by id, which is null when nothing matches, because the
     * initial placeholder is overwritten.
     */
    public StickerPack findEntryById(int id) {
        StickerPack[] result = new StickerPack[1];
        result[0] = new StickerPack();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<StickerPack> query = realm.where(StickerPack.class);
                    query.a(idFieldName, id);
                    result[0] = query.b();
                }
            });
        }

        return result[0];
    }

    public void deleteAllMessages() {

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<RealmChatMessage> query = realm.where(RealmChatMessage.class).a();

                    query.c();
                }
            });
        }
    }

    /**
     * Saves a batch of incoming messages in one asynchronous transaction. Each record either
     * updates the stored copy or is stored as a new row with a freshly numbered local id.
     */
    public void upsertMessages(List<RealmChatMessage> records) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Records are handled in list order, so a new record gets its id only after
                    // earlier new records in the same batch have been stored.
                    for (int i = 0; i < records.size(); i++) {
                        RealmChatMessage record = records.get(i);
                        RealmChatMessage presentRecord = null;
                        // look the record up by its server message id first, then by its local id
                        if (record != null && record.getMessageId() != null && !record.getMessageId().equals("-1") && !record.getMessageId().equals("")) {
                            RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
                            query.a(messageIdColumn, record.getMessageId());
                            presentRecord = query.b();
                        }
                        // Falls back to the local id only when no server match was found, and
                        // skips an id of -1, which marks a record with no local id yet.
                        if (presentRecord == null && record != null && -1 != (record.getId())) {
                            RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
                            query.a(idColumn, record.getId());
                            presentRecord = query.b();
                        }
                        if (presentRecord == null) {
                            // new record: next local id is one above the current highest
                            Number currentIdNum = realm.where(RealmChatMessage.class).a(idColumn);
                            int nextId;
                            if (currentIdNum == null || Integer.parseInt(currentIdNum.toString()) <= 0) {
                                nextId = 1;
                            } else {
                                nextId = currentIdNum.intValue() + 1;
                            }

                            record.setId(nextId);
                            record.setId(nextId);
                            // Own messages are stored as already read ("1"), others as unread
                            // ("0"). This needs getIsMine() to be non-null on every new record.
                            if (record.getIsMine().equals("1")) {

                                record.setIsRead("1");
                                record.setIsRead("1");

                            } else {

                                record.setIsRead("0");
                                record.setIsRead("0");
                            }




                            // nextId is always at least 1 here, so this branch always runs.
                            if (nextId > 0) {
                                realm.b(record);
                            }
                        } else {
                            // existing record: keep its locally stored state
                            record.setLocalPath(presentRecord.getLocalPath());
                            record.setThumbnailLocalPath(presentRecord.getThumbnailLocalPath());
                            record.setDownloadState(presentRecord.getDownloadState());
                            record.setUploadState(presentRecord.getUploadState());
                            record.setDeliveryStatus(presentRecord.getDeliveryStatus());
                            // Progress and duration are copied in their own guard, so a failure
                            // here still keeps the paths and states copied above.
                            try {
                                record.setDownloadProgress(presentRecord.getDownloadProgress());
                                record.setUploadProgress(presentRecord.getUploadProgress());
                                record.setMediaDuration(presentRecord.getMediaDuration());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, () -> {
            }, error -> {
            });
        } finally {
            // Closes only the instance opened by this method. The transaction body works with the
            // Realm passed to execute, not this one.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Matches on user_id, not id. Returns true only when a row was found and removed.
     */
    public boolean deleteRecordById(Integer id) {
        Boolean[] isDeleted = new Boolean[1];
        isDeleted[0] = false;
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    UserProfile3 result = null;

                    RealmQuery<UserProfile3> query = realm.where(UserProfile3.class).a().where();
                    query.a(userIdColumn, id);

                    result = query.b();

                    if (result != null) {
                        result.U3();
                        isDeleted[0] = true;

                    }

                }
            });
        }

        return isDeleted[0];
    }

    /**
     * Expects a conversation with this id to exist, as in updateConversationTitle2.
     */
    public Conversation updateConversationStatus(int conversationId, String status) {

        Conversation[] result = new Conversation[1];
        result[0] = new Conversation();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Conversation> query = realm.where(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    result[0] = query.b();
                    result[0].setStatus(status);

                }
            });

        }

        return result[0];
    }

}
