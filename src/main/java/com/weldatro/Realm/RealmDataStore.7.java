package com.weldatro.Realm;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.Babbler;
import com.weldatro.model.ReadReceipt;
import com.weldatro.model.ReadReceipt2;
import com.weldatro.model.UserDevice;
import com.weldatro.model.UserDeviceInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmDataStore {

    //common
    private String userIdColumn = "user_id";
    private String conversationIdColumn = "conversation_id";
    private String idColumn = "_id";
    private String messageIdColumn = "message_id";
    private String messageTimeFieldPath = "message.message_time";
    private String messageTimeColumn = "message_time";
    private String idField = "id";
    private String idFieldName = "id";
    private String stripeCardIdKey = "stripeCardId";
    private String isSendColumn = "is_send";
    private String phoneKey = "phone";

    /**
     * Returns whatever query.b() yields for this user_id. The Realm instance is closed by
     * try-with-resources before the caller uses the result.
     */
    public UserAccount getUserById(String userId) {
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<UserAccount> query = realm.c(UserAccount.class);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric userId, and
            // nothing here catches it.
            query.a(userIdColumn, Integer.parseInt(userId));
            return query.b();
        }
    }

    public void deleteAllRecords() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserProfile5> lists = realm1.c(UserProfile5.class).a();
                // The null check guards the result before the call on it.
                if (lists != null)
                    lists.c();
            });
        }
    }

    public void deleteEntryById (int pid) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                // The first UserProfile4 row is the one updated by this and the other single-field
                // setters below.
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setBabblerPrivacy(pid);
            });
        }
    }

    public void saveUsers(List<UserAccount> baccnts) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> realm1.a(baccnts));
        }
    }
    public boolean deleteTopicById(Integer cid) {
        // Single-element arrays carry results out of the lambda, since a captured local must be
        // effectively final and cannot be reassigned inside it. The same pattern is used
        // throughout this class.
        Boolean[] isDeleted = {false};
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmQuery<StickerPack> query =realm1.c(StickerPack.class).a().k();
                query.a(idFieldName, cid);
                StickerPack stk =query.b();
                if (stk != null) {
                    stk.U3();
                    isDeleted[0] = true;
                }
            });
        }
        return isDeleted[0];
    }

    public Conversation updateConversationTitle3(int cid,String convrsnTtl) {
        Conversation[] conversation = {new Conversation()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmQuery<Conversation> query = realm1.c(Conversation.class);
                query.a(conversationIdColumn, cid);
                conversation[0] = query.b();
                conversation[0].setFriendId(convrsnTtl);
            });
        }
        return conversation[0];
    }

    public com.weldatro.model.Conversation getConversationDetail(Integer conversationId) {
        // Starts as an empty model Conversation, so the method never returns null. When no row
        // matches, the caller gets this empty object.
        com.weldatro.model.Conversation[] cnv = {new com.weldatro.model.Conversation()};
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmQuery<Conversation> query = realm1.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conv = query.b();

                if (conv != null) {

                    cnv[0] = new com.weldatro.model.Conversation();
                    cnv[0].setPosition(conv.getIsArchive());

                }
            });
        }
        return cnv[0];
    }

    public String getUserName(String usrId) {
        // Stays "" when the account is missing or has no encrypted key, so callers never receive
        // null.
        String encryptedKey = "";
        try(Realm realm = MyApplication.getRealm()) {
            RealmQuery<UserAccount> query = realm.c(UserAccount.class);
            query.a(userIdColumn, Integer.parseInt(usrId));
            UserAccount account = query.b();
            if (account != null)
                if (account.getEncryptedKey() != null)
                    encryptedKey = account.getEncryptedKey();
        }
        return encryptedKey;
    }

    public void clearAllRecords() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserProfile> lists = realm1.c(UserProfile.class).a();
                if (lists != null)
                    lists.c();
            });
        }
    }

    public void updateItemFlag(int flg) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setIsPrivate(flg);
            });
        }
    }

    public void saveContactList(List<Babbler> babblers) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {

                RealmResults<InvitedContact> realmResults = realm1.c(InvitedContact.class).a();
                // New and already-stored contacts are both collected here and handed to realm1.a
                // in a single call after the loop.
                List<InvitedContact> otherContacts = new ArrayList<>();

                for (int i = 0; i < babblers.size(); i++) {
                    // A fresh query is derived from the full InvitedContact results for each
                    // babbler, matching on phone.
                    RealmQuery<InvitedContact> query = realmResults.k();
                    query.a(phoneKey, babblers.get(i).getPhone());
                    InvitedContact contact = query.b();
                    // No stored contact has this phone, so a new InvitedContact is built from the
                    // Babbler's fields.
                    if (contact == null) {
                        Babbler b = babblers.get(i);
                        InvitedContact contact2 = new InvitedContact();
                        contact2.setUserId(b.getUserId());
                        contact2.setProfilePic(b.getProfilePic());
                        contact2.setFullName(b.getFullName());
                        contact2.setUserName(b.getUserName());
                        contact2.setPhone(b.getPhone());
                        contact2.setSavedPhone(b.getSavedPhone());
                        contact2.setCountryCode(b.getCountryCode());
                        contact2.setInviteStatus(b.getInviteStatus());
                        otherContacts.add(contact2);
                    } else {

                        // An existing contact is overwritten field by field with the incoming
                        // Babbler values.
                        Babbler b = babblers.get(i);
                        contact.setUserId(b.getUserId());
                        contact.setProfilePic(b.getProfilePic());
                        contact.setFullName(b.getFullName());
                        contact.setUserName(b.getUserName());
                        contact.setSavedPhone(b.getSavedPhone());
                        contact.setPhone(b.getPhone());
                        contact.setCountryCode(b.getCountryCode());
                        contact.setInviteStatus(b.getInviteStatus());
                        otherContacts.add(contact);

                    }
                }
                realm1.a(otherContacts);
            });
        }
    }

    public Conversation updateConversationSubject(int conversationId,String conversationPic) {
        Conversation[] conversation = {new Conversation()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmQuery<Conversation> query = realm1.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                conversation[0] = query.b();
                conversation[0].setConversationImage(conversationPic);
            });
        }
        return conversation[0];
    }

    public UserDeviceInfo buildUserInfo(String userId) {
        // A new UserDeviceInfo is always returned; its fields stay unset when no account matches
        // userId.
        UserDeviceInfo info;
        try(Realm realm = MyApplication.getRealm()) {
            RealmQuery<UserAccount> query = realm.c(UserAccount.class);
            query.a(userIdColumn, Integer.parseInt(userId));
            UserAccount biUser = query.b();
            info = new UserDeviceInfo();
            if (biUser!=null){
                info.setStreamId(biUser.getStreamId());
                info.setFullName(biUser.getFullNameDisplay());
                info.setProfilePic(biUser.getProfilePic());
                info.setDeviceToken(biUser.getDeviceToken());
                info.setDeviceType(biUser.getDeviceType());
                info.setUserId(biUser.getUserId());
                info.setDeviceTokenVoip(biUser.getDeviceTokenVoip());
            }
        }
        return info;
    }

    public String getMessageText(Integer cmid) {
        // Stays "" when no message has this id.
        String[] text = {""};
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmQuery<RealmChatMessage> query = realm1.c(RealmChatMessage.class);
                query.a(idColumn, cmid);
                RealmChatMessage cpm = query.b();

                if (cpm!=null) {
                    text[0]=cpm.fetchTempId();
                }

            });
        }
        return text[0];
    }

    public void deleteAllSecondaryRecords() {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserDetails> realmResults = realm1.c(UserDetails.class).a();
                realmResults.c();
            });
        }
    }

    public void updateItemStatus(int status) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 pm = realm1.c(UserProfile4.class).a().d();
                pm.setLastSeen(status);
            });
        }
    }

    public void deleteMessagesByIds(List<String> messageList) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                // Ids with no stored message are ignored, so repeated or unknown ids are harmless.
                for (int i = 0; i < messageList.size(); i++) {
                    RealmQuery<RealmChatMessage> query = realm1.c(RealmChatMessage.class);
                    query.a(messageIdColumn, messageList.get(i));
                    RealmChatMessage messageDataObject = query.b();
                    if (messageDataObject != null) {
                        messageDataObject.U3();
                    }
                }
            });
        }
    }

    public Conversation updateConversationTitleSafely(int conversationId, String conversationTitle) {
        Conversation[] conversation = {new Conversation()};
        try (Realm realm = MyApplication.getRealm()) {
            realm.b(realm1 -> {
                try {
                    RealmQuery<Conversation> query = realm1.c(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    conversation[0] = query.b();
                    // A missing conversation is skipped here instead of failing the call.
                    if (conversation[0] != null) {
                        conversation[0].setAdminId(conversationTitle);
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so the caller gets whatever was found
                    // so far, possibly null.
                    e.printStackTrace();
                }
            });
        }
        return conversation[0];
    }



    public List<UserAccount> getUsersByIds(String usersIds) {
        List<UserAccount>[] bbUsers = new List[]{new ArrayList<>()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                List<String> ids = new ArrayList<>();
                if (usersIds != null) {
                    // Arrays.asList returns a fixed-size view, which is only read here. A null
                    // usersIds leaves the id list empty.
                    List<String> usrsIds = Arrays.asList(usersIds.split(","));
                    ids = usrsIds;
                }
                RealmQuery<UserAccount> bbUserQuery = realm1.c(UserAccount.class);
                for (int i = 0; i < ids.size(); i++) {
                    // Entries that are literally "null" or empty are skipped; split yields these
                    // for inputs such as "5,null" or "5,,6". Any other non-numeric entry makes
                    // parseInt throw.
                    if (!ids.get(i).equals("null") && !ids.get(i).equals("")) {
                        // Every kept id except the one at the final index is followed by query.c()
                        // before the next condition is added.
                        if (i == ids.size() - 1)
                            bbUserQuery.a(userIdColumn, Integer.parseInt(ids.get(i)));
                        else {
                            bbUserQuery.a(userIdColumn, Integer.parseInt(ids.get(i)));
                            bbUserQuery.c();
                        }

                    }
                }
                RealmResults<UserAccount> result = bbUserQuery.a();
                bbUsers[0] = realm1.c(result);
            });
        }
        return bbUsers[0];
    }

    public void deleteAllEntries() {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<StickerPack> realmResults = realm1.c(StickerPack.class).a();
                realmResults.c();
            });
        }
    }

    public void setItemCount(int count) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setOnlineStatus(count);
            });
        }
    }

    public void updateItemIdentifier(Integer result){
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setIsEnabled(result);
            });
        }
    }

    public void updateConversationTitles(List<ReadReceipt2> receipt2s) {
        Conversation[] conversation = {new Conversation()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.b(realm1 -> {
                for (int i = 0; i < receipt2s.size(); i++) {
                    RealmQuery<Conversation> query = realm1.c(Conversation.class);
                    query.a(conversationIdColumn, Integer.parseInt(receipt2s.get(i).getConversationId()));
                    conversation[0] = query.b();
                    // Receipts whose conversation is not stored are skipped. The conversation id
                    // string must parse as an int, or parseInt throws.
                    if (conversation[0] != null) {
                        conversation[0].setReadBy(receipt2s.get(i).getReadBy());
                    }
                }
            });
        }
    }

    public RealmChatMessage appendMessageRecipients(List<ReadReceipt> receipts) {
        RealmChatMessage[] realmChatMessage = {new RealmChatMessage()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.b(realm1 -> {
                for (int i = 0; i < receipts.size(); i++) {
                    RealmQuery<RealmChatMessage> query = realm1.c(RealmChatMessage.class);
                    query.a(messageIdColumn, receipts.get(i).getMessageId());
                    realmChatMessage[0] = query.b();
                    if (realmChatMessage[0] != null) {
                        // readBy is a comma-separated list of user ids, where "NONE" or "" means
                        // nobody has read yet. For example, "12,40" with a receipt from user 7
                        // becomes "12,40,7". A receipt from 40 leaves it unchanged, and with
                        // "NONE" a receipt from 7 gives "7".
                        if (!realmChatMessage[0].fetchReadBy().equals("NONE") && !realmChatMessage[0].fetchReadBy().equals("")) {
                            int countOfUserExists = 0;
                            // Matching compares whole ids after the split, so user 4 is not
                            // treated as already present in "40,12".
                            String[] usrsToDemonstrateAppend = realmChatMessage[0].fetchReadBy().split(",");
                            for (int j = 0; j < usrsToDemonstrateAppend.length; j++) {
                                if (usrsToDemonstrateAppend[j].equals(receipts.get(i).getUserId()))
                                    countOfUserExists = 1;
                            }
                            if (countOfUserExists == 0) {
                                String usrsAppend = realmChatMessage[0].fetchReadBy() + "," + receipts.get(i).getUserId();
                                realmChatMessage[0].updateReadBy(usrsAppend);
                            }
                        } else
                            realmChatMessage[0].updateReadBy(receipts.get(i).getUserId());
                    }
                }

            });
        }
        // This is the last message looked up, or null if the last receipt's id had no match. The
        // freshly constructed instance is returned only when receipts is empty.
        return realmChatMessage[0];
    }

    public Conversation setConversationTitle(int conversationId,String title) {
        Conversation[] conversation = {new Conversation()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmQuery<Conversation> query = realm1.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                conversation[0] = query.b();
                conversation[0].setConversationName(title);
            });
        }
        return conversation[0];
    }

    public List<UserDevice> getConversationList(String usersIds) {
        List<UserDevice> userDevices = new ArrayList<>();
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                // A null or empty usersIds returns an empty list without querying.
                if (usersIds != null && !usersIds.equals("")) {
                    List<String> idsList = Arrays.asList(usersIds.split(","));
                    RealmQuery<UserAccount> query = realm1.c(UserAccount.class);
                    for (int i = 0; i < idsList.size(); i++) {
                        if (!idsList.get(i).equals("null") && !idsList.get(i).equals("")) {
                            if (i == idsList.size() - 1)
                                query.a(userIdColumn, Integer.parseInt(idsList.get(i)));
                            else {
                                query.a(userIdColumn, Integer.parseInt(idsList.get(i)));
                                query.c();
                            }
                        }
                    }
                    RealmResults<UserAccount> userAccountsList = query.a();
                    // Builds one UserDevice per matching account. Order follows the query results,
                    // not the order of usersIds.
                    for (int j = 0; j < userAccountsList.size(); j++) {
                        UserDevice device = new UserDevice();
                        UserAccount account = userAccountsList.get(j);
                        device.setUserId(account.getUserId());
                        device.setProfilePic(account.getProfilePic());
                        device.setFullName(account.getFullNameDisplay());
                        device.setDeviceToken(account.getDeviceToken());
                        device.setDeviceType(account.getDeviceType());
                        device.setKey(account.getKey());
                        device.setEncryptedKey(account.getEncryptedKey());
                        // VoIP token when present, otherwise the regular device token
                        device.setVoipToken(((account.getDeviceTokenVoip() != null) &&
                                !account.getDeviceTokenVoip().equals("")) ?
                                     account.getDeviceTokenVoip() :  account.getDeviceToken());
                        userDevices.add(device);
                    }
                }
            });
        }
        return userDevices;
    }

    public void deleteAllUserRecords() {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserAccount> realmResults = realm1.c(UserAccount.class).a();
                realmResults.c();
            });
        }
    }

    public void updateItemState(int rRipt) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setReadReceipt(rRipt);
            });
        }
    }

}
