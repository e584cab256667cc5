package com.weldatro.Realm;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.AppConfig2;
import com.weldatro.model.Babbler;
import com.weldatro.model.Coupon;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.Store;
import com.weldatro.model.StoreItem;
import com.weldatro.model.UserSubscription;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.ChatEvents.ChatMessageCallback;
import com.weldatro.utils.ChatEvents.MessagesCallback;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.List;

public class RealmDataStore {
    private String itemIdColumn;
    private String isSendColumn;
    private String phoneKey;
    private MessagesCallback cacheStore;
    private ChatMessageCallback realmHelper;
    public static RealmDataStore instance;
    private String storeIdColumn, stripeCardIdKey, idFieldName, idField;
    private String messageTimeFieldPath;
    private String messageIdColumn, idColumn, conversationIdColumn, userIdField, userIdColumn, messageTimeColumn, userIdAltColumn;
    private Realm realm = null;
    public static String archiveFlagField = "isArchive";
    private String uploadingStatusColumn;
    private String downloadingStatusKey;

    /**
     * Private, so instances come only from getInstance. It only fills the column and field name
     * strings that the queries below use as Realm field paths.
     */
    private RealmDataStore() {
        userIdColumn = "user_id";
        userIdField = "userId";
        conversationIdColumn = "conversation_id";
        idColumn = "_id";
        messageIdColumn = "message_id";
        messageTimeFieldPath = "message.message_time";
        messageTimeColumn = "message_time";
        idField = "id";
        idFieldName = "id";
        stripeCardIdKey = "stripeCardId";
        isSendColumn = "is_send";
        storeIdColumn = "storeId";
        itemIdColumn = "itemId";
        userIdAltColumn = "userID";
        phoneKey = "phone";
        uploadingStatusColumn = "uploading_status";
        downloadingStatusKey = "downloading_status";
    }

    /**
     * Lazily creates the single shared store. The method is synchronized, so concurrent first
     * calls build only one instance. The public static field can still be reassigned from outside,
     * which bypasses this check.
     */
    public static synchronized RealmDataStore getInstance() {
        if (instance == null) {
            instance = new RealmDataStore();
        }

        return instance;
    }

    /**
     * Returns only conversations whose archive flag is 0, in Realm's default order. The result is
     * copied out of Realm before the instance closes, so callers can use it after this returns.
     */
    public static List<Conversation> getNonArchivedConversations() {
        List<Conversation> mUserConversations = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<Conversation> query = realm.where(Conversation.class);
            query.a(archiveFlagField, Integer.valueOf(0));
            RealmResults<Conversation> realmResult = query.a();
            // The live results are first put in a plain ArrayList. The copy call at the next line
            // then detaches them. Without that detached copy, the objects would be unusable once
            // the try block closes the Realm.
            List<Conversation> copied = new ArrayList<>(realmResult);
            mUserConversations = realm.c(copied);
        }
        return mUserConversations;
    }

    /**
     * Reads the first KeyPair2 row. The result is {public key, private key}. If no row exists,
     * both entries stay null rather than the method throwing. Callers must null-check each
     * element.
     */
    public String[] getStoredCredentials() {
        final String[] result = new String[2];
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {

                final KeyPair2 emailData = transactionRealm.where(KeyPair2.class).b();
                if (emailData != null) {
                    result[0] = emailData.getPublicKey();
                    result[1] = emailData.getPrivateKey();
                }
            });
        }

        return result;
    }

    /**
     * Copies every UserProfile3 row into a plain PojoLoginData, so no Realm object escapes the
     * closed instance. If the table is empty, the list is empty.
     */
    public List<PojoLoginData> getLoginDataList() {
        List<PojoLoginData> data = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserProfile3> result = transactionRealm.where(UserProfile3.class).a();
                for (int i = 0; i < result.size(); i++) {
                    PojoLoginData loginData = new PojoLoginData();
                    loginData.setUserId(result.get(i).getUserId());
                    loginData.setAccessToken(result.get(i).getAccessToken());
                    loginData.setFullName(result.get(i).getFullName());
                    loginData.setUserName(result.get(i).getUserName());
                    loginData.setEmail(result.get(i).getEmail());
                    loginData.setEmailVerified(result.get(i).getEmailVerified());
                    loginData.setCountryCode(result.get(i).getCountryCode());
                    loginData.setPhone(result.get(i).getPhone());
                    loginData.setPhoneVerified(result.get(i).getPhoneVerified());
                    loginData.setLoginType(result.get(i).getLoginType());
                    loginData.setSocialId(result.get(i).getSocialId());
                    loginData.setDeviceToken(result.get(i).getDeviceToken());
                    loginData.setDeviceType(result.get(i).getDeviceType());
                    loginData.setAddress(result.get(i).getAddress());
                    loginData.setPincode(result.get(i).getPincode());
                    loginData.setDateOfBirth(result.get(i).getDateOfBirth());
                    loginData.setProfilePic(result.get(i).getProfilePic());
                    loginData.setGender(result.get(i).getGender());
                    loginData.setIsEnabled(result.get(i).getEnabled());
                    loginData.setIsDeleted(result.get(i).getDeleted());
                    loginData.setIsBlocked(result.get(i).getBlocked());
                    loginData.setRewarded(result.get(i).getRewarded());
                    loginData.setCreatedOn(result.get(i).getCreatedOn());
                    loginData.setUpdatedOn(result.get(i).getUpdatedOn());
                    loginData.setType(result.get(i).getType());
                    loginData.setLanguage(result.get(i).getLanguage());
                    loginData.setAppLanguage(result.get(i).getAppLanguage());
                    loginData.setChatLanguage(result.get(i).getChatLanguage());
                    loginData.setPhoneVerificationRequired(result.get(i).getPhoneVerificationRequired());
                    loginData.setBio(result.get(i).getBio());
                    loginData.setId(result.get(i).getId());
                    loginData.setChannelCreated(result.get(i).getChannelCreated());
                    loginData.setInterests(result.get(i).getInterests());
                    loginData.setCoinBalance(result.get(i).getCoinBalance());
                    loginData.setBadgeCount(result.get(i).getBadgeCount());
                    loginData.setReadReceipt(result.get(i).getReadReceipt());
                    loginData.setTime(result.get(i).getTime());
                    data.add(loginData);

                }
            });
        }
        return data;
    }

    /**
     * Copies each InvitedContact into a Babbler. The name comes from the formatted name, not a raw
     * field.
     */
    public List<Babbler> getUserSettingsList() {
        List<Babbler> data = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<InvitedContact> result = transactionRealm.where(InvitedContact.class).a();
                for (int i = 0; i < result.size(); i++) {
                    Babbler loginData = new Babbler();
                    loginData.setUserId(result.get(i).getUserId());
                    loginData.setProfilePic(result.get(i).getProfilePic());
                    loginData.setName(result.get(i).getFormattedName());
                    loginData.setUserName(result.get(i).getUserName());
                    loginData.setPhone(result.get(i).getPhone());
                    loginData.setSavedPhone(result.get(i).getSavedPhone());
                    loginData.setCountryCode(result.get(i).getCountryCode());
                    loginData.setInvited(result.get(i).getInvited());
                    data.add(loginData);
                }
            });
        }
        return data;
    }

    /**
     * This is the same query as getActiveConversations, but with the archive flag set to 1. Both
     * sort newest first on the nested path "message.message_time", so the latest message time
     * decides the order.
     */
    public List<Conversation> getArchivedConversations() {
        List<Conversation> mUserConversations = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<Conversation> query = realm.where(Conversation.class);
            query.a(archiveFlagField, Integer.valueOf(1));
            // The sort uses the nested path, not the flat messageTimeColumn name, because the time
            // lives on the linked message object.
            query.a(messageTimeFieldPath, Sort.DESCENDING);
            RealmResults<Conversation> realmResult = query.a();
            List<Conversation> copied = new ArrayList<>(realmResult);
            mUserConversations = realm.c(copied);
        }
        return mUserConversations;
    }

    public List<Conversation> getActiveConversations() {
        List<Conversation> mUserConversations = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<Conversation> query = realm.where(Conversation.class);
            query.a(archiveFlagField, Integer.valueOf(0));
            query.a(messageTimeFieldPath, Sort.DESCENDING);
            RealmResults<Conversation> realmResult = query.a();
            List<Conversation> copied = new ArrayList<>(realmResult);
            mUserConversations = realm.c(copied);
        }
        return mUserConversations;
    }

    /**
     * This stores the live RealmResults, not a copy. The Realm that produced them is closed when
     * the try block ends, so callers receive results tied to a closed instance.
     */
    public List<StickerPack> getCachedItems() {
        final List[] result = {null};
        try (Realm realm = MyApplication.getRealm()) {

            realm.a(transactionRealm -> {
                result[0] = transactionRealm.where(StickerPack.class).a();
            });
        }
        return result[0];
    }

    /**
     * Builds plain Store objects, including each nested coupon and item list. Every Store2 row is
     * assumed to carry discount details, because storeCoupon is dereferenced without a null check.
     */
    public List<Store> getStoredUsers() {
        List<Store> list = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {

                RealmResults<Store2> result = transactionRealm.where(Store2.class).a();


                for (int i = 0; i < result.size(); i++) {

                    Store store = new Store();
                    store.setColors(result.get(i).getColors());
                    store.setCountries(result.get(i).getCountries());
                    store.setImage(result.get(i).getImage());
                    store.setIsPriceDollars(result.get(i).getIsPriceDollars());
                    store.setMultipleSelection(result.get(i).getMultipleSelection());
                    store.setStoreId(result.get(i).getStoreId());
                    store.setStoreType(result.get(i).getStoreType());
                    store.setName(result.get(i).getName());
                    PojoCoupon2 storeCoupon = result.get(i).getDiscountDetails();
                    Coupon coupon = new Coupon();
                    coupon.setCountries(storeCoupon.getCountries());
                    coupon.setCreatedAt(storeCoupon.getCreatedAt());
                    coupon.setDiscount(storeCoupon.getDiscount());
                    coupon.setId(storeCoupon.getId());
                    coupon.setEnabled(storeCoupon.getEnabled());
                    coupon.setStoreId(storeCoupon.getStoreId());
                    coupon.setTitle(storeCoupon.getTitle());
                    coupon.setUpdatedAt(storeCoupon.getUpdatedAt());
                    store.setDiscountDetails(coupon);
                    // Items are copied one by one into a new list, so the returned Store holds no
                    // RealmList.
                    List<StoreItem> itemList = new ArrayList<>();
                    RealmList<PojoItem2> listData = result.get(i).getItems();

                    for (int j = 0; j < listData.size(); j++) {
                        StoreItem storeItem = new StoreItem();
                        storeItem.setImage(listData.get(j).getImage());
                        storeItem.setDescription(listData.get(j).getDescription());
                        storeItem.setItemId(listData.get(j).getItemId());
                        storeItem.setStoreId(listData.get(j).getStoreId());
                        storeItem.setName(listData.get(j).getName());
                        storeItem.setPrice(listData.get(j).getPrice());
                        storeItem.setQuantity(listData.get(j).getQuantity());
                        itemList.add(storeItem);
                    }
                    store.setItems(itemList);
                    list.add(store);


                }

            });


        }
        return list;
    }

    /**
     * Copies every StoreItem2 row, including its selection flag, into a plain StoreItem.
     */
    public List<StoreItem> getStoredMessageRecords() {
        List<StoreItem> list = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<StoreItem2> result = transactionRealm.where(StoreItem2.class).a();
                for (int i = 0; i < result.size(); i++) {
                    StoreItem storeItem = new StoreItem();
                    storeItem.setDescription(result.get(i).getDescription());
                    storeItem.setImage(result.get(i).getImage());
                    storeItem.setName(result.get(i).getName());
                    storeItem.setItemId(result.get(i).getItemId());
                    storeItem.setPrice(result.get(i).getPrice());
                    storeItem.setStoreId(result.get(i).getStoreId());
                    storeItem.setQuantity(result.get(i).getQuantity());
                    storeItem.setSelected(result.get(i).getIsSelected());
                    list.add(storeItem);
                }
            });
        }
        return list;
    }

    /**
     * Returns a PojoLoginData built from the first UserProfile4 row. With no row, the caller gets
     * an empty object rather than null, so a missing user shows up only as unset fields.
     */
    public PojoLoginData getCurrentUserData() {

        PojoLoginData weldaTroUserData = new PojoLoginData();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                UserProfile4 userData = (UserProfile4) (transactionRealm.where(UserProfile4.class).b());

                if (userData != null) {

                    weldaTroUserData.setUserId(userData.getUserId());
                    weldaTroUserData.setEmail(userData.getEmail());
                    weldaTroUserData.setProfilePic(userData.getProfilePic());
                    // the social id is taken from the account matching the login type
                    if (1 == userData.getLoginType())
                        weldaTroUserData.setSocialId(userData.getFacebookId());
                    else if (2 == userData.getLoginType())
                        weldaTroUserData.setSocialId(userData.getTwitterId());
                    else if (3 == userData.getLoginType())
                        weldaTroUserData.setSocialId(userData.getInstagramId());

                    weldaTroUserData.setFullName(userData.getFormattedFullName());
                    weldaTroUserData.setUserName(userData.getUserName());
                    weldaTroUserData.setGender(userData.getGender());
                    weldaTroUserData.setDateOfBirth(userData.getDateOfBirth());
                    weldaTroUserData.setPhone(userData.getPhone());
                    weldaTroUserData.setCountryCode(userData.getCountryCode());
                    weldaTroUserData.setDeviceType(userData.getDeviceType());
                    weldaTroUserData.setChat_backup_info(userData.getChatBackupInfo());
                    weldaTroUserData.setDeviceToken(userData.getDeviceToken());
                    weldaTroUserData.setAccessToken(userData.getAccessToken());
                    weldaTroUserData.setLoginType(userData.getLoginType());
                    weldaTroUserData.setAppLanguage(userData.getAppLanguage());
                    weldaTroUserData.setChatLanguage(userData.getChatLanguage());
                    weldaTroUserData.setBio(userData.getBio());
                    weldaTroUserData.setInterests(userData.getUserInterest());
                    weldaTroUserData.setEmailVerified(userData.getEmailVerified());
                    weldaTroUserData.setPhoneVerified(userData.getPhoneVerified());
                    weldaTroUserData.setQuestionsVerified(userData.getQuestionsVerified());
                    weldaTroUserData.setRewarded(userData.getRewarded());
                    weldaTroUserData.setReadReceipt(userData.getReadReceipt());
                    weldaTroUserData.setIsPrivate(userData.getIsPrivate());
                    weldaTroUserData.setMessageNotification(userData.getMessageNotification());
                    weldaTroUserData.setGroupNotification(userData.getGroupNotification());
                    weldaTroUserData.setLastSeen(userData.getLastSeen());
                    weldaTroUserData.setStarLevel(userData.getStarLevel());
                    weldaTroUserData.setCountry(userData.getCountry());
                    weldaTroUserData.setTranslationBalance(userData.getTranslationBalance());
                    weldaTroUserData.setCoinBalance(userData.getCoinBalance());
                    // Config values are stored flat on the profile row and are regrouped here into
                    // AppConfig2.
                    AppConfig2 appConfig = new AppConfig2();
                    appConfig.setRewardCoins(userData.getRewardCoins());
                    appConfig.setInviteText(userData.getInviteText());
                    appConfig.setWeldatroShare(userData.getWeldatroShare());
                    appConfig.setMinimumCoinsToGift(userData.getMinimumCoinsToGift());
                    appConfig.setMaxCoinsToGift(userData.getMaxCoinsToGift());
                    appConfig.setMaxForwards(userData.getMaxForwards());
                    appConfig.setMediaCount(userData.getMediaCount());
                    appConfig.setPollfishSurveyCoinAwarded(userData.getPollfishSurveyCoinAwarded());
                    appConfig.setPollfishSurveyInterval(userData.getPollfishSurveyInterval());
                    appConfig.setLastSurveyAt(userData.getLastSurveyAt());
                    weldaTroUserData.setConfig(appConfig);
                    weldaTroUserData.setBabblerPrivacy(userData.getBabblerPrivacy());
                    // Subscription values are likewise regrouped into UserSubscription. The coin
                    // balance is written both here and on the login data.
                    UserSubscription babbler = new UserSubscription();
                    babbler.setCoinBalance(userData.getCoinBalance());
                    babbler.setStarChatCount(userData.getStarChatCount());
                    babbler.setSubscriptionStatus(userData.getSubscriptionStatus());
                    babbler.setSubscriptionId(userData.getSubscriptionId());
                    babbler.setSubscriptionType(userData.getSubscriptionType());
                    babbler.setItemId(userData.getItemId());
                    babbler.setStartDateTime(userData.getStartDateTime());
                    babbler.setEndDateTime(userData.getEndDateTime());
                    babbler.setShowEndDateTime(userData.getShowEndDateTime());
                    babbler.setUpdateItemId(userData.getUpdateItemId());
                    babbler.setUpdateRequest(userData.getUpdateRequest());
                    weldaTroUserData.setUserData(babbler);
                    weldaTroUserData.setVerification_datetime(userData.getVerificationDatetime());
                    weldaTroUserData.setForce_verify(userData.getForceVerify());
                    weldaTroUserData.setDeletion_time(userData.getDeletionTime());
                    weldaTroUserData.setVerification_config(userData.getVerificationConfig());
                    // A null stream id becomes 0. This avoids a NullPointerException from unboxing
                    // in case the setter takes a primitive.
                    weldaTroUserData.setStream_id(userData.getStreamId() == null ? 0 : userData.getStreamId());
                    weldaTroUserData.setOnlineStatus(userData.getOnlineStatus());
                    weldaTroUserData.setOnlinePlanStatus(userData.getOnlinePlanStatus());
                }

            });
        }
        return weldaTroUserData;
    }

    /**
     * Looks up the message by _id and changes it inside the transaction. The first match is
     * dereferenced without a check, so an unknown id throws inside the transaction. The copy made
     * at the end lets the returned object outlive the Realm.
     */
    public RealmChatMessage updateMessageText(Integer messageId, String message) {
        final RealmChatMessage[] messageObj = {new RealmChatMessage()};
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {

                RealmQuery<RealmChatMessage> uploadMessages1 = transactionRealm
                        .where(RealmChatMessage.class);
                uploadMessages1.a(idColumn, messageId);

                RealmChatMessage oneData = uploadMessages1
                        .b();
                oneData.updateUploadingStatus(message);
                messageObj[0] = transactionRealm.a(oneData);

            });
        }

        return messageObj[0];
    }

    /**
     * Sets the downloading status on both the caller's object and the stored row matched by
     * message_id, so the two stay in step. If there is no match, only nothing changes and the
     * passed object is returned as is.
     */
    public RealmChatMessage updateMessageField(String status, RealmChatMessage object) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmChatMessage oneData = new RealmChatMessage();
                RealmQuery<RealmChatMessage> uploadMessages1 = transactionRealm
                        .where(RealmChatMessage.class);
                uploadMessages1.a(messageIdColumn, object.fetchMessageId());

                oneData = uploadMessages1
                        .b();
                if (oneData != null) {
                    object.updateDownloadingStatus(status);
                    oneData.updateDownloadingStatus(status);
                }


            });
        }

        return object;
    }

    /**
     * Records delivery or read status for one user on the message matched by message_id. A status
     * of 1 is added for groups; in one-to-one chats an existing 1 is upgraded to 2, or a 2 is
     * added. If no message matches, the method returns a fresh, unsaved RealmChatMessage.
     */
    public RealmChatMessage updateMessageRecipient(String messageId, String userId, boolean isGroup) {


        final RealmChatMessage[] messageObj = {new RealmChatMessage()};
        try (Realm realm = MyApplication.getRealm()) {

            realm.a(transactionRealm -> {

                RealmQuery<RealmChatMessage> uploadMessages1 = transactionRealm
                        .where(RealmChatMessage.class);
                uploadMessages1.a(messageIdColumn, (messageId));

                RealmChatMessage oneData = uploadMessages1
                        .b();
                if (oneData != null) {
                    // This MessageStatus is created in Realm before any check. Paths that do not
                    // add it to the list still leave an unlinked row behind.
                    MessageStatus mStatus = transactionRealm.createObject(MessageStatus.class);
                    if (oneData.fetchStatusList() != null) {
                        // For a group, a new entry with status 1 is added only when this user has
                        // no entry with status 1 or 2. This keeps one entry per user and never
                        // downgrades a 2.
                        if (isGroup) {
                            Boolean isPresent = false;
                            for (int i = 0; i < oneData.fetchStatusList().size(); i++) {
                                if (oneData.fetchStatusList().get(i).getMessageStatus() != 0 && userId.equals(String.valueOf(oneData.fetchStatusList().get(i).getUserId())) && (oneData.fetchStatusList().get(i).getMessageStatus() == 2 || oneData.fetchStatusList().get(i).getMessageStatus() == 1)) {
                                    isPresent = true;
                                    break;
                                }
                            }

                            if (!isPresent) {
                                // userId and messageId must be numeric strings. Integer.parseInt
                                // throws on anything else, which aborts the transaction.
                                mStatus.setUserId(Integer.parseInt(userId));
                                mStatus.setMessageId(Integer.parseInt(messageId));
                                mStatus.setMessageStatus(1);
                                mStatus.setCreatedAt(AppUtils.getCurrentUtcTimestamp());
                                RealmList<MessageStatus> mStatusList = oneData.fetchStatusList();
                                mStatusList.add(mStatus);
                                oneData.updateStatusList(mStatusList);
                            }
                        } else {

                            // In a one-to-one chat, the user's existing status-1 entry is changed
                            // in place to 2, with updatedAt set. Only the first such entry is
                            // changed.
                            Boolean isPresent = false;
                            for (int i = 0; i < oneData.fetchStatusList().size(); i++) {
                                if (oneData.fetchStatusList().get(i).getMessageStatus() != 0 && userId.equals(String.valueOf(oneData.fetchStatusList().get(i).getUserId())) && oneData.fetchStatusList().get(i).getMessageStatus() == 1) {
                                    isPresent = true;
                                    oneData.fetchStatusList().get(i).setUserId(Integer.parseInt(userId));
                                    oneData.fetchStatusList().get(i).setMessageId(Integer.parseInt(messageId));
                                    oneData.fetchStatusList().get(i).setMessageStatus(2);
                                    oneData.fetchStatusList().get(i).setUpdatedAt(AppUtils.getCurrentUtcTimestamp());
                                    break;
                                }

                            }

                            // With no status-1 entry, a status-2 entry is appended only when the
                            // user has no entry at all, so repeated calls do not duplicate it.
                            if (!isPresent) {
                                Boolean isContain = false;
                                for (int i = 0; i < oneData.fetchStatusList().size(); i++) {
                                    if (userId.equals(String.valueOf(oneData.fetchStatusList().get(i).getUserId()))) {
                                        isContain = true;
                                        break;
                                    }
                                }
                                RealmList<MessageStatus> mStatusList = oneData.fetchStatusList();
                                if (!isContain) {
                                    mStatus.setUserId(Integer.parseInt(userId));
                                    mStatus.setMessageId(Integer.parseInt(messageId));
                                    mStatus.setMessageStatus(2);
                                    mStatus.setUpdatedAt(AppUtils.getCurrentUtcTimestamp());
                                    mStatusList.add(mStatus);

                                }
                                oneData.updateStatusList(mStatusList);
                            }
                        }


                    }
                    // This returns the managed object, which belongs to the Realm that closes at
                    // the end of the try block.
                    messageObj[0] = oneData;
                }
            });
        }
        return messageObj[0];
    }
}
