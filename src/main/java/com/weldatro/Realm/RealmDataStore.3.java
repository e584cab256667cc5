package com.weldatro.Realm;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.PojoLoginData;
import com.weldatro.model.CallInfo;
import com.weldatro.model.UserSubscription;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.Card2;
import com.weldatro.model.StoreItem;
import com.weldatro.model.Store;
import com.weldatro.model.AppConfig2;

import io.realm.RealmQuery;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.g0;
import io.realm.ImportFlag;
import io.realm.Realm;

public class RealmDataStore {
    public static RealmDataStore instance;
    private Realm realm = null;
    private String idField = "id";

    private String conversationIdColumn = "conversation_id";
    private String idColumn = "_id";
    private String uploadingStatusColumn = "uploading_status";
    private String isSendColumn = "is_send";
    private String phoneKey = "phone";
    private String userIdAltColumn = "userID";
    private String itemIdColumn = "itemId";
    private String storeIdColumn = "storeId";

    public void updateVerificationStatus(final Integer emailVerified, final Integer phoneVerified, final String coinBalance, final Integer questionsVerified) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // Assumes at least one UserProfile4 row exists; with an empty table the
                // first-result call gives nothing to update and the setter calls fail. Only the
                // first stored profile is changed.
                UserProfile4 userToUpdate = transactionRealm.where(UserProfile4.class).a().d();

                // Each argument is optional: null leaves that field as stored, so callers can
                // update a single status without reading the others first.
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
     * Writes go through db.b while the other methods here use db.a, so this update does not follow
     * the same transaction call as the rest.
     */
    public void updateConversation(final Integer conversationId, final int messageId) {
        try (Realm db = MyApplication.getRealm()) {
            db.b(transactionRealm -> {
                RealmQuery<Conversation> query = transactionRealm.where(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                Conversation conversation = query.b();
                // An unknown conversation id is ignored without error.
                if (conversation != null) {
                    conversation.I(messageId);
                    conversation.F2("1");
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
                    // The maximum is read inside the same write transaction that inserts the new
                    // message, so no other write can take the same id between the read and the
                    // insert.
                    Number id = transactionRealm.where(RealmChatMessage.class).a(idColumn);
                    // The new id is one above the largest "_id" already stored, or 1 when the
                    // table is empty or the maximum is not positive; e.g. a maximum of 41 gives
                    // 42, a maximum of 0 or -3 gives 1.
                    int newId = id != null ? (Integer.parseInt(id.toString()) > 0 ? id.intValue() + 1 : 1) : 1;
                    RealmChatMessage chatObj = new RealmChatMessage();
                    chatObj.setId(newId);
                    chatObj.m3(strDate);
                    // Only the managed copy returned here may be linked to the conversation; the
                    // unmanaged chatObj stays detached from the database.
                    RealmChatMessage chatObjManaged = transactionRealm.b(chatObj, new ImportFlag[0]);
                    conversation.b(chatObjManaged);
                    conversation.y2(strDate);
                    conversation.I2(null);
                    conversation.J2(null);
                    conversation.K2(null);
                    conversation.B2("NONE");
                    conversation.L2("NONE");
                    conversation.I(-1);
                    conversation.J(0);
                    conversation.f(new RealmList<>());
                    conversation.u2(String.valueOf(userId));
                }
            });
        } catch (Exception e) {
            // Any failure here, including a failed transaction, is printed and swallowed, so
            // callers cannot tell whether the conversation was cleared.
            e.printStackTrace();
        }
    }

    public void saveDeviceToken(final String token) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                DeviceToken deviceToken = new DeviceToken();
                deviceToken.setToken(token);
                transactionRealm.b(deviceToken);
            });
        }
    }

    public void saveLoginData(final PojoLoginData userdata) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // Exceptions inside the transaction are caught and printed, so the lambda returns
                // normally and whatever was built is not stored; a null config or user data block
                // ends the save at that point.
                try {
                    UserProfile4 user = new UserProfile4();
                    int userId = userdata.getUserId();
                    user.setUserId(userId);
                    user.setEmail(userdata.getEmail());
                    user.setProfilePic(userdata.getProfilePic());
                    // Login type selects which social id field receives getSocialId(); types other
                    // than 1, 2 or 3 store no social id. getLoginType() must not be null, or the
                    // comparison throws before the profile is saved.
                    if (userdata.getLoginType().intValue() == 1) {
                        user.G2(userdata.getSocialId());
                    } else if (userdata.getLoginType().intValue() == 2) {
                        user.S2(userdata.getSocialId());
                    } else if (userdata.getLoginType().intValue() == 3) {
                        user.K2(userdata.getSocialId());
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
                    // Coin balance is set here unconditionally and again below only when non-null,
                    // so a null balance is still written by this line.
                    user.setCoinBalance(userdata.getCoinBalance());


                    /*Save AppConfig Data*/
                    user.i0(userdata.getConfig().k());
                    user.R(userdata.getConfig().a());
                    user.c0(userdata.getConfig().h());
                    user.Y(userdata.getConfig().e());
                    user.Z(userdata.getConfig().f());
                    user.a0(userdata.getConfig().g());

                    user.setForceVerify(userdata.getForce_verify());
                    user.V2(userdata.getConfig().l());
                    user.C2(userdata.getConfig().b());
                    user.P2(userdata.getConfig().j());
                    user.O2(userdata.getConfig().i());
                    user.M2(userdata.getConfig().d());
                    user.setVerificationDatetime(userdata.getVerification_datetime());

                    // Optional server fields are copied only when present, so the new profile
                    // keeps the model's default for any field the login response omits.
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
                    // A missing stream id is stored as 0 rather than left unset.
                    if (userdata.getStream_id() == null) {
                        user.setStreamId(0);
                    } else {
                        user.setStreamId(userdata.getStream_id());
                    }

                    if (userdata.getBabblerPrivacy() != null) {
                        user.setBabblerPrivacy(userdata.getBabblerPrivacy());
                    }

                    if (userdata.getConfig().c() != null) {
                        user.L2(userdata.getConfig().c());
                    }

                    if (userdata.getUserData().e() != null) {
                        user.k0(userdata.getUserData().e());
                    }

                    if (userdata.getUserData().h() != null) {
                        user.n0(userdata.getUserData().h());
                    }

                    if (userdata.getUserData().g() != null) {
                        user.m0(userdata.getUserData().g());
                    }
                    if (userdata.getUserData().i() != null) {
                        user.o0(userdata.getUserData().i());
                    }

                    if (userdata.getUserData().c() != null) {
                        user.V(userdata.getUserData().c());
                    }

                    // These three subscription values are copied even when null, unlike the
                    // neighbouring fields.
                    user.f(userdata.getUserData().f());
                    user.d(userdata.getUserData().b());
                    user.e(userdata.getUserData().d());

                    if (userdata.getUserData().j() != null) {
                        user.p0(userdata.getUserData().j());
                    }

                    if (userdata.getUserData().k() != null) {
                        user.q0(userdata.getUserData().k());
                    }

                    if (userdata.getOnlineStatus() != null) {
                        user.setOnlineStatus(userdata.getOnlineStatus());
                    }

                    if (userdata.getOnlinePlanStatus() != null) {
                        user.setOnlinePlanStatus(userdata.getOnlinePlanStatus());
                    }

                    // The profile is written as a new object built from scratch, so any field not
                    // copied above gets its default, not the value previously stored.
                    transactionRealm.b(user);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }


    public void updateUserSubscription(final UserSubscription userSubscription) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // As elsewhere, this needs a stored profile; the first UserProfile4 row is the one
                // updated.
                UserProfile4 user = transactionRealm.where(UserProfile4.class).a().d();
                // A null subscription leaves the profile untouched; a non-null one overwrites
                // every subscription field, with -1 standing for a missing optional value.
                if (userSubscription != null) {
                    user.k0(userSubscription.e());
                    user.n0(userSubscription.h());

                    if (userSubscription.g() != null) {
                        user.m0(userSubscription.g());
                    } else {
                        user.m0(-1);
                    }

                    if (userSubscription.c() != null) {
                        user.V(userSubscription.c());
                    } else {
                        user.V(-1);
                    }

                    user.f(userSubscription.f());
                    user.d(userSubscription.b());
                    user.e(userSubscription.d());

                    if (userSubscription.j() != null) {
                        user.p0(userSubscription.j());
                    } else {
                        user.p0(-1);
                    }

                    if (userSubscription.k() != null) {
                        user.q0(userSubscription.k());
                    } else {
                        user.q0(-1);
                    }
                }
            });
        }
    }

    public void saveCallInfo(final CallInfo callInfo) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                DisplayItem displayItem = new DisplayItem();
                displayItem.t2(callInfo.a());
                displayItem.u2(callInfo.b());
                displayItem.v2(callInfo.c());
                displayItem.w2(callInfo.d());
                displayItem.x2(callInfo.e());
                displayItem.y2(callInfo.f());
                displayItem.Q(callInfo.g());

                transactionRealm.b(displayItem);
            });
        }
    }

    public void saveCard(final Card2 card) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // Upsert by id: an existing card with the same id is updated in place, otherwise a
                // new one is created. A null id always creates a new card.
                RealmResults<PaymentCard> existingCards = transactionRealm.where(PaymentCard.class).a();
                PaymentCard existingCard = null;
                if (card.getId() != null) {
                    RealmQuery<PaymentCard> query = existingCards.k();
                    query.a(idField, card.getId());
                    existingCard = query.b();
                }
                if (existingCard == null) {
                    existingCard = new PaymentCard();
                    existingCard.setId(card.getId());
                }
                existingCard.t2(card.a());
                existingCard.v2(card.c());
                existingCard.x2(card.e());
                existingCard.w2(card.d());
                existingCard.y2(card.f());
                existingCard.z2(card.g());

                transactionRealm.b(existingCard);
            });
        }
    }

    public void savePasscodeSettings(final PasscodeSettings chatSettingsRealm) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // The results object is not null here, so the lookup by user id always runs; a
                // missing row produces a new settings object for that user.
                RealmResults<AppLockSettings> existingSettingsResults = transactionRealm.where(AppLockSettings.class).a();
                AppLockSettings existingSettings = null;
                if (existingSettingsResults != null) {
                    RealmQuery<AppLockSettings> query = existingSettingsResults.k();
                    query.a(userIdAltColumn, chatSettingsRealm.getUserId());
                    existingSettings = query.b();
                }
                if (existingSettings == null) {
                    existingSettings = new AppLockSettings();
                    existingSettings.setUserId(chatSettingsRealm.getUserId());
                }

                existingSettings.L(chatSettingsRealm.e());
                existingSettings.I(chatSettingsRealm.b());
                existingSettings.K(chatSettingsRealm.d());
                existingSettings.J(chatSettingsRealm.c());
                existingSettings.H(chatSettingsRealm.a());
                existingSettings.t2(chatSettingsRealm.g());
                existingSettings.b(chatSettingsRealm.f());

                transactionRealm.b(existingSettings);
            });
        }
    }

    public void saveStore(final Store storeObj) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // Store rows are matched by storeId in the same way; a null storeId always creates
                // a new store.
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
                existingCard.t2(storeObj.c());
                existingCard.u2(storeObj.d());
                existingCard.v2(storeObj.f());
                existingCard.w2(storeObj.g());
                existingCard.y2(storeObj.l());
                existingCard.A2(storeObj.n());
                existingCard.x2(storeObj.k());

                /*save Promotion*/
                Promotion promotion = new Promotion();
                promotion.t2(storeObj.getPromotion().a());
                promotion.u2(storeObj.getPromotion().b());
                promotion.v2(storeObj.getPromotion().c());
                promotion.w2(storeObj.getPromotion().d());
                promotion.x2(storeObj.getPromotion().e());
                promotion.y2(storeObj.getPromotion().f());
                promotion.z2(storeObj.getPromotion().g());
                promotion.A2(storeObj.getPromotion().h());
                existingCard.setPromotion(promotion);

                /*save Store Items*/
                RealmList<com.weldatro.Realm.StoreItem> storeItems = new RealmList<>();
                for (int i = 0; i < storeObj.getItems().size(); i++) {
                    StoreItem storeItem = storeObj.getItems().get(i);
                    com.weldatro.Realm.StoreItem item = transactionRealm.createObject(com.weldatro.Realm.StoreItem.class);
                    item.u2(storeItem.c());
                    item.t2(storeItem.b());
                    item.setItemId(storeItem.getItemId());
                    item.y2(storeItem.i());
                    item.w2(storeItem.e());
                    item.d(storeItem.f());
                    item.x2(storeItem.g());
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
                // The lookup runs only when i() is non-null, but it matches on getItemId(); when
                // i() is null a new item is created even if one with this id exists.
                if (storeItemsObj.i() != null) {
                    RealmQuery<StoreItem2> query = existingItems.k();
                    query.a(itemIdColumn, storeItemsObj.getItemId());
                    existingCard = query.b();
                }
                if (existingCard == null) {
                    existingCard = new StoreItem2();
                    existingCard.setItemId(storeItemsObj.getItemId());
                }
                existingCard.t2(storeItemsObj.b());
                existingCard.u2(storeItemsObj.c());
                existingCard.d(storeItemsObj.f());
                existingCard.w2(storeItemsObj.e());
                existingCard.x2(storeItemsObj.g());
                existingCard.y2(storeItemsObj.i());
                existingCard.e(storeItemsObj.h());

                transactionRealm.b(existingCard);
            });
        }
    }

    public void updateAppConfig(final AppConfig2 appconfig_) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // Only non-null config values overwrite the stored profile, so a partial config
                // keeps earlier values.
                UserProfile4 userToUpdate = transactionRealm.where(UserProfile4.class).a().d();
                if (appconfig_.k() != null) {
                    userToUpdate.i0(appconfig_.k());
                }
                if (appconfig_.a() != null) {
                    userToUpdate.R(appconfig_.a());
                }
                if (appconfig_.h() != null) {
                    userToUpdate.c0(appconfig_.h());
                }
                if (appconfig_.e() != null) {
                    userToUpdate.Y(appconfig_.e());
                }
                if (appconfig_.l() != null) {
                    userToUpdate.V2(appconfig_.l());
                }
                if (appconfig_.c() != null) {
                    userToUpdate.L2(appconfig_.c());
                }
                if (appconfig_.d() != null) {
                    userToUpdate.M2(appconfig_.d());
                }
                if (appconfig_.i() != null) {
                    userToUpdate.O2(appconfig_.i());
                }
                if (appconfig_.j() != null) {
                    userToUpdate.P2(appconfig_.j());
                }
            });
        }
    }

    public void deleteStarUser(final Integer id) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                RealmQuery<StarUser> realmQuery = transactionRealm.where(StarUser.class);
                // A missing star user is ignored; a found one is removed from the database inside
                // this transaction.
                realmQuery.a("id", id);
                g0 starUser = realmQuery.b();
                if (starUser != null) {
                    starUser.U3();
                }
            });
        }
    }

    public void updateMessageTranslations(final Integer messageId, final String firstLangChat, final String secondLangChat) {
        try (Realm db = MyApplication.getRealm()) {
            db.a(transactionRealm -> {
                // Looks up the message by "_id"; an unknown id leaves everything unchanged.
                RealmQuery<RealmChatMessage> query = transactionRealm.where(RealmChatMessage.class).a().k();
                query.a(idColumn, messageId);
                RealmChatMessage chatObjFromRealm = query.b();
                if (chatObjFromRealm != null) {
                    chatObjFromRealm.Z2(firstLangChat);
                    chatObjFromRealm.f3(secondLangChat);
                }
            });
        }
    }
}
