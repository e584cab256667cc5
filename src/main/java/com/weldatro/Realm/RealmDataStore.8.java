package com.weldatro.Realm;

import app.viewmodel.BabblerProfile;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.model.Babbler;
import com.weldatro.model.ChatMessage2;
import com.weldatro.model.ConversationMessage2;
import com.weldatro.model.Participant;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.model.StoreItem;
import com.weldatro.utils.ChatEvents.ChatMessageCallback;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.ArrayList;
import java.util.List;

// Loads, updates and saves user, conversation, message and settings records through Realm.
public class RealmDataStore {
    /**
     * The class-level Realm field is never read here; every method opens its own local instance
     * through MyApplication.getRealm() and closes it in finally.
     */
    private Realm realm = null;
    private ChatMessageCallback realmHelper;
    public static String archiveFlagField = "isArchive";
    /**
     * Public and mutable, and never assigned in this class, so it stays null unless set from
     * elsewhere.
     */
    public static  RealmDataStore instance;
    private String userIdColumn = "user_id";
    private String conversationIdColumn = "conversation_id";
    private String messageIdColumn = "message_id";
    private String stripeCardIdColumn = "stripeCardId";
    private String isSendColumn = "is_send";
    private String storeIdColumn = "storeId";
    private String itemIdColumn = "itemId";
    private String userIdKey = "userID";
    private String phoneColumn = "phone";
    private String uploadingStatusColumn = "uploading_status";
    private String downloadingStatusKey = "downloading_status";

    /**
     * Updates only the first UserProfile4 row; with no row, the null check makes this a no-op
     * rather than an exception.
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
            // Rethrowing unchanged keeps the caller's view of failures; the only reason for the
            // try is the finally that closes the instance.
            throw e;
        }finally {
            // getRealm may throw before assignment, so realm can still be null here and closing
            // must be guarded.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns the matched record, not a detached copy, so it belongs to an instance that is closed
     * before the caller sees it. The name parameter is written with setSubAdmins, not to a name
     * field.
     */
    public Conversation setConversationName(int conversationId,String name) {
        // The one-element array lets the lambda hand a value out, since lambdas may only capture
        // effectively final locals.
        final Conversation[] obj = {new Conversation()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmQuery<Conversation> query = db.c(Conversation.class);
                query.a(conversationIdColumn, conversationId);
                // No null check: an unknown conversationId makes the next setter throw inside the
                // transaction, and the exception propagates.
                Conversation conversation = query.b();
                // Set before the write, so when the match is null obj[0] becomes null, replacing
                // the default Conversation.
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
     * Always returns a non-null StoreItem; when no StoreItem2 matches itemId, every field keeps
     * the StoreItem defaults.
     */
    public StoreItem loadItem(String itemId) {
        final StoreItem[] obj = {new StoreItem()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                // Reads StoreItem2 records but fills a plain StoreItem, so the result stays
                // readable after the instance below is closed.
                RealmQuery<StoreItem2> query = db.c(StoreItem2.class).a().k();
                query.a(itemIdColumn, itemId);
                StoreItem2 invitedContact = query.b();
                // A missing item is treated as empty, not as an error.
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
     * Deletes every UserProfile3 row in a single transaction; on an empty table nothing changes.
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
     * Despite the parameter name, the value is written with setRewarded. Unlike updateFirst, there
     * is no null check, so it throws when no UserProfile4 row exists.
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
     * Clears InvitedContact rows, not StoreItem2 rows.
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
     * appLanguageId is never used. The same string becomes both the app language and the chat
     * language. Throws when no UserProfile4 row exists.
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
     * Writes the bio on the first UserProfile4 row; throws when that row is missing.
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
     * Removes every UserProfile4 row, so later calls to the "first" setters that skip the null
     * check will throw until a row exists again.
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
     * Sets the chat language on the UserAccount whose user_id matches; with no such account
     * nothing is written.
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
     * Writes the email on the first UserProfile4 row; throws when that row is missing.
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
     * Copies each UserProfile5 row into a Babbler so the list can still be used after the instance
     * is closed. Row order follows the query result.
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
     * Ignores a null or empty key, so an already stored key is never cleared through this method.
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
     * Writes the tags string as the user interest on the first UserProfile4 row; throws when that
     * row is missing.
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
     * Runs outside a transaction. The result is a copy made before close, which lets it be used
     * afterwards.
     */
    public List<Conversation> listConversations() {
        final List<Conversation>[] arrayList = new List[]{new ArrayList<>()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            // The inner ArrayList holds managed objects; the outer call turns them into the copy
            // that is returned.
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
     * Same mapping as listEntries but from UserProfile, and it also carries the saved phone;
     * status and email are not copied.
     */
    public List<Babbler> listAltItems() {
        final List<Babbler> b = new ArrayList<>();
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                RealmResults<UserProfile> invitedContacts = db.c(UserProfile.class).a();
                for (int i = 0 ; i<invitedContacts.size(); i++) {
                    Babbler babbler = new Babbler();
                    UserProfile invitedContact = invitedContacts.get(i);
                    babbler.setUserId(invitedContact.getUserId());
                    babbler.setProfilePic(invitedContact.getProfilePic());
                    babbler.setFullName(invitedContact.getFullName());
                    babbler.setUserName(invitedContact.getUsername());
                    babbler.setPhone(invitedContact.getPhone());
                    babbler.setSavedPhone(invitedContact.getSavedPhone());
                    babbler.setCountryCode(invitedContact.getCountryCode());
                    babbler.setIsInvited(invitedContact.getInvited());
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
     * Takes the first AppLockSettings row. With no row, a default PasscodeSettings is returned,
     * never null.
     */
    public PasscodeSettings loadFirstProfile() {
        final PasscodeSettings[] passcodeSettings = {new PasscodeSettings()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            realm.a(db -> {
                AppLockSettings mySession = db.c(AppLockSettings.class).b();
                if (mySession != null) {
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
     * Conversations count as archived only when the isArchive field equals 1.
     */
    public List<Conversation> listArchivedConversations() {
        final List<Conversation>[] arrayList = new List[]{new ArrayList<>()};
        Realm realm = null;
        try {
            realm = MyApplication.getRealm();
            RealmQuery<Conversation> query = realm.c(Conversation.class);
            // Compares against the public static archiveFlagField, so changing that field changes
            // this filter.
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
     * Copies every StarUser into a BabblerProfile, with getId supplying the user id.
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
     * Messages whose downloading_status is the string "1". The list holds managed objects from an
     * instance that is closed before return, so their fields may not be readable afterwards.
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
                // Sorts by message_id; the status is a string, so the order depends on the stored
                // field type.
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
     * Uses a different transaction entry point from the other methods. Each row is copied into a
     * plain ConversationMessage2/ChatMessage2 pair so the result is still usable after close.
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
                    // Catching per row means one bad record, such as a message id that is not
                    // numeric and fails parseInt, is skipped and logged while the rest are still
                    // returned.
                    try {
                        ConversationMessage2 message = new ConversationMessage2();
                        RealmChatMessage rM = realmMessages.get(i);
                        // The stored message id is a string; "123" becomes 123, and "tmp-1" throws
                        // and drops this row.
                        message.setMessageId(Integer.parseInt(rM.fetchMessageId()));
                        message.setDeliveredTo(rM.fetchDeliveredTo());
                        message.setReadBy(rM.fetchReadBy());
                        message.setIsSend(rM.fetchIsSend());
                        message.setCreatedAt(rM.fetchCreatedAt());
                        message.setUploadingStatus(rM.fetchUploadingStatus());
                        message.setStatus(convertToRecords(rM.fetchStatusList()));
                        ChatMessage2 chatMessage2 = new ChatMessage2();
                        // The file path is copied into the translation type field, exactly as
                        // written.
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
                        // User and conversation ids are turned into strings for ChatMessage2.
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
     * With no DeviceToken row, a new default DeviceToken is asked for its value, so the result is
     * whatever that default holds, not necessarily the initial "".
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
     * Copies every UserDetails row into a Participant, including the device and VoIP tokens and
     * the public key.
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
                    participent.setAppLanguage(todoItem.getAppLanguage());
                    participent.setChatLanguage(todoItem.getChatLanguage());
                    participent.setDeviceToken(todoItem.getDeviceToken());
                    participent.setDeviceType(todoItem.getDeviceType());
                    participent.setBio(todoItem.getBio());
                    participent.setStatus(todoItem.getStatus());
                    participent.setReadReceipt(todoItem.getReadReceipt());
                    participent.setLastSeen(todoItem.getLastSeen());
                    participent.setPublicKey(todoItem.getPublicKey());
                    participent.setBlocked(todoItem.getBlocked());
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
     * Same profile mapping as listDetailItems, taken from UserProfile2.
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
     * Same profile mapping again, taken from UserSummary; the three lists differ only in the table
     * they read.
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
