/*
 * Stores and reads a chat app's local data in Realm: conversations, chat messages with their
 * delivered-to and read-by lists, the signed-in user's profile row, contacts, payment cards,
 * stores, sticker packs and passcode settings. One shared instance comes from getInstance. Most
 * methods open their own Realm through MyApplication.getRealm(), do their work in a callback
 * handed to a Realm method, and close the Realm when the try block or finally clause ends. Managed
 * rows are usually copied field by field into model objects such as PojoLoginData,
 * ConversationMessage2, Babbler or StoreItem before that close. Column names come from the
 * instance fields the constructor fills. refreshMessageFromRealm, loadMessagesByUser, markUploaded
 * and upsertMessages use executeTransactionAsync and report through a stored callback or EventBus
 * events instead of a return value.
 */
package com.weldatro.Realm;

import app.viewmodel.BabblerProfile;
import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.AppConfig2;
import com.weldatro.model.Babbler;
import com.weldatro.model.CallInfo;
import com.weldatro.model.Card2;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.Coupon;
import com.weldatro.model.MessageStatus;
import com.weldatro.model.Participant;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.ReadReceipt2;
import com.weldatro.model.ReadReceipt;
import com.weldatro.model.Store;
import com.weldatro.model.StoreItem;
import com.weldatro.model.UserDevice;
import com.weldatro.model.UserDeviceInfo;
import com.weldatro.model.UserSubscription;
import com.weldatro.utils.AppUtils;
import com.weldatro.utils.data.ChatMessageCallback;
import com.weldatro.utils.data.MessagesCallback;
import com.weldatro.utils.ChatListChangedEvent;
import com.weldatro.utils.events.ChatEventListener;
import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.g0;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class RealmDataStore {
    /**
     * Column name used to match StoreItem2 rows by item id in saveStoreItem and loadItem.
     */
    private String itemIdColumn;
    /**
     * Filter column for loadMessagesByUser, which keeps only rows whose is_send value is the text
     * 0.
     */
    private String isSendColumn;
    /**
     * Phone column that saveContacts, saveContactsByPhone and saveContactList match on; a contact
     * whose phone is already stored updates that row instead of adding another one.
     */
    private String phoneKey;
    /**
     * Callback kept from the latest loadMessagesByUser call. The success listener reads this field
     * when it fires, so a newer call replaces the callback that an older pending load will reach.
     */
    private MessagesCallback cacheStore;
    /**
     * Callback kept from the latest refreshMessageFromRealm call and read by its success listener;
     * like cacheStore, each call overwrites it.
     */
    private ChatMessageCallback realmHelper;
    /**
     * Set lazily by getInstance. Being public and not final, it can also be read or reassigned
     * from outside this class.
     */
    public static RealmDataStore instance;
    /**
     * Column names for store, card and sticker-pack lookups: storeIdColumn in saveStore,
     * stripeCardIdKey in deleteCard, idFieldName for StickerPack rows and idField for PaymentCard
     * rows.
     */
    private String storeIdColumn, stripeCardIdKey, idFieldName, idField;
    /**
     * Dotted path from a Conversation to its linked message's message_time;
     * getArchivedConversations and getActiveConversations pass it as the sort key.
     */
    private String messageTimeFieldPath;
    /**
     * Column names shared by the message and conversation queries. The value type differs by table
     * and caller: saveUserInfo passes an int for user_id on UserKey, while loadMessagesByUser
     * passes a String for user_id on RealmChatMessage.
     */
    private String messageIdColumn, idColumn, conversationIdColumn, userIdField, userIdColumn, messageTimeColumn, userIdAltColumn;
    /**
     * Shared Realm reference used only by getChatMessage and findMessageById, which assign it and
     * close it in their finally clauses; every other method keeps its Realm in a local variable.
     */
    private Realm realm = null;
    /**
     * Conversation column matched against 0 in getActiveConversations and
     * getNonArchivedConversations and against 1 in the archived lists. It is public, static and
     * not final.
     */
    public static String archiveFlagField = "isArchive";
    /**
     * Column that listUploadingMessages matches against the text 1.
     */
    private String uploadingStatusColumn;
    /**
     * Column that loadDownloadingMessages matches against the text 1.
     */
    private String downloadingStatusKey;
    private String itemIdKey = "itemId";
    private String downloadingStatusColumn = "downloading_status";
    private String stripeCardIdColumn = "stripeCardId";
    private String userIdKey = "userID";
    private String phoneColumn = "phone";

    /**
     * Private, so getInstance is the only way to obtain one. It fills the column-name fields every
     * query below reads; a changed column name in the schema has to be changed here too.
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
     * Synchronized on the class, so two threads calling at the same moment cannot both see null
     * and each build an instance.
     */
    public static synchronized RealmDataStore getInstance() {
        if (instance == null) {
            instance = new RealmDataStore();
        }

        return instance;
    }

    /**
     * Static form of getActiveConversations without the sort. It matches the archive flag against
     * Integer 0, copies the matches into an ArrayList and returns what c gives for that list; the
     * local starts as an empty list before c replaces it.
     */
    public static List<Conversation> getNonArchivedConversations() {
        List<Conversation> mUserConversations = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<Conversation> query = realm.where(Conversation.class);
            query.a(archiveFlagField, Integer.valueOf(0));
            RealmResults<Conversation> realmResult = query.a();
            // The RealmResults are copied into an ArrayList first, so c receives an ordinary
            // java.util.List rather than the live results.
            List<Conversation> copied = new ArrayList<>(realmResult);
            mUserConversations = realm.c(copied);
        }
        return mUserConversations;
    }

    /**
     * Returns a two-slot array with the public key at index 0 and the private key at index 1,
     * taken from the KeyPair2 row that b() yields; both slots stay null when there is no such row.
     */
    public String[] getStoredCredentials() {
        // The array is final and filled from inside the lambda, because a lambda can only capture
        // effectively final locals and cannot assign a String directly.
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
     * Keeps one key pair: the stored row, if any, is replaced by the given keys.
     */
    public void saveKeyPair(final String publicKey, final String privateKey) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                transactionRealm.where(KeyPair2.class).a().c();
                KeyPair2 keyPair = new KeyPair2();
                keyPair.setPublicKey(publicKey);
                keyPair.setPrivateKey(privateKey);
                transactionRealm.b(keyPair);
            });
        }
    }

    /**
     * Copies each UserProfile3 row into a new PojoLoginData, one per row in result order, and
     * returns the list; with no rows the list is empty rather than null.
     */
    public List<PojoLoginData> getLoginDataList() {
        List<PojoLoginData> data = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserProfile3> result = transactionRealm.where(UserProfile3.class).a();
                // result.get(i) is called again for every field, so every setter in one pass reads
                // the same row i.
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
     * Builds one Babbler per InvitedContact row; the name comes from getFormattedName and the
     * invited flag is carried over, so this list mirrors what saveContactList stores.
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
     * Archived list: archive flag 1, ordered by the call that takes messageTimeFieldPath and
     * Sort.DESCENDING. The results are copied into an ArrayList and the caller gets what c returns
     * for it.
     */
    public List<Conversation> getArchivedConversations() {
        List<Conversation> mUserConversations = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<Conversation> query = realm.where(Conversation.class);
            query.a(archiveFlagField, Integer.valueOf(1));
            // Sorting on the dotted message.message_time path orders conversations by a field of
            // their linked message rather than a field of the conversation itself.
            query.a(messageTimeFieldPath, Sort.DESCENDING);
            RealmResults<Conversation> realmResult = query.a();
            List<Conversation> copied = new ArrayList<>(realmResult);
            mUserConversations = realm.c(copied);
        }
        return mUserConversations;
    }

    /**
     * Active list: the same query and copy as getArchivedConversations with the archive flag at 0
     * instead of 1.
     */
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
     * This stores a detached copy of the results, so callers can still read it after the Realm
     * that produced them is closed when the try block ends.
     */
    public List<StickerPack> getCachedItems() {
        // A one-element raw List array lets the lambda pass its value out; it stays null if the
        // callback never assigns it.
        final List[] result = {null};
        try (Realm realm = MyApplication.getRealm()) {

            realm.a(transactionRealm -> {
                result[0] = transactionRealm.c(transactionRealm.where(StickerPack.class).a());
            });
        }
        return result[0];
    }

    /**
     * Builds plain Store objects, including each nested coupon and item list. Every com.weldatro.Realm.Store row is
     * assumed to carry discount details, because storeCoupon is dereferenced without a null check.
     */
    public List<Store> getStoredUsers() {
        List<Store> list = new ArrayList<>();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {

                RealmResults<com.weldatro.Realm.Store> result = transactionRealm.where(com.weldatro.Realm.Store.class).a();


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
                    Promotion storeCoupon = result.get(i).getDiscountDetails();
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
                    // A new list per store keeps each Store's items separate, so no two Store
                    // objects share one list.
                    List<StoreItem> itemList = new ArrayList<>();
                    RealmList<com.weldatro.Realm.StoreItem> listData = result.get(i).getItems();

                    // Items are copied in RealmList order, so the Store lists them in the order
                    // saveStore built them.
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
     * Reads StoreItem2 rows, not chat messages, and copies each into a StoreItem, including the
     * selected flag that getStoredUsers does not carry for nested items.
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
     * Builds a PojoLoginData from the UserProfile4 row that b() yields, or returns it empty when
     * there is none, so the result is not null. App settings stored flat on the row are regrouped
     * into a nested AppConfig2 and subscription values into a nested UserSubscription, the reverse
     * of how saveLoginData flattens getConfig() and getUserData() into the row.
     */
    public PojoLoginData getCurrentUserData() {

        PojoLoginData weldaTroUserData = new PojoLoginData();
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                // The cast matches the declared type; userData is null when b() finds nothing, and
                // then every setter below is skipped.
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
                    // isEnabled is copied only when non-null, leaving PojoLoginData's own default
                    // otherwise.
                    if (userData.getIsEnabled() != null)
                        weldaTroUserData.setIsEnabled(userData.getIsEnabled());
                    weldaTroUserData.setMessageNotification(userData.getMessageNotification());
                    weldaTroUserData.setGroupNotification(userData.getGroupNotification());
                    weldaTroUserData.setLastSeen(userData.getLastSeen());
                    weldaTroUserData.setStarLevel(userData.getStarLevel());
                    weldaTroUserData.setCountry(userData.getCountry());
                    weldaTroUserData.setTranslationBalance(userData.getTranslationBalance());
                    weldaTroUserData.setCoinBalance(userData.getCoinBalance());
                    // The config fields written by saveLoginData and updateAppConfig are read back
                    // here into one AppConfig2 object.
                    AppConfig2 appConfig = new AppConfig2();
                    appConfig.setRewardCoins(userData.getRewardCoins());
                    appConfig.setInviteText(userData.getInviteText());
                    appConfig.setWeldatroShare(userData.getWeldatroShare());
                    appConfig.setMinimumCoinsToGift(userData.getMinimumCoinsToGift());
                    appConfig.setMaxCoinsToGift(userData.getMaxCoinsToGift());
                    appConfig.setMaxForwards(userData.getMaxForwards());
                    appConfig.setGroupSize(userData.getGroupSize());
                    appConfig.setMediaCount(userData.getMediaCount());
                    appConfig.setPollfishSurveyCoinAwarded(userData.getPollfishSurveyCoinAwarded());
                    appConfig.setPollfishSurveyInterval(userData.getPollfishSurveyInterval());
                    appConfig.setLastSurveyAt(userData.getLastSurveyAt());
                    weldaTroUserData.setConfig(appConfig);
                    weldaTroUserData.setBabblerPrivacy(userData.getBabblerPrivacy());
                    UserSubscription babbler = new UserSubscription();
                    // updateProfile passes a String to setCoinBalance, so this is Integer.valueOf
                    // on text: null stays null, 25 becomes 25, and text that is not a whole
                    // number, such as 12.5, throws NumberFormatException inside the callback.
                    babbler.setCoinBalance(userData.getCoinBalance() == null ? null : Integer.valueOf(userData.getCoinBalance()));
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
                    // A null stream id becomes 0, the same default saveLoginData stores for a null
                    // stream id.
                    weldaTroUserData.setStream_id(userData.getStreamId() == null ? 0 : userData.getStreamId());
                    weldaTroUserData.setOnlineStatus(userData.getOnlineStatus());
                    weldaTroUserData.setOnlinePlanStatus(userData.getOnlinePlanStatus());
                }

            });
        }
        return weldaTroUserData;
    }

    /**
     * Finds a RealmChatMessage by its local _id, passes the text to updateUploadingStatus, and
     * returns what a gives for that row. A message with this _id must exist, because the lookup
     * result is used without a null check.
     */
    public RealmChatMessage updateMessageText(Integer messageId, String message) {
        // The initial new RealmChatMessage is returned only if the callback never reaches the
        // assignment that replaces it.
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
     * Finds the stored message by the message_id of the caller's object. When found, the same
     * downloading status goes onto the stored row and onto the caller's object, so the returned
     * object agrees with storage without a re-read; when not found, the caller's object comes back
     * unchanged.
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
     * Updates the MessageStatus list of the message with this message_id for userId. In a group,
     * an entry with status 1 is appended unless the user already has one with status 1 or 2.
     * Otherwise an existing status-1 entry for the user is raised to 2, and a status-2 entry is
     * appended only if the user has no entry at all. Both ids must be numeric strings for
     * Integer.parseInt. Returns what a gives for the row, or the initial new object when nothing
     * matches.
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
                    // createObject makes the entry managed by this Realm, so it can be added to
                    // the managed status list below.
                    MessageStatus mStatus = transactionRealm.createObject(MessageStatus.class);
                    // With a null status list no entry is examined or added, and the row is still
                    // returned at the end.
                    if (oneData.fetchStatusList() != null) {
                        if (isGroup) {
                            Boolean isPresent = false;
                            for (int i = 0; i < oneData.fetchStatusList().size(); i++) {
                                // userId is compared as text with String.valueOf of each entry's
                                // id. Example: entries [user 5 status 2] and userId 5 count as
                                // present, so no status-1 entry is added.
                                if (oneData.fetchStatusList().get(i).getMessageStatus() != 0 && userId.equals(String.valueOf(oneData.fetchStatusList().get(i).getUserId())) && (oneData.fetchStatusList().get(i).getMessageStatus() == 2 || oneData.fetchStatusList().get(i).getMessageStatus() == 1)) {
                                    isPresent = true;
                                    break;
                                }
                            }

                            // New group entries start at status 1 with a createdAt time from
                            // AppUtils.getCurrentUtcTimestamp.
                            if (!isPresent) {
                                mStatus.setUserId(Integer.parseInt(userId));
                                mStatus.setMessageId(Integer.parseInt(messageId));
                                mStatus.setMessageStatus(1);
                                mStatus.setCreatedAt(AppUtils.getCurrentUtcTimestamp());
                                RealmList<MessageStatus> mStatusList = oneData.fetchStatusList();
                                mStatusList.add(mStatus);
                                oneData.updateStatusList(mStatusList);
                            }
                        } else {

                            Boolean isPresent = false;
                            for (int i = 0; i < oneData.fetchStatusList().size(); i++) {
                                // Example: entries [user 5 status 1] and userId 5: that entry
                                // becomes status 2 with updatedAt set, and the loop stops at it.
                                if (oneData.fetchStatusList().get(i).getMessageStatus() != 0 && userId.equals(String.valueOf(oneData.fetchStatusList().get(i).getUserId())) && oneData.fetchStatusList().get(i).getMessageStatus() == 1) {
                                    isPresent = true;
                                    oneData.fetchStatusList().get(i).setUserId(Integer.parseInt(userId));
                                    oneData.fetchStatusList().get(i).setMessageId(Integer.parseInt(messageId));
                                    oneData.fetchStatusList().get(i).setMessageStatus(2);
                                    oneData.fetchStatusList().get(i).setUpdatedAt(AppUtils.getCurrentUtcTimestamp());
                                    break;
                                }

                            }

                            // Reached when the user has no status-1 entry; a user who already has
                            // an entry with any other status gets nothing appended.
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
                                // updateStatusList receives the same list object whether or not an
                                // entry was appended.
                                oneData.updateStatusList(mStatusList);
                            }
                        }


                    }
                    // This returns a detached copy, so it stays readable after the Realm closes at
                    // the end of the try block.
                    messageObj[0] = transactionRealm.a(oneData);
                }
            });
        }
        return messageObj[0];
    }

    /**
     * Turns the message with this message_id into a deleted-message row: its local files are
     * removed from disk, media fields are cleared, and text, state, types and download status are
     * reset. When no message matches, or an exception reaches the outer catch, the caller gets the
     * new RealmChatMessage built at the start instead of null.
     */
    public RealmChatMessage markMessageDeleted(String messageId,boolean bSelf){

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
                        // File removal runs before the paths are cleared below, because afterwards
                        // the row no longer holds them; a failure is printed and the field reset
                        // still goes ahead.
                        try {
                            //delete the local files of the message when it gets deleted from the db...
                            if(chatMessage.getLocalPath() != null)
                                new File(chatMessage.getLocalPath()).delete();
                            if(chatMessage.getThumbnailLocalPath() != null)
                                new File(chatMessage.getThumbnailLocalPath()).delete();
                            if(chatMessage.getCachedFilePath() != null)
                                new File(chatMessage.getCachedFilePath()).delete();
                        }catch (Exception e){ e.printStackTrace();}

                        // This text is replaced a few lines down when bSelf is true.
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
                        // A text row (6) shows the placeholder, whatever the message was.
                        chatMessage.updateMediaType("6");
                        chatMessage.setDeleted(true);


                        // With bSelf true the stored text becomes You deleted this message instead
                        // of This message was deleted.
                        if(bSelf) chatMessage.setMessage("You deleted this message");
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
        final Conversation [] responseConversation = {new Conversation()};
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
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
        // When a conversation exists, only its last message (with its receipts) is replaced. Otherwise a new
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
                            // With no message, a blank RealmChatMessage is stored under the next
                            // local id: maxId null or not above 0 gives 1, otherwise maxId plus
                            // one, e.g. 41 gives 42.
                            Number maxId = realm.c(RealmChatMessage.class).a(idColumn);
                            int newId = 1;
                            if(maxId != null && Integer.parseInt(maxId.toString()) > 0)
                                newId = maxId.intValue() + 1;
                            messageR.setId(newId);
                            messageR.setSender("");
                            messageR = realm.b(messageR, new ImportFlag[0]);
                        }
                        else {
                            // A given message is passed to b, and the result becomes the
                            // conversation's last message on the next step.
                            messageR = realm.b(message, new ImportFlag[0]);
                            // The chat's receipts are its last message's, as the server lists them.
                            conversation.setDeliveredTo(message.fetchDeliveredTo());
                            conversation.setReadBy(message.fetchReadBy());
                        }
                        conversation.setLastChatMessage(messageR);
                        response[0] = realm.a(conversation);
                    }
                    else{
                        // With no stored conversation, one is built from the message: partner from
                        // the receiver id, user from the sender id parsed as an int, unread count
                        // 0. message must be non-null on this path, and getSenderId must be a
                        // numeric string.
                        Conversation newConversation = new Conversation();
                        RealmChatMessage messageR = realm.b(message, new ImportFlag[0]);
                        newConversation.setConversationId(conversationId);
                        newConversation.setLastChatMessage(messageR);
                        newConversation.setRequestStatus(message.getRequestStatus());
                        newConversation.setPartnerId(message.getReceiverId());
                        newConversation.setUserId(Integer.parseInt(message.getSenderId()));
                        newConversation.setUnreadCount(0);

                        // Name, image, about, username and last seen come from the sender only
                        // when the request status is the text 1; an image of NONE or the empty
                        // string is stored as the empty string.
                        if(message.getRequestStatus().equals("1")) {
                            newConversation.setName(message.getSenderName());
                            if (message.getSenderImage() != null && !message.getSenderImage().equals("NONE") && !message.getSenderImage().equals(""))
                                newConversation.setImage(message.getSenderImage());
                            else newConversation.setImage("");
                            newConversation.setAbout(message.getSenderAbout());
                            newConversation.setUsername(message.getSenderUsername());
                            newConversation.setLastSeen(message.getSenderLastSeen());
                        }
                        newConversation.setLastMessageText(message.getMessageBody());
                        // Typing status and draft start as the text NONE, the same values
                        // updateConversationMessage resets them to.
                        newConversation.setTypingStatus("NONE");
                        newConversation.setDraft("NONE");
                        realm.b(newConversation);
                        // The caller gets the Conversation object built here, not a fresh read
                        // from storage.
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
                    // The match is updated and then detached, so the returned copy stays
                    // readable after the Realm closes at the end of this method. It is null if
                    // nothing matched.
                    responseConversation[0] = query.b();
                    if(responseConversation[0]!= null) {
                        responseConversation[0].setLockedBy(lockedBy);
                        responseConversation[0].setTypedAt(typedAt);
                        responseConversation[0] = realm.a(responseConversation[0]);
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
                    RealmResults<Conversation> conversations = realm.c(Conversation.class).a();
                    for(int i=0;i<conversations.size();i++){
                        int userId = conversations.get(i).getUserId();
                        String partnerId = conversations.get(i).getPartnerId();
                        // userId1 and userId2 are unboxed for the == comparisons with the int user
                        // id, so passing a null Integer throws NullPointerException.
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
                        conversation.setRequestStatus(message.getRequestStatus());
                        conversation.setPartnerId(message.getReceiverId());
                        conversation.setUserId(Integer.parseInt(message.getSenderId()));
                        conversation.setUnreadCount(0);
                        conversation.setTypedAt("");

                        // Only for request status 1 are the last text, decoded by
                        // AppUtils.decodeString, and the sender details refreshed; for other
                        // statuses the previous values remain.
                        if(message.getRequestStatus().equals("1")){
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
                        // isCurrent 1 gives isReadMon 1; -1, 0, 2 or any other value leave it at
                        // 0.
                        int isReadMon = 0;
                        if(isCurrent != -1) {
                            if(isCurrent == 1)isReadMon = 1;
                        }
                        //update conversation_messages
                        RealmChatMessage realmMessage = realm.b(message, new ImportFlag[0]);
                        // Both receipts go onto realmMessage, the object b returned for the
                        // message, as text made by appending an empty string: 1 becomes the text
                        // 1.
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
     * Copies each status into a new MessageStatus, keeping user id, message id, status and the
     * read, delivered, created and updated times. An empty input gives an empty list; a null input
     * throws NullPointerException at size().
     */
    public List<MessageStatus> convertToRecords(RealmList<MessageStatus> statuses){
        List<MessageStatus> recordModel = new ArrayList<>();
        for(int i=0;i<statuses.size();i++){
            MessageStatus newModel = new MessageStatus();
            newModel.setUserId(statuses.get(i).getUserId());
            newModel.setMessageId(statuses.get(i).getMessageId());
            newModel.setStatus(statuses.get(i).getStatus());
            newModel.setReadAt(statuses.get(i).getReadAt());
            newModel.setDeliveredAt(statuses.get(i).getDeliveredAt());
            newModel.setCreatedAt(statuses.get(i).getCreatedAt());
            newModel.setUpdatedAt(statuses.get(i).getUpdatedAt());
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
                        account.setIsBlocked(imageVisibleCount);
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

        // Kept in a field so the success listener can reach it; a second call before the first one
        // finishes replaces it.
        realmHelper = mCallback;
        try (Realm realm = MyApplication.getRealm() ) {
            // executeTransactionAsync runs the body on a background thread and, once it commits,
            // calls OnSuccess on the calling thread; OnError is called if it fails.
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

    /**
     * Ignores conversations with an id of 0 or less. A new id is passed to b as given; for a known
     * id only the last text, name, timestamps, lock, image, typing time, username, about and last
     * seen are copied, so fields such as unread count or last message stay as stored. Exceptions
     * reaching the catch are printed, not rethrown.
     */
    public void saveConversation(final Conversation conversation) {
        try (Realm realm = MyApplication.getRealm() ) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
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
                    // its size (the sticker count) is updated from the argument.
                    if (pack.getId() > 0) {
                        StickerPack request = null;
                        RealmQuery<StickerPack> query = realm.c(StickerPack.class);
                        query.a(idFieldName, pack.getId());
                        request = query.b();
                        if (request == null) {
                            realm.b(pack);
                        } else {
                            request.w1(pack.getSize());
                        }
                    }
                }
            });
        }
    }

    /**
     * Each non-null argument overwrites its field on the UserProfile4 row from d(); a null leaves
     * that field as stored. Example: (1, null, null, null) changes only the email-verified flag.
     * The row from d() is used without a null check, so it must exist.
     */
    public void updateVerificationStatus(final Integer emailVerified, final Integer phoneVerified, final String coinBalance, final Integer questionsVerified) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                UserProfile4 userToUpdate = transactionRealm.where(UserProfile4.class).a().d();

                if (emailVerified != null) {
                    userToUpdate.setEmailVerified(emailVerified);
                }
                if (phoneVerified != null) {
                    userToUpdate.setPhoneVerified(phoneVerified);
                }
                if (coinBalance != null) {
                    userToUpdate.setCoinBalance(coinBalance);
                }
                if (questionsVerified != null) {
                    userToUpdate.setQuestionsVerified(questionsVerified);
                }
            });
        }
    }

    /**
     * Sets messageId on the matching conversation and its group flag to the text 1; a missing
     * conversation is skipped. The callback here goes to b rather than a.
     */
    public void updateConversation(final Integer conversationId, final int messageId) {
        try (Realm db = MyApplication.getRealm()) {
            db.b(transactionRealm -> {
                RealmQuery<Conversation> query = transactionRealm.where(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conversation = query.b();
                if (conversation != null) {
                    conversation.setMessageId(messageId);
                    conversation.setIsGroup("1");
                }
            });
        }
    }

    // Replaces the conversation's last message with a new one that only carries the date and resets its state.
    public void clearConversation(final Integer conversationId, final int userId, final String strDate) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmQuery<Conversation> query = transactionRealm.where(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conversation = query.b();
                if (conversation != null) {
                    // Next local id for the new message row: a result of 17 gives 18, while null,
                    // 0 or a negative value gives 1.
                    Number id = transactionRealm.where(RealmChatMessage.class).a(idColumn);
                    int newId = id != null ? (Integer.parseInt(id.toString()) > 0 ? id.intValue() + 1 : 1) : 1;
                    RealmChatMessage chatObj = new RealmChatMessage();
                    chatObj.setId(newId);
                    chatObj.updateMessageTime(strDate);
                    RealmChatMessage chatObjManaged = transactionRealm.b(chatObj, new ImportFlag[0]);
                    // The new message carries only its id and strDate, so the conversation still
                    // has a last message, but one without text or media.
                    conversation.setMessage(chatObjManaged);
                    conversation.setCreatedAt(strDate);
                    conversation.setMedia(null);
                    conversation.setMediaLocal(null);
                    conversation.setMediaThumbnailLocal(null);
                    // NONE is the marker the receipt code checks for an empty list, so
                    // markUploaded and appendReceiver start the list afresh after this.
                    conversation.setDeliveredTo("NONE");
                    conversation.setReadBy("NONE");
                    conversation.setMessageId(-1);
                    conversation.setUnreadCount(0);
                    // A new empty RealmList replaces the unread messages alongside the unread
                    // count of 0, keeping the two consistent.
                    conversation.setUnreadMessages(new RealmList<>());
                    conversation.setClearedBy(String.valueOf(userId));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new DeviceToken holding only the token and passes it to b, without looking up an
     * existing row first; loadStoredValue reads this table.
     */
    public void saveDeviceToken(final String token) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                DeviceToken deviceToken = new DeviceToken();
                deviceToken.setToken(token);
                transactionRealm.b(deviceToken);
            });
        }
    }

    /**
     * Builds a new UserProfile4 from the login response and passes it to b. Everything runs inside
     * one try, so any exception, such as a null login type, config or user-data object, is printed
     * and nothing is stored because b is never reached. Fields behind null checks keep
     * UserProfile4's defaults when the response omits them.
     */
    public void saveLoginData(final PojoLoginData userdata) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                try {
                    UserProfile4 user = new UserProfile4();
                    int userId = userdata.getUserId();
                    user.setUserId(userId);
                    user.setEmail(userdata.getEmail());
                    user.setProfilePic(userdata.getProfilePic());
                    // intValue unboxes the login type; 1, 2 and 3 each pick a different social-id
                    // setter, and any other value stores no social id.
                    if (userdata.getLoginType().intValue() == 1) {
                        user.setFacebookId(userdata.getSocialId());
                    } else if (userdata.getLoginType().intValue() == 2) {
                        user.setTwitterId(userdata.getSocialId());
                    } else if (userdata.getLoginType().intValue() == 3) {
                        user.setInstagramId(userdata.getSocialId());
                    }
                    user.setFullName(userdata.getFullName());
                    user.setUserName(userdata.getUserName());
                    user.setGender(userdata.getGender());
                    user.setDateOfBirth(userdata.getDateOfBirth());
                    user.setPhone(userdata.getPhone());
                    user.setChatBackupInfo(userdata.getChat_backup_info());
                    user.setCountryCode(userdata.getCountryCode());
                    user.setDeviceType(userdata.getDeviceType());
                    user.setDeviceToken(userdata.getDeviceToken());
                    user.setAccessToken(userdata.getAccessToken());
                    user.setLoginType(userdata.getLoginType());
                    user.setAppLanguage(userdata.getAppLanguage());
                    user.setChatLanguage(userdata.getChatLanguage());
                    user.setBio(userdata.getBio());
                    user.setInterests(userdata.getInterests());
                    user.setCountry(userdata.getCountry());
                    user.setTranslationBalance(userdata.getTranslationBalance());
                    user.setCoinBalance(userdata.getCoinBalance());


                    /*Save AppConfig Data*/
                    user.setRewardCoins(userdata.getConfig().getRewardCoins());
                    // getWeldatroShare from the config is written through setAppShare;
                    // getCurrentUserData reads the row's getWeldatroShare into AppConfig2.
                    user.setAppShare(userdata.getConfig().getWeldatroShare());
                    user.setMinimumCoinsToGift(userdata.getConfig().getMinimumCoinsToGift());
                    user.setMaxCoinsToGift(userdata.getConfig().getMaxCoinsToGift());
                    user.setMaxForwards(userdata.getConfig().getMaxForwards());
                    user.setGroupSize(userdata.getConfig().getGroupSize());
                    user.setMediaCount(userdata.getConfig().getMediaCount());

                    // The force-verify flag and verification time come from the login data itself,
                    // while the verification config and deletion time come from its config object.
                    user.setForceVerify(userdata.getForce_verify());
                    user.setVerificationConfig(userdata.getConfig().getVerificationConfig());
                    user.setDeletionTime(userdata.getConfig().getDeletionTime());
                    user.setPollfishSurveyInterval(userdata.getConfig().getPollfishSurveyInterval());
                    user.setPollfishSurveyCoinAwarded(userdata.getConfig().getPollfishSurveyCoinAwarded());
                    user.setLastSurveyAt(userdata.getConfig().getLastSurveyAt());
                    user.setVerificationDatetime(userdata.getVerification_datetime());

                    if (userdata.getEmailVerified() != null) {
                        user.setEmailVerified(userdata.getEmailVerified());
                    }
                    if (userdata.getPhoneVerified() != null) {
                        user.setPhoneVerified(userdata.getPhoneVerified());
                    }
                    if (userdata.getQuestionsVerified() != null) {
                        user.setQuestionsVerified(userdata.getQuestionsVerified());
                    }
                    if (userdata.getRewarded() != null) {
                        user.setRewarded(userdata.getRewarded());
                    }
                    if (userdata.getReadReceipt() != null) {
                        user.setReadReceipt(userdata.getReadReceipt());
                    }
                    if (userdata.getCoinBalance() != null) {
                        user.setCoinBalance(userdata.getCoinBalance());
                    }
                    if (userdata.getIsPrivate() != null) {
                        user.setIsPrivate(userdata.getIsPrivate());
                    }
                    if (userdata.getIsEnabled() != null) {
                        user.setIsEnabled(userdata.getIsEnabled());
                    }

                    if (userdata.getMessageNotification() != null) {
                        user.setMessageNotification(userdata.getMessageNotification());
                    }
                    if (userdata.getGroupNotification() != null) {
                        user.setGroupNotification(userdata.getGroupNotification());
                    }
                    if (userdata.getLastSeen() != null) {
                        user.setLastSeen(userdata.getLastSeen());
                    }
                    if (userdata.getStarLevel() != null) {
                        user.setStarLevel(userdata.getStarLevel());
                    }
                    // A null stream id is stored as 0, the value getCurrentUserData also
                    // substitutes on the way out.
                    if (userdata.getStream_id() == null) {
                        user.setStreamId(0);
                    } else {
                        user.setStreamId(userdata.getStream_id());
                    }

                    if (userdata.getBabblerPrivacy() != null) {
                        user.setBabblerPrivacy(userdata.getBabblerPrivacy());
                    }

                    if (userdata.getConfig().getInviteText() != null) {
                        user.setInviteText(userdata.getConfig().getInviteText());
                    }

                    // getUserData() is dereferenced for each subscription field, so it must be
                    // non-null for the profile to be stored at all.
                    if (userdata.getUserData().getStarChatCount() != null) {
                        user.setStarChatCount(userdata.getUserData().getStarChatCount());
                    }

                    if (userdata.getUserData().getSubscriptionStatus() != null) {
                        user.setSubscriptionStatus(userdata.getUserData().getSubscriptionStatus());
                    }

                    if (userdata.getUserData().getSubscriptionId() != null) {
                        user.setSubscriptionId(userdata.getUserData().getSubscriptionId());
                    }
                    if (userdata.getUserData().getSubscriptionType() != null) {
                        user.setSubscriptionType(userdata.getUserData().getSubscriptionType());
                    }

                    if (userdata.getUserData().getItemId() != null) {
                        user.setItemId(userdata.getUserData().getItemId());
                    }

                    // The three date-time fields are copied even when null, unlike the guarded
                    // subscription fields around them.
                    user.setStartDateTime(userdata.getUserData().getStartDateTime());
                    user.setEndDateTime(userdata.getUserData().getEndDateTime());
                    user.setShowEndDateTime(userdata.getUserData().getShowEndDateTime());

                    if (userdata.getUserData().getUpdateItemId() != null) {
                        user.setUpdateItemId(userdata.getUserData().getUpdateItemId());
                    }

                    if (userdata.getUserData().getUpdateRequest() != null) {
                        user.setUpdateRequest(userdata.getUserData().getUpdateRequest());
                    }

                    if (userdata.getOnlineStatus() != null) {
                        user.setOnlineStatus(userdata.getOnlineStatus());
                    }

                    if (userdata.getOnlinePlanStatus() != null) {
                        user.setOnlinePlanStatus(userdata.getOnlinePlanStatus());
                    }

                    // Reached only if every step above succeeded; nothing is passed to b after an
                    // exception.
                    transactionRealm.b(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


    /**
     * Copies a subscription onto the UserProfile4 row from d(). Null ids are stored as -1: e.g. a
     * null subscription id with item id 7 stores -1 and 7. A null argument leaves the row
     * unchanged; star chat count, status and the three date-times are copied even when null.
     */
    public void updateUserSubscription(final UserSubscription userSubscription) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                UserProfile4 user = transactionRealm.where(UserProfile4.class).a().d();
                if (userSubscription != null) {
                    user.setStarChatCount(userSubscription.getStarChatCount());
                    user.setSubscriptionStatus(userSubscription.getSubscriptionStatus());

                    if (userSubscription.getSubscriptionId() != null) {
                        user.setSubscriptionId(userSubscription.getSubscriptionId());
                    } else {
                        user.setSubscriptionId(-1);
                    }

                    if (userSubscription.getItemId() != null) {
                        user.setItemId(userSubscription.getItemId());
                    } else {
                        user.setItemId(-1);
                    }

                    user.setStartDateTime(userSubscription.getStartDateTime());
                    user.setEndDateTime(userSubscription.getEndDateTime());
                    user.setShowEndDateTime(userSubscription.getShowEndDateTime());

                    if (userSubscription.getUpdateItemId() != null) {
                        user.setUpdateItemId(userSubscription.getUpdateItemId());
                    } else {
                        user.setUpdateItemId(-1);
                    }

                    if (userSubscription.getUpdateRequest() != null) {
                        user.setUpdateRequest(userSubscription.getUpdateRequest());
                    } else {
                        user.setUpdateRequest(-1);
                    }
                }
            });
        }
    }

    /**
     * Stores one DisplayItem per call, mapping the call's fields into its generic slots: call id
     * into title, call type into note, conversation id into extra, receiver into footer, sender
     * into subtitle and user id into count.
     */
    public void saveCallInfo(final CallInfo callInfo) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                DisplayItem displayItem = new DisplayItem();
                displayItem.setValue(callInfo.getAgoraCallId());
                displayItem.setTitle(callInfo.getCallId());
                displayItem.setNote(callInfo.getCallType());
                displayItem.setExtra(callInfo.getConversationId());
                displayItem.setFooter(callInfo.getReceiverId());
                displayItem.setSubtitle(callInfo.getSenderId());
                displayItem.setCount(callInfo.getUserId());

                transactionRealm.b(displayItem);
            });
        }
    }

    /**
     * Finds the PaymentCard whose id equals card.getCardId(), or starts a new one with that id
     * when the id is null or nothing matches. Then brand, default flag, last four digits, enabled
     * flag, card-id string and user id are overwritten before the object goes to b.
     */
    public void saveCard(final Card2 card) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmResults<PaymentCard> existingCards = transactionRealm.where(PaymentCard.class).a();
                PaymentCard existingCard = null;
                if (card.getCardId() != null) {
                    RealmQuery<PaymentCard> query = existingCards.k();
                    query.a(idField, card.getCardId());
                    existingCard = query.b();
                }
                if (existingCard == null) {
                    existingCard = new PaymentCard();
                    existingCard.setId(card.getCardId());
                }
                existingCard.setBrand(card.getBrand());
                existingCard.setDefaultCard(card.getDefaultCard());
                existingCard.setLast4(card.getLast4());
                existingCard.setEnabled(card.getEnabled());
                existingCard.setStripeCardId(card.getStripeCardId());
                existingCard.setUserId(card.getUserId());

                transactionRealm.b(existingCard);
            });
        }
    }

    /**
     * Same find-or-create pattern as saveCard, keyed on the userID column: the matching
     * PasscodeSettings, or a new one with this user id, gets every lock setting from the argument
     * and goes to b.
     */
    public void savePasscodeSettings(final PasscodeSettings chatSettingsRealm) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmResults<PasscodeSettings> existingSettingsResults = transactionRealm.where(PasscodeSettings.class).a();
                PasscodeSettings existingSettings = null;
                if (existingSettingsResults != null) {
                    RealmQuery<PasscodeSettings> query = existingSettingsResults.k();
                    query.a(userIdAltColumn, chatSettingsRealm.getUserId());
                    existingSettings = query.b();
                }
                if (existingSettings == null) {
                    existingSettings = new PasscodeSettings();
                    existingSettings.setUserId(chatSettingsRealm.getUserId());
                }

                existingSettings.setWholeAppLocked(chatSettingsRealm.getWholeAppLocked());
                existingSettings.setPassCode(chatSettingsRealm.getPassCode());
                existingSettings.setBiometricsEnabled(chatSettingsRealm.getBiometricsEnabled());
                existingSettings.setPasscodeEnabled(chatSettingsRealm.getPasscodeEnabled());
                existingSettings.setLastAppUnlockedTime(chatSettingsRealm.getLastAppUnlockedTime());
                existingSettings.setFrequencySelected(chatSettingsRealm.getFrequencySelected());
                existingSettings.setArchivedChatsLocked(chatSettingsRealm.getArchivedChatsLocked());

                transactionRealm.b(existingSettings);
            });
        }
    }

    /**
     * Finds the store by storeId or starts a new one, overwrites its scalar fields, replaces the
     * discount with a new Promotion built from getDiscountDetails(), which must be non-null, and
     * replaces the item list with newly created rows. A null store id skips the lookup, so a new
     * store object is built.
     */
    public void saveStore(final Store storeObj) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmResults<com.weldatro.Realm.Store> existingStores = transactionRealm.where(com.weldatro.Realm.Store.class).a();
                com.weldatro.Realm.Store existingCard = null;
                if (storeObj.getStoreId() != null) {
                    RealmQuery<com.weldatro.Realm.Store> query = existingStores.k();
                    query.a(storeIdColumn, storeObj.getStoreId());
                    existingCard = query.b();
                }
                if (existingCard == null) {
                    existingCard = new com.weldatro.Realm.Store();
                    existingCard.setStoreId(storeObj.getStoreId());
                }
                existingCard.setName(storeObj.getName());
                existingCard.setStoreType(storeObj.getStoreType());
                existingCard.setCountries(storeObj.getCountries());
                existingCard.setIsPriceDollars(storeObj.getIsPriceDollars());
                existingCard.setImage(storeObj.getImage());
                existingCard.setColors(storeObj.getColors());
                existingCard.setMultipleSelection(storeObj.getMultipleSelection());

                /*save Promotion*/
                Promotion promotion = new Promotion();
                promotion.setCountries(storeObj.getDiscountDetails().getCountries());
                promotion.setCreatedAt(storeObj.getDiscountDetails().getCreatedAt());
                promotion.setDiscount(storeObj.getDiscountDetails().getDiscount());
                promotion.setId(storeObj.getDiscountDetails().getId());
                promotion.setEnabled(storeObj.getDiscountDetails().getEnabled());
                promotion.setStoreId(storeObj.getDiscountDetails().getStoreId());
                promotion.setTitle(storeObj.getDiscountDetails().getTitle());
                promotion.setUpdatedAt(storeObj.getDiscountDetails().getUpdatedAt());
                existingCard.setDiscountDetails(promotion);

                /*save Store Items*/
                RealmList<com.weldatro.Realm.StoreItem> storeItems = new RealmList<>();
                // Each item is made with createObject inside this callback and the new list
                // replaces the previous one on the store; the old item rows are not touched here.
                for (int i = 0; i < storeObj.getItems().size(); i++) {
                    StoreItem storeItem = storeObj.getItems().get(i);
                    com.weldatro.Realm.StoreItem item = transactionRealm.createObject(com.weldatro.Realm.StoreItem.class);
                    item.setStoreId(storeItem.getStoreId());
                    item.setName(storeItem.getName());
                    item.setItemId(storeItem.getItemId());
                    item.setPrice(storeItem.getPrice());
                    item.setImage(storeItem.getImage());
                    item.setQuantity(storeItem.getQuantity());
                    item.setDescription(storeItem.getDescription());
                    storeItems.add(item);
                }
                existingCard.setItems(storeItems);

                transactionRealm.b(existingCard);
            });
        }
    }

    public void saveStoreItem(final StoreItem storeItemsObj) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmResults<StoreItem2> existingItems = transactionRealm.where(StoreItem2.class).a();
                StoreItem2 existingCard = null;
                // The lookup runs only when the store id is non-null, but it matches on getItemId();
                // when the store id is null a new item is created even if one with this id exists.
                if (storeItemsObj.getStoreId() != null) {
                    RealmQuery<StoreItem2> query = existingItems.k();
                    query.a(itemIdColumn, storeItemsObj.getItemId());
                    existingCard = query.b();
                }
                if (existingCard == null) {
                    existingCard = new StoreItem2();
                    existingCard.setItemId(storeItemsObj.getItemId());
                }
                // All seven fields are overwritten from the argument, including the store id and
                // selected flag, whether the row was found or new.
                existingCard.setDescription(storeItemsObj.getDescription());
                existingCard.setImage(storeItemsObj.getImage());
                existingCard.setPrice(storeItemsObj.getPrice());
                existingCard.setName(storeItemsObj.getName());
                existingCard.setQuantity(storeItemsObj.getQuantity());
                existingCard.setStoreId(storeItemsObj.getStoreId());
                existingCard.setIsSelected(storeItemsObj.getSelected());

                transactionRealm.b(existingCard);
            });
        }
    }

    /**
     * Copies each non-null config value onto the UserProfile4 row from d(); a null leaves the
     * stored value. Unlike saveLoginData it does not touch max forwards, group size or media
     * count, and the row must exist.
     */
    public void updateAppConfig(final AppConfig2 appconfig_) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                UserProfile4 userToUpdate = transactionRealm.where(UserProfile4.class).a().d();
                if (appconfig_.getRewardCoins() != null) {
                    userToUpdate.setRewardCoins(appconfig_.getRewardCoins());
                }
                if (appconfig_.getWeldatroShare() != null) {
                    userToUpdate.setAppShare(appconfig_.getWeldatroShare());
                }
                if (appconfig_.getMinimumCoinsToGift() != null) {
                    userToUpdate.setMinimumCoinsToGift(appconfig_.getMinimumCoinsToGift());
                }
                if (appconfig_.getMaxCoinsToGift() != null) {
                    userToUpdate.setMaxCoinsToGift(appconfig_.getMaxCoinsToGift());
                }
                if (appconfig_.getVerificationConfig() != null) {
                    userToUpdate.setVerificationConfig(appconfig_.getVerificationConfig());
                }
                if (appconfig_.getInviteText() != null) {
                    userToUpdate.setInviteText(appconfig_.getInviteText());
                }
                if (appconfig_.getLastSurveyAt() != null) {
                    userToUpdate.setLastSurveyAt(appconfig_.getLastSurveyAt());
                }
                if (appconfig_.getPollfishSurveyCoinAwarded() != null) {
                    userToUpdate.setPollfishSurveyCoinAwarded(appconfig_.getPollfishSurveyCoinAwarded());
                }
                if (appconfig_.getPollfishSurveyInterval() != null) {
                    userToUpdate.setPollfishSurveyInterval(appconfig_.getPollfishSurveyInterval());
                }
            });
        }
    }

    /**
     * Matches StarUser on the literal column name id rather than a field, and calls U3 on the
     * result when one is found.
     */
    public void deleteStarUser(final Integer id) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmQuery<StarUser> realmQuery = transactionRealm.where(StarUser.class);
                realmQuery.a("id", id);
                g0 starUser = realmQuery.b();
                if (starUser != null) {
                    starUser.U3();
                }
            });
        }
    }

    /**
     * For the message with local id messageId, firstLangChat goes through updateMediaCompressed
     * and secondLangChat through updateMediaSize; a missing message is skipped.
     */
    public void updateMessageTranslations(final Integer messageId, final String firstLangChat, final String secondLangChat) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmQuery<RealmChatMessage> query = transactionRealm.where(RealmChatMessage.class).a().k();
                query.a(idColumn, messageId);
                RealmChatMessage chatObjFromRealm = query.b();
                if (chatObjFromRealm != null) {
                    chatObjFromRealm.updateMediaCompressed(firstLangChat);
                    chatObjFromRealm.updateMediaSize(secondLangChat);
                }
            });
        }
    }

    /**
     * Asynchronously collects messages whose is_send is the text 0 and whose user_id equals userId
     * as text, converts each into a ConversationMessage2 with a nested ChatMessage2, and on
     * success passes the list and action to the stored MessagesCallback. Nothing is reported on
     * error. The list is filled on the background thread and read only by the success listener,
     * which runs after the body finishes.
     */
    public void loadMessagesByUser(String lastMessageId,
                                   final int userId,
                                   final String action,
                                   MessagesCallback cacheStore) {
        // Kept in a field for the success lambda; a later call replaces it.
        this.cacheStore = cacheStore;
        final List<ConversationMessage2> messages = new ArrayList<>();
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.executeTransactionAsync(r -> {
                RealmQuery<RealmChatMessage> query = r.c(RealmChatMessage.class);
                query.a(isSendColumn, "0");
                query.a(userIdColumn, String.valueOf(userId));
                RealmResults<RealmChatMessage> realmResults = query.a();
                realmResults.a(messageIdColumn);
                for (int i = 0; i < realmResults.size(); i++) {
                    ConversationMessage2 conversationMessage = new ConversationMessage2();
                    RealmChatMessage element = realmResults.get(i);
                    // A non-numeric message id is printed and left unset, and the row is still
                    // added to the list.
                    try {
                        conversationMessage.setMessageId(Integer.parseInt(element.fetchMessageId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    conversationMessage.setDeliveredTo(element.fetchDeliveredTo());
                    conversationMessage.setReadBy(element.fetchReadBy());
                    conversationMessage.setIsSend(element.fetchIsSend());
                    conversationMessage.setIsSend(element.fetchIsSend());
                    conversationMessage.setStatus(convertToRecords(element.fetchStatusList()));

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
                    chatMessage.setMediaHeight(element.fetchMediaHeight());

                    conversationMessage.setMessage(chatMessage);
                    messages.add(conversationMessage);
                }
            }, () -> {
                this.cacheStore.onMessagesReady(messages, action);
            }, error -> {
            });
        }
    }

    /**
     * Adds a KeyPair2 without clearing anything first, unlike saveKeyPair; the callback goes to b.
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
     * Overwrites name, username and profile picture on the UserProfile4 row from d(), even with
     * null. Date of birth and gender change only when not the empty string, and both must be
     * non-null since equals is called on them.
     */
    public void updateSettings(String fullName,
                               String userName,
                               String profilePic,
                               String dobString,
                               String genderString) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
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

    public void saveItems(ArrayList<BabblerProfile> items) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                RealmResults<StarUser> profileItems = r.c(StarUser.class).a();
                // New StarUser objects are gathered here and passed to r.a once after the loop; a
                // null items list leaves it empty.
                List<StarUser> starUsers = new ArrayList<>();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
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
                r.a(starUsers);
            });
        }
    }

    public void saveIfAbsent(List<Conversation> conversations) {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                for (int i = 0; i < conversations.size(); i++) {
                    Conversation conversation = conversations.get(i);
                    // Conversations with an id of 0 or less are skipped without any lookup.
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
     * Asynchronously adds userId to the delivered-to list (when deliveredTo is the text 0) or the
     * read-by list (any other value) of each message in messageIds and of the conversation.
     * Messages not found are skipped. After the commit one ChatEventListener is posted per updated
     * message id, with uploadingStatus and true on the delivery path, null and false on the read
     * path.
     */
    public void markUploaded(final String[] messageIds,
                             final String userId,
                             final String conversationId,
                             final String uploadingStatus,
                             final String deliveredTo) {
        // Filled on the background thread with the updated messages, then read by the success
        // listener to choose what to post.
        final List<RealmChatMessage> realmChatMessages = new ArrayList<>();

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
                                        conversationMessage.setStatus(convertToRecords(element.fetchStatusList()));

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

                                        conversationMessage.setMessage(chatMessage);
                                        // "action" holds the new comma-separated user list, taken
                                        // from deliveredTo on the delivery path and from readBy
                                        // otherwise. It stays "" when userId is already in that
                                        // list. For example, readBy "5,9" with userId "7" gives "5,9,7".
                                        String action = "";
                                        // receivers must be non-null; NONE or the empty string
                                        // means no one is listed yet, and action is then just
                                        // userId.
                                        String receivers = deliveredTo.equals("0") ? conversationMessage.getDeliveredTo() : conversationMessage.getReadBy();

                                        // Append the user id to the comma-separated list unless it is already there
                                        if (!receivers.equals("NONE") && !receivers.equals("")) {
                                            String[] array = receivers.split(",");
                                            boolean newString = false;
                                            for (String s : array) {
                                                if (s.equals(userId)) {
                                                    newString = true;
                                                    break;
                                                }
                                            }
                                            if (!newString) {
                                                action = receivers + "," + userId;
                                            }
                                        } else {
                                            action = userId;
                                        }
                                        // A conversationId that Integer.parseInt rejects lands in
                                        // this try's catch, skipping both the conversation and
                                        // message updates for this message id.
                                        try {
                                            if (deliveredTo.equals("0")) {
                                                RealmQuery<Conversation> conversationQuery = r.c(Conversation.class);
                                                conversationQuery.a(conversationIdColumn, Integer.parseInt(conversationId));
                                                Conversation conversation = conversationQuery.b();
                                                if (null != conversation) {
                                                    // The conversation gets the merged list built from
                                                    // this message's deliveredTo, not from the conversation's
                                                    // own deliveredTo.
                                                    conversation.setDeliveredTo(action.equals("") ? receivers : action);
                                                }
                                                RealmQuery<RealmChatMessage> realmQuery = r.c(RealmChatMessage.class);
                                                realmQuery.a(messageIdColumn, messageId);
                                                RealmChatMessage realmChatMessage = realmQuery.b();
                                                if (null != realmChatMessage) {
                                                    realmChatMessage.updateReadReceipt(element.fetchReadReceipt());
                                                    // Example: stored NONE with action 7 stores 7.
                                                    if (realmChatMessage.fetchDeliveredTo().equals("NONE") || realmChatMessage.fetchDeliveredTo().equals("")) {
                                                        realmChatMessage.updateDeliveredTo(action);
                                                    } else {
                                                        String[] stringArray = realmChatMessage.fetchDeliveredTo().split(",");
                                                        String[] userIds = action.split(",");
                                                        boolean newString = false;
                                                        for (String s : stringArray) {
                                                            // Each entry is compared with userId, so only an
                                                            // id not yet listed is appended.
                                                            // userIds is not used.
                                                            if (s.equals(userId)) {
                                                                newString = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!newString) {
                                                            // Example: stored "3" with userId "7" becomes "3,7".
                                                            action = realmChatMessage.fetchDeliveredTo() + "," + userId;
                                                            realmChatMessage.updateDeliveredTo(action);
                                                        }
                                                    }
                                                    element = r.a(realmChatMessage);
                                                    realmChatMessages.add(element);
                                                }
                                            } else {
                                                RealmQuery<Conversation> conversationQuery = r.c(Conversation.class);
                                                conversationQuery.a(conversationIdColumn, Integer.parseInt(conversationId));
                                                Conversation conversation = conversationQuery.b();
                                                if (null != conversation) {
                                                    conversation.setReadBy(action.equals("") ? receivers : action);
                                                }
                                                RealmQuery<RealmChatMessage> realmQuery = r.c(RealmChatMessage.class);
                                                realmQuery.a(messageIdColumn, messageId);
                                                RealmChatMessage realmChatMessage = realmQuery.b();
                                                if (null != realmChatMessage) {
                                                    // The caller's deliveredTo value becomes the
                                                    // message's read receipt on this path (blue ticks).
                                                    realmChatMessage.updateMessageReadReceipt(deliveredTo);
                                                    // Example: stored readBy 5 with userId 7 becomes
                                                    // 5,7; stored 5,7 stays as it is.
                                                    if (realmChatMessage.fetchReadBy().equals("NONE") || realmChatMessage.fetchReadBy().equals("")) {
                                                        realmChatMessage.updateReadBy(action);
                                                    } else {
                                                        String[] stringArray = realmChatMessage.fetchReadBy().split(",");
                                                        boolean newString = false;
                                                        for (String s : stringArray) {
                                                            if (s.equals(userId)) {
                                                                newString = true;
                                                                break;
                                                            }
                                                        }
                                                        if (!newString) {
                                                            action = realmChatMessage.fetchReadBy() + "," + userId;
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
                                        RealmChatMessage realmChatMessage = new RealmChatMessage();
                                        realmChatMessage.updateMessageId(messageId);
                                        // indexOf compares with equals, so a match depends on how
                                        // RealmChatMessage defines equality for an object that
                                        // only has its message id set.
                                        int index = realmChatMessages.indexOf(realmChatMessage);
                                        if (-1 != index) {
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
     * Returns the conversation's archive flag as read by getIsArchive, or 0 when no conversation
     * has this id.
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
     * Collects messages whose conversation_id and user_id equal the two strings and converts each
     * into a ConversationMessage2 with a nested ChatMessage2. Each row is mapped in its own try,
     * so a row with a non-numeric message id is printed and left out while the others are kept.
     */
    public List<ConversationMessage2> getMessagesByConversation(final String id,
                                                                final String userId) {
        List<ConversationMessage2> messages = new ArrayList<>();
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> {
                RealmQuery<RealmChatMessage> query = r.c(RealmChatMessage.class).a().k();
                query.a(conversationIdColumn, id);
                query.a(userIdColumn, userId);
                RealmResults<RealmChatMessage> realmResults = query.a();
                if (null != realmResults) {
                    realmResults.a(messageIdColumn);
                    for (int i = 0; i < realmResults.size(); i++) {
                        try {
                            ConversationMessage2 conversationMessage = new ConversationMessage2();
                            RealmChatMessage messageResult = realmResults.get(i);
                            if (null != messageResult) {
                                conversationMessage.setMessageId(Integer.parseInt(messageResult.fetchMessageId()));
                                conversationMessage.setDeliveredTo(messageResult.fetchDeliveredTo());
                                conversationMessage.setReadBy(messageResult.fetchReadBy());
                                conversationMessage.setIsSend(messageResult.fetchIsSend());
                                conversationMessage.setStatus(convertToRecords(messageResult.fetchStatusList()));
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

                                conversationMessage.setMessage(chatMessage);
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
     * c is called on the results for all Conversation rows; the lambda is a single expression with
     * no block.
     */
    public void clearConversations() {
        try (Realm baseRealm = MyApplication.getRealm()) {
            baseRealm.a(r -> r.c(Conversation.class)
                    .a()
                    .c());
        }
    }

    /**
     * Edits the UserProfile4 row from d(), not a conversation: it receives the user id and access
     * token. Exceptions, including a missing row, are printed inside the callback.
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

    /**
     * Fills a new UserProfile3 only when no row with this user id is found; an existing row is
     * left unchanged. In a new row, nullable fields are copied only when non-null, while flags and
     * counts such as enabled, deleted, blocked, rewarded, coin balance and badge count are copied
     * as given.
     */
    public void saveLoginData2(final PojoLoginData loginData) {

        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<UserProfile3> realmQuery = transactionRealm.c(UserProfile3.class).a().k();
                realmQuery.a(userIdColumn, loginData.getUserId());
                UserProfile3 userProfile = realmQuery.b();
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
                // Runs on both paths, so a found row is passed to b unchanged.
                transactionRealm.b(userProfile);
            });
        }
    }



    /**
     * Matches PaymentCard on the column named in stripeCardIdKey, not on the id that saveCard
     * matches, and calls U3 when a card is found.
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
     * The lookup result gets U3 without a null check; any exception from the lookup or the call is
     * caught by the outer try and printed, so the caller gets no signal.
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
     * Sets the chat count on the conversation with this id; a missing conversation is skipped.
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
     * Passes conversationId as a String to the conversation_id match, as getMessagesByConversation
     * does, and calls c on the results; exceptions are printed.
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
     * Maps each BabblerProfile into a UserProfile2, including its mutual count; the objects
     * gathered in messageList are passed to transactionRealm.a after the loop.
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
                            userProfile.setProfilePic(chatTabObject.getProfilePic());
                            userProfile.setIsVerified(chatTabObject.getIsVerified());
                            userProfile.setStarLevel(chatTabObject.getStarLevel());
                            userProfile.setMutual(chatTabObject.getMutualCount());
                            userProfile.setUserId(chatTabObject.getUserId());
                            userProfile.setCountry(chatTabObject.getCountry());
                            userProfile.setUsername(chatTabObject.getUsername());
                            userProfile.setFullName(chatTabObject.getFullName());
                            userProfile.setStarLevelImage(chatTabObject.getStarLevelImage());

                            messageList.add(userProfile);
                        } else {
                            BabblerProfile chatTabObject = chatMessageList.get(i);
                            UserProfile2 userProfile = new UserProfile2();
                            userProfile.setProfilePic(chatTabObject.getProfilePic());
                            userProfile.setIsVerified(chatTabObject.getIsVerified());
                            userProfile.setMutual(chatTabObject.getMutualCount());
                            userProfile.setStarLevel(chatTabObject.getStarLevel());
                            userProfile.setUserId(chatTabObject.getUserId());
                            userProfile.setCountry(chatTabObject.getCountry());
                            userProfile.setFullName(chatTabObject.getFullName());
                            userProfile.setStarLevelImage(chatTabObject.getStarLevelImage());
                            userProfile.setUsername(chatTabObject.getUsername());
                        }
                    }
                }
                transactionRealm.a(messageList);
            });
        }
    }

    /**
     * Hands the whole status list to transactionRealm.a in one callback.
     */
    public void saveSyncItems(final List<MessageStatus> statusList) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                transactionRealm.a(statusList);
            });
        }
    }


    /**
     * Finds a message by local _id and returns what a gives for it, or null when none matches. It
     * uses the shared realm field rather than a local, and the finally clause closes that Realm on
     * the early return and the normal one.
     */
    public RealmChatMessage getChatMessage(int id) {
        RealmChatMessage realmChatMessage = new RealmChatMessage();
        try {
            realm = MyApplication.getRealm();

            RealmQuery< RealmChatMessage > res = realm.c(RealmChatMessage.class);

            res.a(idColumn,id);
            realmChatMessage=res.b();
            if (realmChatMessage == null) return null;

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
     * Returns the PaymentCard rows with this user id as Card2 objects. The mapping loop shares one
     * try, so an exception midway is printed and the cards mapped so far are still returned: a
     * failure on the third row returns two cards.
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
                        card.setDefaultCard(results.get(i).getDefaultCard());
                        card.setBrand(results.get(i).getBrand());
                        card.setCardId(results.get(i).getId());
                        card.setLast4(results.get(i).getLast4());
                        card.setStripeCardId(results.get(i).getStripeCardId());
                        card.setEnabled(results.get(i).getEnabled());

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
     * Acts on UserProfile2 rows, the table saveMessages fills and listMetaItems reads; c is called
     * on their results.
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
     * Sets the translation balance on the first UserProfile4 row. The userId argument is not used, so this
     * assumes a single local profile. When no row exists, nothing is changed.
     */
    public void updateProfileStatus(int userId, String status) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmResults<UserProfile4> realmQuery = transactionRealm.c(UserProfile4.class).a();
                UserProfile4 userProfile = realmQuery.d();
                if (userProfile != null) {
                    userProfile.setTranslationBalance(status);
                }
            });
        }
    }

    /**
     * Overwrites gender and date of birth on the UserProfile4 row from d(), even with null values;
     * the row must exist.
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
     * Sets only the default-card flag on the PaymentCard whose id equals the argument's card id; a
     * missing card is skipped.
     */
    public void updateContactValue(Card2 value) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                RealmQuery<PaymentCard> realmQuery = transactionRealm.c(PaymentCard.class).a().k();
                realmQuery.a(idField, value.getCardId());
                PaymentCard paymentCard = realmQuery.b();
                if (paymentCard != null) {
                    paymentCard.setDefaultCard(value.getDefaultCard());
                }
            });
        }
    }

    /**
     * Sets the link count on the UserAccount with this user id; a missing account is skipped.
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
     * Overwrites both balances on the UserProfile4 row from d(), including with null; the row must
     * exist.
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
     * Same mapping as saveMessages but into UserSummary rows and without the mutual count; the
     * gathered objects go to transactionRealm.a after the loop.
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
                            userProfile.setProfilePic(chatTabObject.getProfilePic());
                            userProfile.setIsVerified(chatTabObject.getIsVerified());
                            userProfile.setStarLevel(chatTabObject.getStarLevel());

                            userProfile.setUserId(chatTabObject.getUserId());
                            userProfile.setCountry(chatTabObject.getCountry());
                            userProfile.setUsername(chatTabObject.getUsername());
                            userProfile.setFullName(chatTabObject.getFullName());
                            userProfile.setStarLevelImage(chatTabObject.getStarLevelImage());

                            messageList.add(userProfile);


                        } else {
                            BabblerProfile chatTabObject = chatMessageList.get(i);

                            UserSummary userProfile = new UserSummary();
                            userProfile.setProfilePic(chatTabObject.getProfilePic());
                            userProfile.setIsVerified(chatTabObject.getIsVerified());
                            userProfile.setStarLevel(chatTabObject.getStarLevel());

                            userProfile.setUserId(chatTabObject.getUserId());
                            userProfile.setCountry(chatTabObject.getCountry());
                            userProfile.setUsername(chatTabObject.getUsername());
                            userProfile.setStarLevelImage(chatTabObject.getStarLevelImage());
                            userProfile.setFullName(chatTabObject.getFullName());
                        }


                    }
                }
                transactionRealm.a(messageList);


            });
        }
    }

    /**
     * Matches each contact by phone against UserProfile5 rows: a match is updated in place,
     * otherwise a new UserProfile5 is gathered, and the gathered ones are passed to a at the end.
     * A null list leaves nothing to pass, but a is still called with the empty list.
     */
    public void saveContacts(final List<Babbler> contacts) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(transactionRealm -> {
                                   RealmResults<UserProfile5> realmResults = transactionRealm.c(UserProfile5.class).a();
                List<UserProfile5> messageList = new ArrayList<>();
                if (contacts != null) {
                    for (int i = 0; i < contacts.size(); i++) {
                        // A fresh query is built from the results for every contact, so each phone
                        // is looked up on its own; two new contacts with the same phone both go
                        // into messageList.
                        RealmQuery<UserProfile5> res = realmResults.k();
                        res.a(phoneKey, contacts.get(i).getPhone());
                        UserProfile5 otpDetails = res.b();
                        if (otpDetails == null) {
                            Babbler chatTabObject = contacts.get(i);

                            UserProfile5 userProfile = new UserProfile5();
                            userProfile.setUserId(chatTabObject.getUserId());
                            userProfile.setProfilePic(chatTabObject.getProfilePic());
                            userProfile.setFullName(chatTabObject.getFullName());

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
                            otpDetails.setFullName(chatTabObject.getFullName());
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
     * Returns true only when a message with this local _id was found and U3 was called on it;
     * false otherwise.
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
                    isMessageDeleted[0] = true;
                }

            });
        }

        return isMessageDeleted[0];
    }

    /**
     * Adds value to the delivered-to list of the message with this message_id and returns the
     * message from the lookup, or null when none matches. Example: stored 3,5 with value 7 becomes
     * 3,5,7; value 5 leaves it; stored NONE or empty becomes 7.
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
                    if (realmChatMessage[0].fetchDeliveredTo().equals("NONE") || realmChatMessage[0].fetchDeliveredTo().equals("")) {
                        realmChatMessage[0].updateDeliveredTo(value);
                    } else {
                        arrays = realmChatMessage[0].fetchDeliveredTo().split(",");

                        String valueArrays[] = value.split(",");


                        for (int k = 0; k < arrays.length; k++) {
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

        return realmChatMessage[0];
    }


    /**
     * Sets the title on the conversation with this id and returns the lookup result. A
     * conversation with this id must exist, since setTitle is called without a null check.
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
     * Passes conversationId to b together with the user_id column and returns the query's results
     * cast to a List; the list is what a returns, not a copy made here.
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

    /**
     * Queries messages by conversation id, then calls b with _id and -1 and b with message_time,
     * and hands the results to c. An exception is printed and the initial empty list is returned.
     */
    public List<RealmChatMessage> findMessagesByConversation(String conversationId) {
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


    /**
     * Acts on all UserSummary rows, the table deleteContactById and listExtraItems use; c is
     * called on them.
     */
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
     * Phone and country code change only when non-null; the phone-verified flag is written on
     * every call and must be non-null, since intValue is called on it. With no profile row nothing
     * happens.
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

                        oldUsers.setPhoneVerified(user.getPhoneVerified().intValue());
                    }
                }
            });
        }
    }

    /**
     * Matches UserProfile2 on the literal column name id and calls U3 when a row is found.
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
     * Like saveContacts but maps the name, profile image and registered flag (into isInvited), and
     * source must be non-null. Matches are updated in place; new UserProfile5 objects are passed
     * to a at the end.
     */
    public void saveContactsByPhone(List<Babbler> source) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmResults<UserProfile5> temp = realm.where(UserProfile5.class).a();
                    List<UserProfile5> modifiedItems = new ArrayList<>();
                    for (int i = 0; i < source.size(); i++) {
                        RealmQuery<UserProfile5> query = temp.where();
                        query.a(phoneKey, source.get(i).getPhone());

                        UserProfile5 found = query.b();
                        if (found == null) {
                            Babbler contactNumber = source.get(i);
                            UserProfile5 newItem = new UserProfile5();
                            newItem.setUserId(contactNumber.getUserId());
                            newItem.setFullName(contactNumber.getName());
                            newItem.setCountryCode(contactNumber.getCountryCode());
                            newItem.setStatus(contactNumber.getStatus());
                            newItem.setPhone(contactNumber.getPhone());
                            newItem.setProfilePic(contactNumber.getProfileImage());
                            newItem.setAbout(contactNumber.getAbout());
                            newItem.setIsInvited(contactNumber.getRegistered());
                            modifiedItems.add(newItem);
                        } else {
                            Babbler contactNumber = source.get(i);
                            found.setUserId(contactNumber.getUserId());
                            found.setFullName(contactNumber.getName());
                            found.setCountryCode(contactNumber.getCountryCode());
                            found.setStatus(contactNumber.getStatus());
                            found.setPhone(contactNumber.getPhone());
                            found.setProfilePic(contactNumber.getProfileImage());
                            found.setAbout(contactNumber.getAbout());
                            found.setIsInvited(contactNumber.getRegistered());
                        }
                    }
                    realm.a(modifiedItems);
                }
            });
        }
    }

    /**
     * Sets a group's member ids (the included users of a group notice), as updateConversationTitle3
     * does. Expects a conversation with this id to exist, because the value is set on the lookup
     * result without a null check.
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
                    conversation[0].setFriendId(name);
                }
            });
        }

        return conversation[0];
    }

    /**
     * Maps the message with this message_id into a ConversationMessage2 with a nested
     * ChatMessage2, using the message's direct getters rather than the fetch methods. With no
     * match the empty ConversationMessage2 is returned; a non-numeric message id is printed and
     * the other fields are still copied.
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
                        try {
                            details.setMessageId(Integer.parseInt(record.getMessageId()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        details.setConversationId(record.getConversationId());
                        details.setTags(record.getTags());
                        details.setIsMine(record.getIsMine());
                        details.setSenderId(record.getSenderId());

                        details.setIsSend(record.getDeliveryStatus());

                        details.setStatus(convertToRecords(record.getRecipientIds()));

                        ChatMessage2 rawMessage = new ChatMessage2();


                        rawMessage.setMessage(record.getMessageText());
                        rawMessage.setFriendId(record.getReceiverId());
                        rawMessage.setFullName(record.getSenderName());
                        rawMessage.setUserId(record.getSenderId());
                        rawMessage.setRecordId(record.getId());
                        rawMessage.setMessageType(record.getMessageType());
                        rawMessage.setMedia(record.getMediaUrl());
                        rawMessage.setMediaLocal(record.getLocalPath());
                        rawMessage.setMediaThumbnailLocal(record.getThumbnailLocalPath());
                        rawMessage.setCaption(record.getCaption());
                        rawMessage.setMediaThumbnail(record.getThumbnailUrl());
                        rawMessage.setMessageTime(record.getMessageTime());
                        rawMessage.setMediaDocumentName(record.getFileName());
                        // If getFileSize returns a null object, String.valueOf stores the
                        // four-letter text null rather than a null.
                        rawMessage.setMediaSize(String.valueOf(record.getFileSize()));
                        rawMessage.setReplyId(record.getReplyToId());
                        rawMessage.setIsForwarded(String.valueOf(record.getForwarded()));
                        rawMessage.setReplyMessage(record.getReplyText());
                        rawMessage.setReplyName(record.getReplySenderName());
                        rawMessage.setContact(record.fetchContact());
                        rawMessage.setContactNumber(record.getContactNumber());
                        rawMessage.setLocationAddress(record.getAddress());
                        rawMessage.setLatitude(record.getLatitude());
                        rawMessage.setLongitude(record.getLongitude());
                        rawMessage.setDownloadProgress(record.getDownloadProgress());
                        rawMessage.setUploadingProgress(record.getUploadProgress());
                        rawMessage.setMediaDocumentType(record.getMimeType());
                        rawMessage.setMediaDuration(record.getMediaDuration());
                        rawMessage.setMediaWidth(record.getMediaWidth());
                        rawMessage.setMediaHeight(record.getMediaHeight());
                        rawMessage.setStickerId(record.getStickerId());
                        rawMessage.setStickerLink(record.getStickerUrl());
                        rawMessage.setLinkUrl(record.getLinkUrl());
                        rawMessage.setLinkTitle(record.getLinkTitle());

                        rawMessage.setLinkDescription(record.getLinkDescription());
                        rawMessage.setLinkImage(record.getLinkImage());
                        rawMessage.setEditedTime(record.getEditedTime());
                        rawMessage.setDeletedBy(record.getDeletedFor());
                        rawMessage.setStarred(record.getStarred());
                        rawMessage.setPinned(record.getPinned());
                        rawMessage.setForwardedMessage(record.getForwardedFrom());
                        // The receipt lists go onto the outer details object, not onto rawMessage.
                        details.setReadBy(record.getSeenBy());
                        details.setDeliveredTo(record.getDeliveredTo());
                        rawMessage.setStatusText(record.getStatusText());
                        rawMessage.setConversationId(record.getGroupId());
                        rawMessage.setConversationName(record.getGroupName());
                        rawMessage.setConversationImage(record.getGroupImage());
                        rawMessage.setAdminId(record.getGroupAdminId());
                        rawMessage.setThreadId(record.getThreadId());
                        rawMessage.setReactionEmoji(record.getReactionEmoji());
                        rawMessage.setReactionUserId(record.getReactionUserId());
                        rawMessage.setReactionCount(record.getReactionCount());
                        rawMessage.setReactionTime(record.getReactionTime());
                        rawMessage.setIncludedUsers(record.getMentionIds());
                        rawMessage.setExtraData(record.getExtraData());
                        details.setMessage(rawMessage);

                    }
                }
            });
        }

        return details;
    }

    /**
     * Returns the user name on the UserKey row for userId, or the empty string when none exists.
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

    /**
     * Calls U3 on the PasscodeSettings row that b() yields, if any; loadFirstProfile reads the
     * same table.
     */
    public void deleteFirstCachedItem() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    PasscodeSettings options = (PasscodeSettings) realm.where(PasscodeSettings.class).b();
                    if (options != null) {
                        options.U3();
                    }
                }
            });
        }
    }


    /**
     * Matches UserSummary on the literal column name id and calls U3 when a row is found.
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
     * Matches by message_id, unlike the Integer overload which matches _id, and sets the text
     * through setMessageText; a missing message is skipped.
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
     * Matches each Participant against UserDetails by user id: found rows have every field
     * overwritten, new ones are gathered and passed to a. The callback is handed to b.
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
     * Uses the shared realm field and closes it in finally; returns what a gives for the lookup
     * result by message_id.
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
     * Adds tag to the message's comma-separated tags unless it is already listed: NONE or empty
     * becomes just the tag, a,b plus c gives a,b,c, and a,b plus b is left alone. Returns the
     * message from the lookup, or null when none matches.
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
                        if (!result[0].getTags().equals("NONE") && !result[0].getTags().equals("")) {
                            String[] existingTags = result[0].getTags().split(",");
                            boolean isMatch = false;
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
     * Sets the subtitle and returns the lookup result; a conversation with this id must exist,
     * since the setter is called without a null check.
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
     * Returns the StickerPack from the id lookup; the initial new StickerPack is replaced by the
     * lookup result whether or not a pack matches.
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

    /**
     * c is called on every RealmChatMessage result; the local media files that markMessageDeleted
     * removes from disk are not handled here.
     */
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
     * Stores a batch of messages asynchronously: each record is matched by server message id, then
     * by local id, and is either stored as new under the next local id or stored over the match
     * while keeping that row's local-only state. A ChatListChangedEvent is posted after the batch
     * commits; errors are ignored. The Realm is closed in finally.
     */
    public void upsertMessages(List<RealmChatMessage> records) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (int i = 0; i < records.size(); i++) {
                        RealmChatMessage record = records.get(i);
                        RealmChatMessage presentRecord = null;
                        // look the record up by its server message id first, then by its local id
                        if (record != null && record.getMessageId() != null && !record.getMessageId().equals("-1") && !record.getMessageId().equals("")) {
                            RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
                            query.a(messageIdColumn, record.getMessageId());
                            presentRecord = query.b();
                        }
                        // A local id of -1 means none; a record with neither id goes straight to
                        // the new-record path.
                        if (presentRecord == null && record != null && -1 != (record.getId())) {
                            RealmQuery<RealmChatMessage> query = realm.where(RealmChatMessage.class);
                            query.a(idColumn, record.getId());
                            presentRecord = query.b();
                        }
                        if (presentRecord == null) {
                            // new record: next local id is one above the current highest
                            Number currentIdNum = realm.where(RealmChatMessage.class).a(idColumn);
                            int nextId;
                            // e.g. 41 gives nextId 42; null, 0 or a negative value gives 1.
                            if (currentIdNum == null || Integer.parseInt(currentIdNum.toString()) <= 0) {
                                nextId = 1;
                            } else {
                                nextId = currentIdNum.intValue() + 1;
                            }

                            record.setId(nextId);
                            record.setId(nextId);
                            // getIsMine must be non-null; a record with isMine 1 is stored with
                            // isRead 1, any other value with isRead 0.
                            if (record.getIsMine().equals("1")) {

                                record.setIsRead("1");
                                record.setIsRead("1");

                            } else {

                                record.setIsRead("0");
                                record.setIsRead("0");
                            }




                            if (nextId > 0) {
                                realm.b(record);
                            }
                        } else {
                            // existing record: keep its locally stored state, then store the record over it
                            record.setId(presentRecord.getId());
                            record.setLocalPath(presentRecord.getLocalPath());
                            record.setThumbnailLocalPath(presentRecord.getThumbnailLocalPath());
                            record.setDownloadState(presentRecord.getDownloadState());
                            record.setUploadState(presentRecord.getUploadState());
                            record.setDeliveryStatus(presentRecord.getDeliveryStatus());
                            record.updateStatusList(presentRecord.fetchStatusList());
                            // The progress and duration copies run in their own try, so a failure
                            // there is printed and the record is still stored.
                            try {
                                record.setDownloadProgress(presentRecord.getDownloadProgress());
                                record.setUploadProgress(presentRecord.getUploadProgress());
                                record.setMediaDuration(presentRecord.getMediaDuration());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            realm.b(record);
                        }
                    }
                }
            }, () -> EventBus.getDefault().post(new ChatListChangedEvent()), error -> {
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Matches UserProfile3 on user_id rather than an id column, and returns true when a row was
     * found and U3 called on it.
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
     * Sets the status and returns the lookup result; a conversation with this id must exist, since
     * the setter is called without a null check.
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

    /**
     * Parses userId with Integer.parseInt, so non-numeric text throws NumberFormatException;
     * returns null when no account matches, otherwise what a gives for it.
     */
    public UserAccount getUserById(String userId) {
        try (Realm realm = MyApplication.getRealm()) {
            RealmQuery<UserAccount> query = realm.c(UserAccount.class);
            query.a(userIdColumn, Integer.parseInt(userId));
            UserAccount account = query.b();
            return account == null ? null : realm.a(account);
        }
    }

    /**
     * Same body as clearAllRecords: c is called on the results for all UserProfile5 rows.
     */
    public void deleteAllRecords() {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserProfile5> lists = realm1.c(UserProfile5.class).a();
                if (lists != null)
                    lists.c();
            });
        }
    }

    /**
     * Writes pid as the babbler privacy value on the UserProfile4 row from d(); nothing is
     * removed, and the row must exist.
     */
    public void deleteEntryById (int pid) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setBabblerPrivacy(pid);
            });
        }
    }

    /**
     * Passes the whole account list to realm1.a in one callback.
     */
    public void saveUsers(List<UserAccount> baccnts) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> realm1.a(baccnts));
        }
    }
    /**
     * Matches StickerPack on idFieldName and returns true when a pack was found and U3 called on
     * it.
     */
    public boolean deleteTopicById(Integer cid) {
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

    /**
     * Writes the text through setFriendId, like updateConversationTitle2, and needs a conversation
     * with this id to exist.
     */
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

    /**
     * Returns a model Conversation whose position holds the stored archive flag; a missing
     * conversation gives the initial empty object.
     */
    public com.weldatro.model.Conversation getConversationDetail(Integer conversationId) {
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

    /**
     * Returns the account's encrypted key, not a name, or the empty string when the account or key
     * is absent; usrId must be numeric.
     */
    public String getUserName(String usrId) {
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
                RealmResults<UserProfile5> lists = realm1.c(UserProfile5.class).a();
                if (lists != null)
                    lists.c();
            });
        }
    }

    /**
     * Writes flg through setIsPrivate on the UserProfile4 row from d(), which must exist.
     */
    public void updateItemFlag(int flg) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setIsPrivate(flg);
            });
        }
    }

    /**
     * Both matched contacts, updated in place, and new InvitedContact objects go into
     * otherContacts, so every input contact is passed to a, unlike saveContacts which passes only
     * new ones. babblers must be non-null.
     */
    public void saveContactList(List<Babbler> babblers) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {

                RealmResults<InvitedContact> realmResults = realm1.c(InvitedContact.class).a();
                List<InvitedContact> otherContacts = new ArrayList<>();

                for (int i = 0; i < babblers.size(); i++) {
                    RealmQuery<InvitedContact> query = realmResults.k();
                    query.a(phoneKey, babblers.get(i).getPhone());
                    InvitedContact contact = query.b();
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

    /**
     * Writes the picture through setConversationImage and returns the lookup result; the
     * conversation must exist.
     */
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

    /**
     * Returns an empty UserDeviceInfo when no account has this user id; otherwise copies stream
     * id, display name, picture, device token and type, user id and VoIP token. userId must be
     * numeric.
     */
    public UserDeviceInfo buildUserInfo(String userId) {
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

    /**
     * Returns the temp id of the message with this local _id, not its text, or the empty string
     * when none matches.
     */
    public String getMessageText(Integer cmid) {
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

    /**
     * c is called on the results for all UserDetails rows, the table saveConversationsList fills
     * and listDataItems reads.
     */
    public void deleteAllSecondaryRecords() {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserDetails> realmResults = realm1.c(UserDetails.class).a();
                realmResults.c();
            });
        }
    }

    /**
     * Writes status through setLastSeen on the UserProfile4 row from d(), which must exist.
     */
    public void updateItemStatus(int status) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 pm = realm1.c(UserProfile4.class).a().d();
                pm.setLastSeen(status);
            });
        }
    }

    /**
     * Each message_id is looked up on its own inside one callback; ids with no message are
     * skipped.
     */
    public void deleteMessagesByIds(List<String> messageList) {
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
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

    /**
     * Writes the value through setAdminId when the conversation exists; exceptions are printed
     * inside the callback, and the lookup result is returned.
     */
    public Conversation updateConversationTitleSafely(int conversationId, String conversationTitle) {
        Conversation[] conversation = {new Conversation()};
        try (Realm realm = MyApplication.getRealm()) {
            realm.b(realm1 -> {
                try {
                    RealmQuery<Conversation> query = realm1.c(Conversation.class);
                    query.a(conversationIdColumn, conversationId);
                    conversation[0] = query.b();
                    if (conversation[0] != null) {
                        conversation[0].setAdminId(conversationTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        return conversation[0];
    }



    /**
     * Splits the comma list and adds one user_id condition per entry, calling c on the query after
     * each condition except the one at the last index; entries equal to null or empty are skipped.
     * Example: 4,9 adds condition 4, c, then condition 9. A null usersIds adds no condition before
     * a. An entry that is not a number throws NumberFormatException.
     */
    public List<UserAccount> getUsersByIds(String usersIds) {
        List<UserAccount>[] bbUsers = new List[]{new ArrayList<>()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                List<String> ids = new ArrayList<>();
                if (usersIds != null) {
                    List<String> usrsIds = Arrays.asList(usersIds.split(","));
                    ids = usrsIds;
                }
                RealmQuery<UserAccount> bbUserQuery = realm1.c(UserAccount.class);
                for (int i = 0; i < ids.size(); i++) {
                    if (!ids.get(i).equals("null") && !ids.get(i).equals("")) {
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

    /**
     * c is called on the results for all StickerPack rows, the table saveFriend and getCachedItems
     * use.
     */
    public void deleteAllEntries() {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<StickerPack> realmResults = realm1.c(StickerPack.class).a();
                realmResults.c();
            });
        }
    }

    /**
     * Writes count through setOnlineStatus on the UserProfile4 row from d(), which must exist.
     */
    public void setItemCount(int count) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setOnlineStatus(count);
            });
        }
    }

    /**
     * Writes result through setIsEnabled on the UserProfile4 row from d(), which must exist.
     */
    public void updateItemIdentifier(Integer result){
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setIsEnabled(result);
            });
        }
    }

    /**
     * Sets readBy on each receipt's conversation; conversation ids are parsed with
     * Integer.parseInt and missing conversations are skipped. The callback goes to b.
     */
    public void updateConversationTitles(List<ReadReceipt2> receipt2s) {
        Conversation[] conversation = {new Conversation()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.b(realm1 -> {
                for (int i = 0; i < receipt2s.size(); i++) {
                    RealmQuery<Conversation> query = realm1.c(Conversation.class);
                    query.a(conversationIdColumn, Integer.parseInt(receipt2s.get(i).getConversationId()));
                    conversation[0] = query.b();
                    if (conversation[0] != null) {
                        conversation[0].setReadBy(receipt2s.get(i).getReadBy());
                    }
                }
            });
        }
    }

    /**
     * For each receipt, appends its reader to the message's read-by list unless already listed:
     * stored 2,4 plus 6 gives 2,4,6, plus 4 leaves 2,4, and NONE or empty becomes just the reader.
     * Returns the message looked up for the last receipt, or the initial new object for an empty
     * list.
     */
    public RealmChatMessage appendMessageRecipients(List<ReadReceipt> receipts) {
        RealmChatMessage[] realmChatMessage = {new RealmChatMessage()};
        try(Realm realm = MyApplication.getRealm()) {
            realm.b(realm1 -> {
                for (int i = 0; i < receipts.size(); i++) {
                    RealmQuery<RealmChatMessage> query = realm1.c(RealmChatMessage.class);
                    query.a(messageIdColumn, receipts.get(i).getMessageId());
                    realmChatMessage[0] = query.b();
                    if (realmChatMessage[0] != null) {
                        if (!realmChatMessage[0].fetchReadBy().equals("NONE") && !realmChatMessage[0].fetchReadBy().equals("")) {
                            int countOfUserExists = 0;
                            String[] usrsToDemonstrateAppend = realmChatMessage[0].fetchReadBy().split(",");
                            for (int j = 0; j < usrsToDemonstrateAppend.length; j++) {
                                if (usrsToDemonstrateAppend[j].equals(receipts.get(i).getReadBy()))
                                    countOfUserExists = 1;
                            }
                            if (countOfUserExists == 0) {
                                String usrsAppend = realmChatMessage[0].fetchReadBy() + "," + receipts.get(i).getReadBy();
                                realmChatMessage[0].updateReadBy(usrsAppend);
                            }
                        } else
                            realmChatMessage[0].updateReadBy(receipts.get(i).getReadBy());
                    }
                }

            });
        }
        return realmChatMessage[0];
    }

    /**
     * Writes the title through setConversationName and returns the lookup result; the conversation
     * must exist.
     */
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

    /**
     * Builds UserDevice records for the accounts whose user ids appear in the comma list, chaining
     * conditions the same way as getUsersByIds; a null or empty list returns an empty result.
     */
    public List<UserDevice> getConversationList(String usersIds) {
        List<UserDevice> userDevices = new ArrayList<>();
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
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
                        device.setDeviceTokenVoip(((account.getDeviceTokenVoip() != null) &&
                                !account.getDeviceTokenVoip().equals("")) ?
                                     account.getDeviceTokenVoip() :  account.getDeviceToken());
                        userDevices.add(device);
                    }
                }
            });
        }
        return userDevices;
    }

    /**
     * c is called on the results for all UserAccount rows.
     */
    public void deleteAllUserRecords() {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                RealmResults<UserAccount> realmResults = realm1.c(UserAccount.class).a();
                realmResults.c();
            });
        }
    }

    /**
     * Writes rRipt through setReadReceipt on the UserProfile4 row from d(), which must exist.
     */
    public void updateItemState(int rRipt) {
        try(Realm realm = MyApplication.getRealm()) {
            realm.a(realm1 -> {
                UserProfile4 ls = realm1.c(UserProfile4.class).a().d();
                ls.setReadReceipt(rRipt);
            });
        }
    }

    /**
     * Sets the stream id on the UserProfile4 row from d() when it exists. The catch rethrows
     * unchanged; the finally clause closes the Realm on both paths.
     */
    public void updateFirst(Integer streamId) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                UserProfile4 mySession = db.c(UserProfile4.class).a().d();
                if (mySession != null) {
                    mySession.setStreamId(streamId);
                }
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Writes name through setSubAdmins and returns the lookup result; the conversation must exist,
     * since the setter is called without a null check.
     */
    public Conversation setConversationName(int conversationId,String name) {
        final Conversation[] obj = {new Conversation()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmQuery<Conversation> query = db.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conversation = query.b();
                obj[0] = conversation;
                conversation.setSubAdmins(name);
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return obj[0];
    }

    /**
     * Stores the ids of the members who left the group and returns the updated conversation, or
     * null when no conversation has this id.
     */
    public Conversation updateExitedBy(int conversationId, String exitedBy) {
        final Conversation[] obj = {null};
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(db -> {
                RealmQuery<Conversation> query = db.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conversation = query.b();
                if (conversation != null) {
                    conversation.setExitedBy(exitedBy);
                    obj[0] = db.a(conversation);
                }
            });
        }
        return obj[0];
    }

    /**
     * Stores the ids of the members removed from the group (the conversation's deleted_by) and
     * returns the updated conversation, or null when no conversation has this id.
     */
    public Conversation updateDeletedBy(int conversationId, String deletedBy) {
        final Conversation[] obj = {null};
        try (Realm realm = MyApplication.getRealm()) {
            realm.a(db -> {
                RealmQuery<Conversation> query = db.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conversation = query.b();
                if (conversation != null) {
                    conversation.setDeletedBy(deletedBy);
                    obj[0] = db.a(conversation);
                }
            });
        }
        return obj[0];
    }


    /**
     * Copies the StoreItem2 with this item id into the StoreItem created up front; with no match
     * that empty StoreItem is returned.
     */
    public StoreItem loadItem(String itemId) {
        final StoreItem[] obj = {new StoreItem()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmQuery<StoreItem2> query = db.c(StoreItem2.class).a().k();
                query.a(itemIdColumn, itemId);
                StoreItem2 invitedContact = query.b();
                if(invitedContact != null) {
                    obj[0].setDescription(invitedContact.getDescription());
                    obj[0].setImage(invitedContact.getImage());
                    obj[0].setName(invitedContact.getName());
                    obj[0].setItemId(invitedContact.getItemId());
                    obj[0].setPrice(invitedContact.getPrice());
                    obj[0].setStoreId(invitedContact.getStoreId());
                    obj[0].setQuantity(invitedContact.getQuantity());
                    obj[0].setSelected(invitedContact.getIsSelected());
                }
            });

        }catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return obj[0];
    }


    /**
     * c is called on the results for all UserProfile3 rows, the table saveLoginData2 fills and
     * getLoginDataList reads.
     */
    public void clearRecords() {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                db.c(UserProfile3.class).a().c();
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Writes the streamId argument through setRewarded on the UserProfile4 row from d(), which
     * must exist.
     */
    public void updateFirstNumber(int streamId) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                UserProfile4 mySession = db.c(UserProfile4.class).a().d();
                mySession.setRewarded(streamId);
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * c is called on the results for all InvitedContact rows, the table saveContactList fills.
     */
    public void clearStoredItems() {
            Realm realm = null;
            try {
                realm = MyApplication.getRealm();
                realm.a(db -> {
                    RealmResults<InvitedContact> contacts = db.c(InvitedContact.class).a();
                    if(contacts != null) {
                        contacts.c();
                    }
                });
            } catch (Throwable e) {
                throw e;
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

    /**
     * appLanguage becomes both the app language and the chat language; the row from d() must
     * exist.
     */
    public void updateFirstText(int appLanguageId,String appLanguage) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                UserProfile4 mySession = db.c(UserProfile4.class).a().d();
                mySession.setAppLanguage(appLanguage);
                mySession.setChatLanguage(appLanguage);
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Writes bio through setBio on the UserProfile4 row from d(), which must exist.
     */
    public void setFirstField(String bio) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                UserProfile4 mySession = db.c(UserProfile4.class).a().d();
                mySession.setBio(bio);
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * c is called on the results for all UserProfile4 rows, the same table the profile readers and
     * setters in this class use.
     */
    public void clearEntries() {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserProfile4> contacts = db.c(UserProfile4.class).a();
                if(contacts != null) {
                    contacts.c();
                }
            });
        } catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Sets the chat language on the UserAccount with this user id; a missing account is skipped.
     */
    public void setUserValue(int userId, String chatLanguage) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmQuery<UserAccount> query = db.c(UserAccount.class).a().k();
                query.a(userIdColumn, userId);
                UserAccount userAccount = query.b();
                if(userAccount != null) {
                    userAccount.setChatLanguage(chatLanguage);
                }
            });
        }  catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Writes emailAddress through setEmail on the UserProfile4 row from d(), which must exist.
     */
    public void setFirstFlag(String emailAddress) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                UserProfile4 mySession = db.c(UserProfile4.class).a().d();
                mySession.setEmail(emailAddress);
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Maps every UserProfile5 row into a Babbler, including status, email and the invited flag.
     */
    public List<Babbler> listEntries() {
        final List<Babbler> b = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserProfile5> invitedContacts = db.c(UserProfile5.class).a();
                for (int i = 0 ; i<invitedContacts.size(); i++) {
                    Babbler babbler = new Babbler();
                    UserProfile5 invitedContact = invitedContacts.get(i);
                    babbler.setUserId(invitedContact.getUserId());
                    babbler.setProfilePic(invitedContact.getProfilePic());
                    babbler.setFullName(invitedContact.getFullName());
                    babbler.setUserName(invitedContact.getUserName());
                    babbler.setPhone(invitedContact.getPhone());
                    babbler.setEmail(invitedContact.getEmail());
                    babbler.setStatus(invitedContact.getStatus());
                    babbler.setCountryCode(invitedContact.getCountryCode());
                    babbler.setIsInvited(invitedContact.getIsInvited());
                    b.add(babbler);
                }
            });
        }  catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return b;
    }

    /**
     * Sets the key on the UserAccount with this user id only when uniqueKey is neither null nor
     * empty.
     */
    public void updateUserName(int userId, String uniqueKey) {
            Realm realm = null;
            try {
                realm = MyApplication.getRealm();
                realm.a(db -> {
                    RealmQuery<UserAccount> query = db.c(UserAccount.class).a().k();
                    query.a(userIdColumn, userId);
                    UserAccount userAccount = query.b();
                    if (userAccount != null && uniqueKey != null && !uniqueKey.equals("")) {
                        userAccount.setKey(uniqueKey);
                    }
                });
            } catch (Throwable e) {
                throw e;
            }finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }

    /**
     * Writes tags through setUserInterest on the UserProfile4 row from d(), which must exist.
     */
    public void setFirstTag(String tags) {
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                UserProfile4 mySession = db.c(UserProfile4.class).a().d();
                mySession.setUserInterest(tags);
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * All Conversation rows are copied into an ArrayList and given to c, with no filter or sort.
     */
    public List<Conversation> listConversations() {
        final List<Conversation>[] arrayList = new List[]{new ArrayList<>()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            arrayList[0] = realm.c(new ArrayList<Conversation>(realm.c(Conversation.class).a()));

        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return arrayList[0];
    }

    /**
     * Same mapping as listEntries but from UserProfile5, and it also carries the saved phone;
     * status and email are not copied.
     */
    public List<Babbler> listAltItems() {
        final List<Babbler> b = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserProfile5> invitedContacts = db.c(UserProfile5.class).a();
                for (int i = 0 ; i<invitedContacts.size(); i++) {
                    Babbler babbler = new Babbler();
                    UserProfile5 invitedContact = invitedContacts.get(i);
                    babbler.setUserId(invitedContact.getUserId());
                    babbler.setProfilePic(invitedContact.getProfilePic());
                    babbler.setFullName(invitedContact.getFullName());
                    babbler.setUserName(invitedContact.getUserName());
                    babbler.setPhone(invitedContact.getPhone());
                    babbler.setSavedPhone(invitedContact.getSavedPhone());
                    babbler.setCountryCode(invitedContact.getCountryCode());
                    babbler.setIsInvited(invitedContact.getIsInvited());
                    b.add(babbler);
                }
            });

        }  catch (Throwable e) {
            throw e;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return b;
    }

    /**
     * Takes the first PasscodeSettings row. With no row, a default PasscodeSettings is returned,
     * never null.
     */
    public PasscodeSettings loadFirstProfile() {
        final PasscodeSettings[] passcodeSettings = {new PasscodeSettings()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                PasscodeSettings mySession = db.c(PasscodeSettings.class).b();
                if (mySession != null) {
                    // Fields go into the PasscodeSettings made with new at the start, so the
                    // caller receives that object rather than the row.
                    PasscodeSettings appLockSettings = passcodeSettings[0];
                    appLockSettings.setUserId(mySession.getUserId());
                    appLockSettings.setWholeAppLocked(mySession.getWholeAppLocked());
                    appLockSettings.setArchivedChatsLocked(mySession.getArchivedChatsLocked());
                    appLockSettings.setPasscodeEnabled(mySession.getPasscodeEnabled());
                    appLockSettings.setBiometricsEnabled(mySession.getBiometricsEnabled());
                    appLockSettings.setFrequencySelected(mySession.getFrequencySelected());
                    appLockSettings.setPassCode(mySession.getPassCode());
                    appLockSettings.setLastAppUnlockedTime(mySession.getLastAppUnlockedTime());
                }
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return passcodeSettings[0];
    }

    /**
     * Archive flag 1 with no ordering, unlike getArchivedConversations; the copy goes through c.
     */
    public List<Conversation> listArchivedConversations() {
        final List<Conversation>[] arrayList = new List[]{new ArrayList<>()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            RealmQuery<Conversation> query = realm.c(Conversation.class);
            query.a(archiveFlagField, 1);
            RealmResults<Conversation> realmConversations = query.a();
            arrayList[0] = realm.c(new ArrayList<Conversation>(realmConversations));
        } catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return arrayList[0];
    }

    /**
     * Maps every StarUser row into a BabblerProfile, the inverse of the mapping in saveItems.
     */
    public ArrayList<BabblerProfile> listDetailItems() {
        ArrayList<BabblerProfile> babblerProfiles = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<StarUser> relatedProfiles = db.c(StarUser.class).a();
                for (int i = 0 ; i<relatedProfiles.size(); i++) {
                    StarUser starUser = relatedProfiles.get(i);
                    BabblerProfile babblerProfile = new BabblerProfile();
                    babblerProfile.setFullName(starUser.getFullname());
                    babblerProfile.setUserId(starUser.getId());
                    babblerProfile.setIsVerified(starUser.getVerified());
                    babblerProfile.setStarLevel(starUser.getStarLevel());
                    babblerProfile.setStarLevelImage(starUser.getStarLevelImage());
                    babblerProfile.setUsername(starUser.getUsername());
                    babblerProfile.setProfilePic(starUser.getProfilePic());
                    babblerProfile.setCountry(starUser.getCountry());
                    babblerProfiles.add(babblerProfile);
                }
            });

        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return babblerProfiles;
    }

    /**
     * Collects messages whose downloading_status is the text 1 into a RealmList created outside
     * the callback; a is called with message_id on the results before addAll.
     */
    public RealmList<RealmChatMessage> loadDownloadingMessages() {
        RealmList<RealmChatMessage> realmList = new RealmList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmQuery<RealmChatMessage> query = db.c(RealmChatMessage.class).a().k();
                query.a(downloadingStatusKey, "1");
                RealmResults<RealmChatMessage> messages = query.a();
                messages.a(messageIdColumn);
                realmList.addAll(messages);
            });
        } catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return realmList;
    }

    /**
     * Collects messages whose uploading_status is the text 1, mapping each in its own try so a bad
     * row is skipped. Unlike getMessagesByConversation it also carries created time, uploading
     * status, encrypted texts, the forwarded flag and reply fields.
     */
    public List<ConversationMessage2> listUploadingMessages() {
        List<ConversationMessage2> messages = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.b(db -> {
                RealmQuery<RealmChatMessage> query = db.c(RealmChatMessage.class).a().k();
                query.a(uploadingStatusColumn, "1");
                RealmResults<RealmChatMessage> realmMessages = query.a();
                realmMessages.a(messageIdColumn);
                for (int i = 0 ; i<realmMessages.size(); i++) {
                    try {
                        ConversationMessage2 message = new ConversationMessage2();
                        RealmChatMessage rM = realmMessages.get(i);
                        message.setMessageId(Integer.parseInt(rM.fetchMessageId()));
                        message.setDeliveredTo(rM.fetchDeliveredTo());
                        message.setReadBy(rM.fetchReadBy());
                        message.setIsSend(rM.fetchIsSend());
                        message.setCreatedAt(rM.fetchCreatedAt());
                        message.setUploadingStatus(rM.fetchUploadingStatus());
                        message.setStatus(convertToRecords(rM.fetchStatusList()));
                        ChatMessage2 chatMessage2 = new ChatMessage2();
                        chatMessage2.setTranslationType(rM.fetchFilePath());
                        chatMessage2.setSourceTrLanguage(rM.fetchSourceTrLanguage());
                        chatMessage2.setTargetTrLanguage(rM.fetchTargetTrLanguage());
                        chatMessage2.setRecordId(rM.fetchServerId());
                        chatMessage2.setCreatedAt(rM.fetchCreatedAt());
                        chatMessage2.setMediaThumbnailLocal(rM.fetchMediaThumbnailLocal());
                        chatMessage2.setMediaLocal(rM.fetchMediaLocal());
                        chatMessage2.setMessage(rM.fetchMessage());
                        chatMessage2.setTrMessage(rM.fetchTrMessage());
                        chatMessage2.setLanguage(rM.fetchLanguage());
                        chatMessage2.setTrLanguage(rM.fetchTrLanguage());
                        chatMessage2.setTranslatedBy(rM.fetchTranslatedBy());
                        chatMessage2.setIsTranslated(rM.fetchIsTranslated());
                        chatMessage2.setUserId(String.valueOf(rM.fetchUserId()));
                        chatMessage2.setFriendId(rM.fetchFriendId());
                        chatMessage2.setConversationId(String.valueOf(rM.fetchConversationId()));
                        chatMessage2.setFullName(rM.fetchEncodedFullName());
                        chatMessage2.setProfilePic(rM.fetchProfilePic());
                        chatMessage2.setConversationName(rM.fetchConversationName());
                        chatMessage2.setConversationImage(rM.fetchConversationImage());
                        chatMessage2.setIsGroup(rM.fetchIsGroup());
                        chatMessage2.setMessageTime(rM.fetchMessageTime());
                        chatMessage2.setMessageType(rM.fetchMessageType());
                        chatMessage2.setMedia(rM.fetchMedia());
                        chatMessage2.setMediaCompressed(rM.fetchMediaCompressed());
                        chatMessage2.setMediaType(rM.fetchMediaType());
                        chatMessage2.setMediaThumbnail(rM.fetchMediaThumbnail());
                        chatMessage2.setMediaDocumentName(rM.fetchMediaDocumentName());
                        chatMessage2.setMediaDocumentType(rM.fetchMediaDocumentType());
                        chatMessage2.setReplyId(rM.fetchReplyId());
                        chatMessage2.setTempId(rM.fetchTempId());
                        chatMessage2.setMediaSize(rM.fetchMediaSize());
                        chatMessage2.setMediaDuration(rM.fetchMediaDuration());
                        chatMessage2.setAction(rM.fetchAction());
                        chatMessage2.setActionDoneBy(rM.fetchActionDoneBy());
                        chatMessage2.setActionDoneOn(rM.fetchActionDoneOn());
                        chatMessage2.setExitedBy(rM.fetchExitedBy());
                        chatMessage2.setDeletedBy(rM.fetchDeletedBy());
                        chatMessage2.setDescription(rM.fetchDescription());
                        chatMessage2.setAdminId(rM.fetchAdminId());
                        chatMessage2.setSubAdmins(rM.fetchSubAdmins());
                        chatMessage2.setChatLanguage(rM.fetchChatLanguage());
                        chatMessage2.setMessageReadReceipt(rM.fetchReadReceipt());
                        chatMessage2.setLatitude(rM.fetchLatitude());
                        chatMessage2.setLongitude(rM.fetchLongitude());
                        chatMessage2.setLocationName(rM.fetchLocationName());
                        chatMessage2.setLocationAddress(rM.fetchLocationAddress());
                        chatMessage2.setMediaHeight(rM.fetchMediaHeight());
                        chatMessage2.setTrLocationName(rM.fetchTrLocationName());
                        chatMessage2.setKey(rM.fetchKey());
                        chatMessage2.setContact(rM.fetchContact());
                        chatMessage2.setEncryptedMessage(rM.fetchEncryptedMessage());
                        chatMessage2.setEncryptedTranslatedMessage(rM.fetchEncryptedTranslatedMessage());
                        chatMessage2.setIsForwarded(rM.fetchIsForwarded());
                        chatMessage2.setReplyName(rM.fetchReplyName());
                        chatMessage2.setReplyMediaType(rM.fetchReplyMediaType());
                        chatMessage2.setReplyMessage(rM.fetchReplyMessage());
                        chatMessage2.setStickerId(rM.fetchStickerId());
                        chatMessage2.setStickerLink(rM.fetchStickerLink());
                        chatMessage2.setStickerName(rM.fetchStickerName());
                        chatMessage2.setStickerPackId(rM.fetchStickerPackId());
                        message.setMessage(chatMessage2);
                        messages.add(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return messages;
    }

    /**
     * Returns the token of the DeviceToken row that b() yields; with no row it reads
     * getDeviceToken from a new DeviceToken instead.
     */
    public String loadStoredValue() {
        final String[] obj = {""};

        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                DeviceToken deviceTokenModel = db.c(DeviceToken.class).b();
                if(deviceTokenModel == null) {
                    deviceTokenModel = new DeviceToken();
                }
                obj[0] = deviceTokenModel.getDeviceToken();

            });
        } catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return obj[0];
    }

    /**
     * Maps every UserDetails row into a Participant; the display name fills both full and first
     * name, and the status fills both status and online status.
     */
    public List<Participant> listDataItems() {
        List<Participant> b = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserDetails> todoItems = db.c(UserDetails.class).a();
                for (int i = 0 ; i<todoItems.size(); i++) {
                    UserDetails todoItem = todoItems.get(i);
                    Participant participent = new Participant();
                    participent.setUserId(todoItem.getUserId());
                    participent.setProfilePic(todoItem.getProfilePic());
                    participent.setProfilePicUrl(todoItem.getProfilePicUrl());
                    participent.setUserName(todoItem.getUserName());
                    participent.setFullName(todoItem.getDisplayName());
                    participent.setFirstName(todoItem.getDisplayName());
                    participent.setAppLanguage(todoItem.getAppLanguage());
                    participent.setChatLanguage(todoItem.getChatLanguage());
                    participent.setDeviceToken(todoItem.getDeviceToken());
                    participent.setDeviceType(todoItem.getDeviceType());
                    participent.setBio(todoItem.getBio());
                    participent.setStatus(todoItem.getStatus());
                    participent.setOnlineStatus(todoItem.getStatus());
                    participent.setReadReceipt(todoItem.getReadReceipt());
                    participent.setLastSeen(todoItem.getLastSeen());
                    participent.setPublicKey(todoItem.getPublicKey());
                    participent.setBlockStatus(todoItem.getBlocked());
                    participent.setPrivate(todoItem.getPrivate());
                    participent.setSelected(todoItem.getSelected());
                    participent.setCreatedOn(todoItem.getCreatedOn());
                    participent.setDeviceTokenVoip(todoItem.getDeviceTokenVoip());
                    b.add(participent);
                }
        });

        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return b;
    }

    /**
     * Maps every UserProfile2 row into a BabblerProfile; the mutual count stored by saveMessages
     * is not carried over.
     */
    public ArrayList<BabblerProfile> listMetaItems() {
        ArrayList<BabblerProfile> contacts = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserProfile2> relatedProfiles = db.c(UserProfile2.class).a();
                for (int i = 0 ; i<relatedProfiles.size(); i++) {
                    UserProfile2 relatedProfile = relatedProfiles.get(i);
                    BabblerProfile babblerProfile = new BabblerProfile();
                    babblerProfile.setFullName(relatedProfile.getFullName());
                    babblerProfile.setUserId(relatedProfile.getUserId());
                    babblerProfile.setIsVerified(relatedProfile.getIsVerified());
                    babblerProfile.setStarLevel(relatedProfile.getStarLevel());
                    babblerProfile.setStarLevelImage(relatedProfile.getStarLevelImage());
                    babblerProfile.setUsername(relatedProfile.getUsername());
                    babblerProfile.setProfilePic(relatedProfile.getProfilePic());
                    babblerProfile.setCountry(relatedProfile.getCountry());
                    contacts.add(babblerProfile);
                }
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return contacts;
    }

    /**
     * Maps every UserSummary row into a BabblerProfile with the same eight fields as
     * listMetaItems.
     */
    public ArrayList<BabblerProfile> listExtraItems() {
        ArrayList<BabblerProfile> babblerProfiles = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserSummary> relatedProfiles = db.c(UserSummary.class).a();
                for (int i = 0 ; i<relatedProfiles.size(); i++) {
                    UserSummary relatedProfile = relatedProfiles.get(i);
                    BabblerProfile babblerProfile = new BabblerProfile();
                    babblerProfile.setFullName(relatedProfile.getFullName());
                    babblerProfile.setUserId(relatedProfile.getUserId());
                    babblerProfile.setIsVerified(relatedProfile.getIsVerified());
                    babblerProfile.setStarLevel(relatedProfile.getStarLevel());
                    babblerProfile.setStarLevelImage(relatedProfile.getStarLevelImage());
                    babblerProfile.setUsername(relatedProfile.getUsername());
                    babblerProfile.setProfilePic(relatedProfile.getProfilePic());
                    babblerProfile.setCountry(relatedProfile.getCountry());
                    babblerProfiles.add(babblerProfile);
                }
            });
        }catch (Throwable e) {
            throw e;
        }finally {
            if (realm != null) {
                realm.close();
            }
        }
        return babblerProfiles;
    }
}
