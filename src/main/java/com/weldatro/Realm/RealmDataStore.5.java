package com.weldatro.Realm;

import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.Babbler;
import com.weldatro.model.Card2;
import com.weldatro.model.PojoLoginData;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;

/**
 * Local persistence for the signed-in user, payment cards, conversations, chat messages and
 * contacts. Each write opens its own Realm, runs a transaction and closes the Realm when the try
 * block ends.
 */
public class RealmDataStore {

    private Realm realm = null;

    private String userIdColumn = "user_id";
    private String userIdField = "userId";
    private String conversationIdColumn = "conversation_id";
    private String idColumn = "_id";
    private String messageIdColumn = "message_id";
    private String idField = "id";
    private String stripeCardIdKey = "stripeCardId";
    private String isSendColumn = "is_send";
    private String itemIdKey = "itemId";
    private String phoneKey = "phone";
    private String downloadingStatusColumn = "downloading_status";

    /**
     * Inserts or updates the signed-in user's profile, matched by user_id, inside a single
     * transaction. A new profile is filled from loginData. Nullable text fields are copied only
     * when they are non-null, while the flags and counters are always copied.
     */
    public void saveLoginData2(final PojoLoginData loginData) {

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<UserProfile3> realmQuery = transactionRealm.c(UserProfile3.class).a().k();
                realmQuery.a(userIdColumn, loginData.getUserId());
                UserProfile3 userProfile = realmQuery.b();
                // Only a profile that does not exist yet gets filled. An existing profile reaches
                // line 102 without being changed by this login data.
                if (userProfile == null) {
                    userProfile = new UserProfile3();
                    userProfile.setUserId(loginData.getUserId());
                    if (loginData.getAccessToken() != null)
                        userProfile.setAccessToken(loginData.getAccessToken());
                    userProfile.setFullName(loginData.getFullName());
                    userProfile.setUserName(loginData.getUserName());
                    userProfile.setEmail(loginData.getEmail());
                    userProfile.setEmailVerified(loginData.getEmailVerified());
                    if (loginData.getCountryCode() != null)
                        userProfile.setCountryCode(loginData.getCountryCode());
                    if (loginData.getPhone() != null)
                        userProfile.setPhone(loginData.getPhone());
                    userProfile.setPhoneVerified(loginData.getPhoneVerified());
                    userProfile.setLoginType(loginData.getLoginType());
                    if (loginData.getSocialId() != null)
                        userProfile.setSocialId(loginData.getSocialId());
                    if (loginData.getDeviceToken() != null)
                        userProfile.setDeviceToken(loginData.getDeviceToken());
                    if (loginData.getDeviceType() != null)
                        userProfile.setDeviceType(loginData.getDeviceType());
                    if (loginData.getAddress() != null)
                        userProfile.setAddress(loginData.getAddress());
                    if (loginData.getPincode() != null)
                        userProfile.setPincode(loginData.getPincode());
                    if (loginData.getDateOfBirth() != null)
                        userProfile.setDateOfBirth(loginData.getDateOfBirth());
                    if (loginData.getProfilePic() != null)
                        userProfile.setProfilePic(loginData.getProfilePic());
                    if (loginData.getGender() != null)
                        userProfile.setGender(loginData.getGender());
                    userProfile.setIsEnabled(loginData.getIsEnabled());
                    userProfile.setIsDeleted(loginData.getIsDeleted());
                    userProfile.setIsBlocked(loginData.getIsBlocked());
                    userProfile.setRewarded(loginData.getRewarded());
                    if (loginData.getCreatedOn() != null)
                        userProfile.setCreatedOn(loginData.getCreatedOn());
                    if (loginData.getUpdatedOn() != null)
                        userProfile.setUpdatedOn(loginData.getUpdatedOn());
                    if (loginData.getType() != null)
                        userProfile.setType(loginData.getType());
                    if (loginData.getLanguage() != null)
                        userProfile.setLanguage(loginData.getLanguage());
                    if (loginData.getAppLanguage() != null)
                        userProfile.setAppLanguage(loginData.getAppLanguage());
                    if (loginData.getChatLanguage() != null)
                        userProfile.setChatLanguage(loginData.getChatLanguage());
                    userProfile.setPhoneVerificationRequired(loginData.getPhoneVerificationRequired());
                    if (loginData.getBio() != null)
                        userProfile.setBio(loginData.getBio());
                    if (loginData.getId() != null)
                        userProfile.setId(loginData.getId());
                    userProfile.setChannelCreated(loginData.getChannelCreated());
                    if (loginData.getInterests() != null)
                        userProfile.setInterests(loginData.getInterests());
                    userProfile.setCoinBalance(loginData.getCoinBalance());
                    userProfile.setBadgeCount(loginData.getBadgeCount());
                    userProfile.setReadReceipt(loginData.getReadReceipt());
                    if (loginData.getTime() != null)
                        userProfile.setTime(loginData.getTime());

                }
                // Runs for both a newly built profile and an existing one, so the write happens
                // every time this method is called.
                transactionRealm.b(userProfile);
            });
        }
    }



    /**
     * Deletes the stored card whose stripeCardId matches. When no card matches, nothing is
     * deleted.
     */
    public void deleteCard(final Card2 data) {

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<PaymentCard> realmQuery = transactionRealm.c(PaymentCard.class).a().k();
                realmQuery.a(stripeCardIdKey, data.getStripeCardId());
                PaymentCard paymentCard = realmQuery.b();
                if (paymentCard != null) {
                    paymentCard.U3();
                }
            });
        }
    }

    /**
     * Deletes the conversation with the given conversation_id. The exception raised when no
     * conversation matches is caught and printed, so this method never throws to its caller.
     */
    public void deleteConversation(final Integer conversationId) {
        try {
            try (Realm realm = MyApplication.getRealm()) {
                realm.a(transactionRealm -> {
                    RealmQuery<Conversation> realmQuery = transactionRealm.c(Conversation.class);
                    realmQuery.a(conversationIdColumn, conversationId);
                    realmQuery.b().U3();
                });
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Stores the chat count on the matching conversation. When no conversation matches, nothing is
     * changed.
     */
    public void updateConversationCount(final Integer conversationId, final Integer chatCount) {

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<Conversation> realmQuery = transactionRealm.c(Conversation.class);
                realmQuery.a(conversationIdColumn, conversationId);
                Conversation conversation = realmQuery.b();
                if (conversation != null) {
                    conversation.setChatCount(chatCount);
                }
            });
        }
    }

    /**
     * Removes every chat message of the conversation in one call, and any error is caught and
     * printed. An id with no messages deletes nothing.
     */
    public void deleteMessagesOfConversation(final String conversationId) {
        try {
            try (Realm realm = MyApplication.getRealm()) {
                realm.a(transactionRealm -> {
                    RealmQuery<RealmChatMessage> realmQuery = transactionRealm.c(RealmChatMessage.class);
                    realmQuery.a(conversationIdColumn, conversationId).a().c();
                });
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
    /**
     * The query on line 170 has no condition, so it returns the first stored UserProfile2 or null.
     * Every item is therefore queued for insertion only while the table is empty. Once any row
     * exists, the else branch builds objects that are never added to messageList.
     */
    public void saveMessages(final ArrayList<BabblerProfile> chatMessageList) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserProfile2> realmResults = transactionRealm.c(UserProfile2.class).a();
                List<UserProfile2> messageList = new ArrayList<>();
                if (chatMessageList != null) {
                    for (int i = 0; i < chatMessageList.size(); i++) {
                        UserProfile2 otpDetails = realmResults.k().b();
                        if (otpDetails == null) {
                            BabblerProfile chatTabObject = chatMessageList.get(i);

                            UserProfile2 userProfile = new UserProfile2();
                            userProfile.setAvatar(chatTabObject.getAvatar());
                            userProfile.setBlocked(chatTabObject.isBlocked());
                            userProfile.setChatCount(chatTabObject.getChatCount());
                            userProfile.setFollowerCount(chatTabObject.getFollowerCount());
                            userProfile.setId(chatTabObject.getId());
                            userProfile.setPhone(chatTabObject.getPhone());
                            userProfile.setUserName(chatTabObject.getUserName());
                            userProfile.setFullName(chatTabObject.getFullName());
                            userProfile.setAbout(chatTabObject.getAbout());

                            messageList.add(userProfile);
                        } else {
                            BabblerProfile chatTabObject = chatMessageList.get(i);
                            UserProfile2 userProfile = new UserProfile2();
                            userProfile.setAvatar(chatTabObject.getAvatar());
                            userProfile.setBlocked(chatTabObject.isBlocked());
                            userProfile.setFollowerCount(chatTabObject.getFollowerCount());
                            userProfile.setChatCount(chatTabObject.getChatCount());
                            userProfile.setId(chatTabObject.getId());
                            userProfile.setPhone(chatTabObject.getPhone());
                            userProfile.setFullName(chatTabObject.getFullName());
                            userProfile.setAbout(chatTabObject.getAbout());
                            userProfile.setUserName(chatTabObject.getUserName());
                        }
                    }
                }
                // Writes only the objects collected in messageList. An empty or null input list
                // writes nothing.
                transactionRealm.a(messageList);
            });
        }
    }

    /**
     * Writes the whole list of statuses in a single transaction.
     */
    public void saveSyncItems(final List<MessageStatus> statusList) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                transactionRealm.a(statusList);
            });
        }
    }


    /**
     * Looks up a chat message by its _id and returns a copy made by realm.a. The copy is taken
     * before the Realm is closed in finally, so it can still be read afterwards. Unlike the other
     * methods, this one stores the opened Realm in the instance field.
     */
    public RealmChatMessage getChatMessage(int id) {
        RealmChatMessage realmChatMessage = new RealmChatMessage();
        try {
            realm = MyApplication.getRealm();

            RealmQuery< RealmChatMessage > res = realm.c(RealmChatMessage.class);

            res.a(idColumn,id);
            realmChatMessage=res.b();

            // The copy has to be taken here, while the Realm is still open, because the finally
            // block closes it right after.
            RealmChatMessage realmObjects=realm.a(realmChatMessage);
            return realmObjects;
        } finally {
            Realm openedRealm = realm;
            if (openedRealm != null) {
                openedRealm.close();
            }
        }
    }

    /**
     * Copies each stored PaymentCard of the user into a plain Card2. The copies stay usable after
     * the Realm is closed. Any error during copying is printed, and the cards copied before it are
     * still returned.
     */
    public List<Card2> getContactsForUser(String userId) {


        List<Card2> list = new ArrayList<>();


        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {


                RealmQuery<PaymentCard> realmResults = transactionRealm.c(PaymentCard.class).a().k();
                realmResults.a(userIdField, userId);
                RealmResults<PaymentCard> results = realmResults.a();



                try {
                    for (int i = 0; i < results.size(); i++) {
                        Card2 card = new Card2();
                        card.setLabel(results.get(i).getLabel());
                        card.setBrand(results.get(i).getBrand());
                        card.setId(results.get(i).getId());
                        card.setLast4(results.get(i).getLast4());
                        card.setStripeCardId(results.get(i).getStripeCardId());
                        card.setName(results.get(i).getName());

                        card.setUserId(results.get(i).getUserId());


                        list.add(card);
                    }

                } catch (Exception error) {

                    error.printStackTrace();
                }


            });
        }




        return list;
    }

    /**
     * Deletes all UserProfile2 rows, the same rows that saveMessages inserts.
     */
    public void clearMessages() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {

                final RealmResults<UserProfile2> results = transactionRealm.c(UserProfile2.class).a();
                if (results != null) {
                    results.c();
                }
            });
        }

    }

    /**
     * Sets the status on the first UserProfile4 row. The userId argument is not used, so this
     * assumes a single local profile. When no row exists, nothing is changed.
     */
    public void updateProfileStatus(int userId, String status) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserProfile4> realmQuery = transactionRealm.c(UserProfile4.class).a();
                UserProfile4 userProfile = realmQuery.d();
                if (userProfile != null) {
                    userProfile.setStatus(status);
                }
            });
        }
    }

    /**
     * Also works on the first UserProfile4 row only, and it expects that row to exist.
     */
    public void updateProfileDetails(PojoLoginData loginData) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserProfile4> realmQuery = transactionRealm.c(UserProfile4.class).a();
                UserProfile4 userProfile = realmQuery.d();
                userProfile.setGender(loginData.getGender());
                userProfile.setDateOfBirth(loginData.getDateOfBirth());
            });
        }
    }

    /**
     * Matches the card by its id field and changes only the label.
     */
    public void updateContactValue(Card2 value) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<PaymentCard> realmQuery = transactionRealm.c(PaymentCard.class).a().k();
                realmQuery.a(idField, value.getId());
                PaymentCard paymentCard = realmQuery.b();
                if (paymentCard != null) {
                    paymentCard.setLabel(value.getLabel());
                }
            });
        }
    }

    /**
     * Sets the link count on the first UserAccount whose user_id matches, if there is one.
     */
    public void updateUserLinkCount(Integer userId, Integer linkCount) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<UserAccount> realmQuery = transactionRealm.c(UserAccount.class).a().k();
                realmQuery.a(userIdColumn, userId);
                UserAccount userAccount = realmQuery.b();
                if (userAccount != null) {
                    userAccount.setLinkCount(linkCount);
                }
            });
        }
    }

    /**
     * Expects a UserProfile4 row to exist. Both balances are stored as strings, exactly as passed
     * in.
     */
    public void updateProfile(String translationBalance, String coinBalance) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                UserProfile4 userProfile = transactionRealm.c(UserProfile4.class).a().d();


                userProfile.setTranslationBalance(translationBalance);
                userProfile.setCoinBalance(coinBalance);
            });
        }

    }

    /**
     * Follows the same pattern as saveMessages, but for UserSummary. New rows are added only while
     * the UserSummary table has no rows at all.
     */
    public void saveConversations(final ArrayList<BabblerProfile> chatMessageList) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserSummary> realmResults = transactionRealm.c(UserSummary.class).a();
                List<UserSummary> messageList = new ArrayList<>();
                if (chatMessageList != null) {
                    for (int i = 0; i < chatMessageList.size(); i++) {
                        UserSummary otpDetails = realmResults.k().b();
                        if (otpDetails == null) {
                            BabblerProfile chatTabObject = chatMessageList.get(i);

                            UserSummary userProfile = new UserSummary();
                            userProfile.setAvatar(chatTabObject.getAvatar());
                            userProfile.setBlocked(chatTabObject.isBlocked());
                            userProfile.setChatCount(chatTabObject.getChatCount());

                            userProfile.setId(chatTabObject.getId());
                            userProfile.setPhone(chatTabObject.getPhone());
                            userProfile.setUserName(chatTabObject.getUserName());
                            userProfile.setFullName(chatTabObject.getFullName());
                            userProfile.setAbout(chatTabObject.getAbout());

                            messageList.add(userProfile);


                        } else {
                            BabblerProfile chatTabObject = chatMessageList.get(i);

                            UserSummary userProfile = new UserSummary();
                            userProfile.setAvatar(chatTabObject.getAvatar());
                            userProfile.setBlocked(chatTabObject.isBlocked());
                            userProfile.setChatCount(chatTabObject.getChatCount());

                            userProfile.setId(chatTabObject.getId());
                            userProfile.setPhone(chatTabObject.getPhone());
                            userProfile.setUserName(chatTabObject.getUserName());
                            userProfile.setAbout(chatTabObject.getAbout());
                            userProfile.setFullName(chatTabObject.getFullName());
                        }


                    }
                }
                transactionRealm.a(messageList);


            });
        }
    }

    /**
     * Upserts contacts, matching them by phone. A contact whose phone is already stored is updated
     * in place inside the transaction. Any other contact is built new and written in one batch on
     * line 451.
     */
    public void saveContacts(final List<Babbler> contacts) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                                   RealmResults<UserProfile5> realmResults = transactionRealm.c(UserProfile5.class).a();
                List<UserProfile5> messageList = new ArrayList<>();
                if (contacts != null) {
                    for (int i = 0; i < contacts.size(); i++) {
                        // A fresh query is built on every pass because a RealmQuery gathers its
                        // conditions as it goes. Reusing one query would add another phone
                        // condition each time through the loop.
                        RealmQuery<UserProfile5> res = realmResults.k();
                        res.a(phoneKey, contacts.get(i).getPhone());
                        // Contacts queued in this same loop are not yet in Realm. Two contacts
                        // with one phone in the same list are therefore both inserted.
                        UserProfile5 otpDetails = res.b();
                        if (otpDetails == null) {
                            Babbler chatTabObject = contacts.get(i);

                            UserProfile5 userProfile = new UserProfile5();
                            userProfile.setUserId(chatTabObject.getUserId());
                            userProfile.setProfilePic(chatTabObject.getProfilePic());

                            userProfile.setEmail(chatTabObject.getEmail());
                            userProfile.setUserName(chatTabObject.getUserName());
                            userProfile.setCountryCode(chatTabObject.getCountryCode());
                            userProfile.setStatus(chatTabObject.getStatus());
                            userProfile.setPhone(chatTabObject.getPhone());
                            userProfile.setAbout(chatTabObject.getAbout());
                            userProfile.setLastSeen(chatTabObject.getLastSeen());

                            messageList.add(userProfile);


                        } else {
                            Babbler chatTabObject = contacts.get(i);
                            otpDetails.setUserId(chatTabObject.getUserId());
                            otpDetails.setProfilePic(chatTabObject.getProfilePic());
                            otpDetails.setCountryCode(chatTabObject.getCountryCode());
                            otpDetails.setStatus(chatTabObject.getStatus());
                            otpDetails.setEmail(chatTabObject.getEmail());
                            otpDetails.setUserName(chatTabObject.getUserName());
                            otpDetails.setPhone(chatTabObject.getPhone());
                            otpDetails.setAbout(chatTabObject.getAbout());
                            otpDetails.setLastSeen(chatTabObject.getLastSeen());
                        }


                    }
                }
                transactionRealm.a(messageList);


            });
        }
    }


    /**
     * Deletes the chat message whose _id matches and reports whether one was found. The
     * one-element array lets the transaction lambda set the result, since a lambda can only
     * capture variables that are never reassigned.
     */
    public boolean deleteMessageById(Integer recievermessageId) {


        Boolean isDeleted = false;
        Boolean[] isMessageDeleted = {isDeleted};


        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<RealmChatMessage> realmQuery = transactionRealm.c(RealmChatMessage.class);
                realmQuery.a(idColumn, recievermessageId);

                RealmChatMessage res = realmQuery.b();


                if (res!= null) {
                    res.U3();
                    // This is set only after the row was removed, so false means no message had
                    // this _id.
                    isMessageDeleted[0] = true;
                }

            });
        }

        return isMessageDeleted[0];
    }

    /**
     * Adds one receiver to the comma-separated delivered-to list of the message whose message_id
     * equals Id. The value is appended only when the exact same string is not already an entry, so
     * calling this twice with one receiver leaves a single entry. Returns null when no message
     * matches.
     */
    public RealmChatMessage appendReceiver(String Id, String value) {
        RealmChatMessage realmChatMessage[] = {new RealmChatMessage()};

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {

                RealmQuery<RealmChatMessage> realmResults = transactionRealm.c(RealmChatMessage.class);

                realmResults.a(messageIdColumn, Id);
                realmChatMessage[0] = realmResults.b();
                if (realmChatMessage[0] == null) {

                } else {
                    // The delivered-to list is stored comma-separated; a value is appended only once
                    String arrays[];
                    String valueTemp = "";
                    boolean isValueExits = false;
                    // "NONE" and the empty string both mean nobody has received the message yet.
                    // In that case the value replaces the field instead of being appended, so the
                    // list never starts with a stray comma.
                    if (realmChatMessage[0].fetchDeliveredTo().equals("NONE") || realmChatMessage[0].fetchDeliveredTo().equals("")) {
                        realmChatMessage[0].updateDeliveredTo(value);
                    } else {
                        // Example: a stored "12,15" with value "15" splits to ["12","15"], finds a
                        // match and leaves the field unchanged. With value "20" the field becomes
                        // "12,15,20".
                        arrays = realmChatMessage[0].fetchDeliveredTo().split(",");

                        String valueArrays[] = value.split(",");


                        for (int k = 0; k < arrays.length; k++) {
                            // The check compares whole entries, so a value that itself contains
                            // commas, such as "20,21", never matches a single stored entry. It is
                            // then appended as one block.
                            if (arrays[k].equals(value)) {
                                isValueExits = true;
                                break;
                            }
                        }
                        if (!isValueExits) {
                            valueTemp = realmChatMessage[0].fetchDeliveredTo() + "," + value;

                            realmChatMessage[0].updateDeliveredTo(valueTemp);
                        }

                    }

                }
            });
        }

        // The object was read inside a Realm that is closed by the time this line runs. Callers
        // should not expect its fields to be readable through that instance.
        return realmChatMessage[0];
    }


    /**
     * Renames the conversation with the given conversation_id and returns the managed object. That
     * object was read in a Realm which is closed before the return.
     */
    public Conversation updateConversationTitle(int conversationId, String title) {
        Conversation[] conversationObject = {new Conversation()};

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<Conversation> realmResults = transactionRealm.c(Conversation.class);
                realmResults.a(conversationIdColumn, conversationId);
                conversationObject[0] = realmResults.b();
                conversationObject[0].setTitle(title);

            });
        }
        return conversationObject[0];
    }

    /**
     * Uses the conversationId argument as the value for the user_id condition. The results are
     * returned after their Realm has been closed.
     */
    public List<UserAccount> getUsersByUserId(int conversationId) {
        List<UserAccount> users = new ArrayList<>();
        List<UserAccount>[] usersObject = new List[]{users};

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<UserAccount> realmResults = transactionRealm.c(UserAccount.class);
                realmResults.b(userIdColumn, conversationId);

                RealmResults<UserAccount> results = realmResults.a();
                usersObject[0] = (List<UserAccount>) results;


            });
        }
        return usersObject[0];
    }

}
