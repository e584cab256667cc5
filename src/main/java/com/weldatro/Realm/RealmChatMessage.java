/*
 * Holds one chat message as a Realm object whose fields Gson maps to and from the server's JSON
 * keys, covering text, translation, media transfer, stickers, location, replies, link previews,
 * group actions and read state. Each field from serverId through includedUsers is read and written
 * by a pair of short-named overrides, and the constructor seeds most of them through those
 * setters. A wide layer of fetch, update, get and set wrappers delegates to the same overrides,
 * often several per field and sometimes under a name that differs from the field it touches.
 * Equality and hashing rest on a positive serverId or, failing that, a positive numeric messageId.
 */
package com.weldatro.Realm;

import android.os.Parcel;
import android.os.Parcelable;

import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.weldatro.model.MessageStatus;

import io.realm.a1;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class RealmChatMessage extends RealmObject implements Parcelable, a1
 {
    /**
     * Gson maps this to the JSON key _id, and as the Realm primary key it must be unique among
     * stored messages. The constructor does not set it, so a freshly constructed message holds 0,
     * which equals and hashCode treat as having no server id.
     */
    @Expose
    @SerializedName("_id")
    @PrimaryKey
    private int serverId;
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * getReceiverId returns this field. Its setter is M(String), not V(String).
     */
    @Expose
    @SerializedName("friend_id")
    private String friendId;
    /**
     * The constructor does not seed this field, so it stays null until e2, updateUserId or a Gson
     * read fills it. getSenderId returns it.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;
    /**
     * Kept as received. fetchFullName passes it through AppUtils.decodeString, while getSenderName
     * and fetchEncodedFullName return it as stored.
     */
    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("tr_message")
    private String trMessage;
    @Expose
    @SerializedName("language")
    private String language;
    @Expose
    @SerializedName("tr_language")
    private String trLanguage;
    @Expose
    @SerializedName("translated_by")
    private String translatedBy;
    /**
     * setMessageState also writes this field, so a value passed there replaces the translation
     * flag.
     */
    @Expose
    @SerializedName("is_translated")
    private String isTranslated;


    @Expose
    @SerializedName("message_time")
    private String messageTime;

    /**
     * K(String) writes this field, while K() reads message instead.
     */
    @Expose
    @SerializedName("is_group")
    private String isGroup;
    /**
     * Not seeded by the constructor, so it starts null. getConversationId, getGroupId and
     * fetchConversationId all return this same value.
     */
    @Expose
    @SerializedName("conversation_id")
    private String conversationId;
    @Expose
    @SerializedName("profile_pic")
    private String profilePic;
    @Expose
    @SerializedName("conversation_name")
    private String conversationName;
    @Expose
    @SerializedName("conversation_image")
    private String conversationImage;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("message_type")
    private String messageType;
    /**
     * getMediaUrl and setMediaUrl read and write this field, as do fetchMedia and updateMedia.
     */
    @Expose
    @SerializedName("media")
    private String media;
    /**
     * getRemoteUrl and setRemoteUrl use this field, not media.
     */
    @Expose
    @SerializedName("media_compressed")
    private String mediaCompressed;
    /**
     * setHasMedia writes here, so whatever string it receives becomes the media type.
     */
    @Expose
    @SerializedName("media_type")
    private String mediaType;
    @Expose
    @SerializedName("media_thumbnail")
    private String mediaThumbnail;
    @Expose
    @SerializedName("media_document_name")
    private String mediaDocumentName;
    /**
     * getMimeType returns this field.
     */
    @Expose
    @SerializedName("media_document_type")
    private String mediaDocumentType;
    /**
     * setDeliverReceipt writes this field, the same one that updateDeliveredTo writes.
     */
    @Expose
    @SerializedName("delivered_to")
    private String deliveredTo;
    /**
     * setReadCount writes this field and getSeenBy reads it, so both share the readBy text.
     */
    @Expose
    @SerializedName("read_by")
    private String readBy;
    /**
     * The constructor gives this an empty RealmList, so a new message starts with an empty list
     * rather than null. getRecipientIds returns this list.
     */
    @Expose
    @SerializedName("statusList")
    private RealmList<MessageStatus> statusList;
    @Expose
    @SerializedName("reply_id")
    private String replyId;
    /**
     * setSender writes this field through updateTempId.
     */
    @Expose
    @SerializedName("tempId")
    private String tempId;
    /**
     * getDeliveryStatus and setDeliveryStatus read and write this field, as do fetchIsSend,
     * updateIsSend and setIsSend.
     */
    @Expose
    @SerializedName("is_send")
    private String isSend;
    @Expose
    @SerializedName("media_size")
    private String mediaSize;
    @Expose
    @SerializedName("media_duration")
    private String mediaDuration;
    @Expose
    @SerializedName("media_local")
    private String mediaLocal;
    @Expose
    @SerializedName("media_thumbnail_local")
    private String mediaThumbnailLocal;
    @Expose
    @SerializedName("sticker_id")
    private String stickerId;
    @Expose
    @SerializedName("sticker_name")
    private String stickerName;
    @Expose
    @SerializedName("sticker_link")
    private String stickerLink;
    @Expose
    @SerializedName("sticker_pack_id")
    private String stickerPackId;
    @Expose
    @SerializedName("media_height")
    private String mediaHeight;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Seeded to "0" rather than "". It is written by updateUploadingStatus, setUploadState and
     * setUploadStatus alike.
     */
    @Expose
    @SerializedName("uploading_status")
    private String uploadingStatus;
    /**
     * Seeded to "0". updateDownloadingStatus, setDownloadStatus and setDownloadState all write it.
     */
    @Expose
    @SerializedName("downloading_status")
    private String downloadingStatus;
    /**
     * Not seeded, so it starts at the int default of 0. No setter here checks the range.
     */
    @Expose
    @SerializedName("uploading_progress")
    private int uploadingProgress;
    @Expose
    @SerializedName("downloading_progress")
    private int downloadingProgress;
    @Expose
    @SerializedName("translation_type")
    private String translationType;
    @Expose
    @SerializedName("target_tr_language")
    private String targetTrLanguage;
    @Expose
    @SerializedName("source_tr_language")
    private String sourceTrLanguage;
    @Expose
    @SerializedName("file_path")
    private String filePath;
    @Expose
    @SerializedName("action")
    private String action;
    /**
     * Seeded to "NONE" instead of an empty string.
     */
    @Expose
    @SerializedName("exited_by")
    private String exitedBy;
    /**
     * Seeded to "NONE". getTags, setTags and getDeletedFor also read or write this field.
     */
    @Expose
    @SerializedName("deleted_by")
    private String deletedBy;
    @Expose
    @SerializedName("action_done_by")
    private String actionDoneBy;
    @Expose
    @SerializedName("action_done_on")
    private String actionDoneOn;
    /**
     * Not seeded, so it starts null. equals and hashCode use it only when it parses to an int
     * above 0. setRealId writes it as well.
     */
    @Expose
    @SerializedName("message_id")
    private String messageId;
    /**
     * Seeded to "NONE". getGroupAdminId returns it.
     */
    @Expose
    @SerializedName("admin_id")
    private String adminId;
    /**
     * Seeded to "NONE".
     */
    @Expose
    @SerializedName("sub_admins")
    private String subAdmins;
    @Expose
    @SerializedName("chat_language")
    private String chatLanguage;
    @Expose
    @SerializedName("read_receipt")
    private String readReceipt;
    @Expose
    @SerializedName("message_read_receipt")
    private String messageReadReceipt;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("location_name")
    private String locationName;
    @Expose
    @SerializedName("location_address")
    private String locationAddress;
    @Expose
    @SerializedName("tr_location_name")
    private String trLocationName;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("encryptedMessage")
    private String encryptedMessage;
    @Expose
    @SerializedName("encryptedTranslatedMessage")
    private String encryptedTranslatedMessage;
    @Expose
    @SerializedName("is_forwarded")
    private String isForwarded;
    @Expose
    @SerializedName("reply_message")
    private String replyMessage;
    @Expose
    @SerializedName("reply_name")
    private String replyName;
    @Expose
    @SerializedName("reply_media_type")
    private String replyMediaType;
    @Expose
    @SerializedName("reply_message_is_translated")
    private String replyMessageIsTranslated;
    @Expose
    @SerializedName("reply_translated_message")
    private String replyTranslatedMessage;
    @Expose
    @SerializedName("reply_message_send_by")
    private String replyMessageSendBy;
    @Expose
    @SerializedName("previewUrl")
    private String previewUrl;
    @Expose
    @SerializedName("previewImage")
    private String previewImage;
    @Expose
    @SerializedName("previewTitle")
    private String previewTitle;
    @Expose
    @SerializedName("previewDesc")
    private String previewDesc;
    /**
     * Not seeded by the constructor, so it starts null. getForwardedFrom returns it.
     */
    @Expose
    @SerializedName("forwarded_message")
    private String forwardedMessage;
    /**
     * A boxed Boolean that the constructor leaves null, so it has three states. Unboxing it
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("isMessageDeleted")
    private Boolean isMessageDeleted;
    /**
     * Not seeded. M0 writes it and getMentionIds returns it.
     */
    @Expose
    @SerializedName("included_users")
    private String includedUsers;

    /**
     * Kept for the message store, which reads and writes these with the rest of the message.
     */
    @Expose
    @SerializedName("request_status")
    private String requestStatus;
    /**
     * This field and the rest through reactionTime have no short-named accessor pair and are not
     * seeded, so they start null. The plain getters and setters near the end work on the fields
     * themselves.
     */
    @Expose
    @SerializedName("sender_about")
    private String senderAbout;
    @Expose
    @SerializedName("sender_username")
    private String senderUsername;
    @Expose
    @SerializedName("sender_last_seen")
    private String senderLastSeen;
    @Expose
    @SerializedName("is_mine")
    private String isMine;
    @Expose
    @SerializedName("is_read")
    private String isRead;
    @Expose
    @SerializedName("edited_time")
    private String editedTime;
    @Expose
    @SerializedName("extra_data")
    private String extraData;
    @Expose
    @SerializedName("media_width")
    private String mediaWidth;
    @Expose
    @SerializedName("pinned")
    private String pinned;
    @Expose
    @SerializedName("starred")
    private String starred;
    @Expose
    @SerializedName("status_text")
    private String statusText;
    @Expose
    @SerializedName("thread_id")
    private String threadId;
    @Expose
    @SerializedName("reaction_emoji")
    private String reactionEmoji;
    @Expose
    @SerializedName("reaction_user_id")
    private String reactionUserId;
    @Expose
    @SerializedName("reaction_count")
    private String reactionCount;
    @Expose
    @SerializedName("reaction_time")
    private String reactionTime;



    /**
     * Builds a message whose text fields mostly start as empty strings, with a few fixed markers.
     * serverId, userId, conversationId, messageId, forwardedMessage, isMessageDeleted,
     * includedUsers, both progress counters and every field from requestStatus on are left at Java
     * defaults.
     */
    public RealmChatMessage()
    {
        // Runs before any setter, so that when the instance is a proxy, the setter calls below
        // reach an object whose context is already in place.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through the overridable setters rather than field assignment, so any subclass
        // overriding them receives the seed values. Setter names do not match the getter of the
        // same name: M("") writes friendId, although M() reads language.
        M("");
        z1("");
        T1("");
        U("");
        a0("");
        N0("");
        s0("");
        m0("");
        K("");
        b("");
        // This is a(String), which writes profilePic. The a(RealmList) call at the end writes
        // statusList, and overload resolution by argument type picks which one runs.
        a("");
        F("");
        O("");
        e("");
        O0("");
        E("");
        R1("");
        V1("");
        S0("");
        w0("");
        c0("");
        I("");
        T("");
        x0("");
        x1("");
        U1("");
        v0("");
        B1("");
        H("");
        C("");
        V("");
        l2("");
        D("");
        H0("");
        X0("");
        f("");
        // The two transfer status fields start at "0" rather than "". Here g0 writes
        // uploadingStatus and e1 writes downloadingStatus.
        g0("0");
        e1("0");
        f0("");
        s1("");
        F0("");
        H1("");
        k1("");
        c1("");
        // These four calls set exitedBy, deletedBy, adminId and subAdmins to "NONE", so reads of
        // those fields on a new message see that marker rather than an empty string.
        P("NONE");
        z("NONE");
        B("NONE");
        S("NONE");
        h("");
        C0("");
        p0("");
        Y1("");
        r1("");
        W("");
        l0("");
        V0("");
        u("");
        J0("");
        z0("");
        p2("");
        a2("");
        i0("");
        R0("");
        E0("");
        j0("");
        P1("");
        I0("");
        S1("");
        T0("");
        g2("");
        D1("");
        u1("");
        // Without this call statusList would start null, and fetchStatusList and getRecipientIds
        // would return null.
        a(new RealmList<MessageStatus>());
    }

    // Field accessors required by the Realm proxy interface

    @Override
    public int Q3() {
        return serverId;
    }

    @Override
    public void p(int serverId) {
        this.serverId = serverId;
    }

    /**
     * x() and u(String) are one of the few pairs that both touch the same field, key.
     */
    @Override
    public String x() {
        return key;
    }

    @Override
    public void u(String key) {
        this.key = key;
    }

    /**
     * V() reads friendId, but V(String) further down writes stickerId.
     */
    @Override
    public String V() {
        return friendId;
    }

    @Override
    public void M(String friendId) {
        this.friendId = friendId;
    }

    /**
     * a() reads userId, while a(String) writes profilePic and a(RealmList) writes statusList.
     */
    @Override
    public String a() {
        return userId;
    }

    @Override
    public void e2(String userId) {
        this.userId = userId;
    }

    @Override
    public String d() {
        return fullName;
    }

    /**
     * b(String) writes fullName, but b() reads profilePic.
     */
    @Override
    public void b(String fullName) {
        this.fullName = fullName;
    }

    /**
     * K() reads message, whereas K(String) writes isGroup.
     */
    @Override
    public String K() {
        return message;
    }

    @Override
    public void z1(String message) {
        this.message = message;
    }

    /**
     * W0() reads trMessage, while W0(String) writes messageId.
     */
    @Override
    public String W0() {
        return trMessage;
    }

    @Override
    public void T1(String trMessage) {
        this.trMessage = trMessage;
    }

    /**
     * M() reads language, while M(String) writes friendId.
     */
    @Override
    public String M() {
        return language;
    }

    @Override
    public void U(String language) {
        this.language = language;
    }

    @Override
    public String a3() {
        return trLanguage;
    }

    @Override
    public void a0(String trLanguage) {
        this.trLanguage = trLanguage;
    }

    @Override
    public String r1() {
        return translatedBy;
    }

    @Override
    public void N0(String translatedBy) {
        this.translatedBy = translatedBy;
    }

    @Override
    public String v3() {
        return isTranslated;
    }

    @Override
    public void s0(String isTranslated) {
        this.isTranslated = isTranslated;
    }

    /**
     * p2() reads messageTime, but p2(String) writes encryptedTranslatedMessage.
     */
    @Override
    public String p2() {
        return messageTime;
    }

    @Override
    public void m0(String messageTime) {
        this.messageTime = messageTime;
    }

    /**
     * j0() reads isGroup, while j0(String) writes replyMessageIsTranslated.
     */
    @Override
    public String j0() {
        return isGroup;
    }

    @Override
    public void K(String isGroup) {
        this.isGroup = isGroup;
    }

    @Override
    public String Z() {
        return conversationId;
    }

    @Override
    public void Q1(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String b() {
        return profilePic;
    }

    @Override
    public void a(String profilePic) {
        this.profilePic = profilePic;
    }

    @Override
    public String L() {
        return conversationName;
    }

    @Override
    public void F(String conversationName) {
        this.conversationName = conversationName;
    }

    /**
     * g0() reads conversationImage, but g0(String) writes uploadingStatus.
     */
    @Override
    public String g0() {
        return conversationImage;
    }

    @Override
    public void O(String conversationImage) {
        this.conversationImage = conversationImage;
    }

    @Override
    public String j() {
        return description;
    }

    @Override
    public void e(String description) {
        this.description = description;
    }

    @Override
    public String J1() {
        return messageType;
    }

    @Override
    public void O0(String messageType) {
        this.messageType = messageType;
    }

    /**
     * O() reads media, while O(String) writes conversationImage.
     */
    @Override
    public String O() {
        return media;
    }

    @Override
    public void E(String media) {
        this.media = media;
    }

    /**
     * D1() reads mediaCompressed, while D1(String) writes previewDesc.
     */
    @Override
    public String D1() {
        return mediaCompressed;
    }

    @Override
    public void R1(String mediaCompressed) {
        this.mediaCompressed = mediaCompressed;
    }

    @Override
    public String K0() {
        return mediaType;
    }

    @Override
    public void V1(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String J2() {
        return mediaThumbnail;
    }

    @Override
    public void S0(String mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    @Override
    public String D3() {
        return mediaDocumentName;
    }

    @Override
    public void w0(String mediaDocumentName) {
        this.mediaDocumentName = mediaDocumentName;
    }

    /**
     * V1() reads mediaDocumentType, but V1(String) writes mediaType.
     */
    @Override
    public String V1() {
        return mediaDocumentType;
    }

    @Override
    public void c0(String mediaDocumentType) {
        this.mediaDocumentType = mediaDocumentType;
    }

    /**
     * U() reads deliveredTo, while U(String) writes language.
     */
    @Override
    public String U() {
        return deliveredTo;
    }

    @Override
    public void I(String deliveredTo) {
        this.deliveredTo = deliveredTo;
    }

    @Override
    public String h0() {
        return readBy;
    }

    @Override
    public void T(String readBy) {
        this.readBy = readBy;
    }

    /**
     * Returns the raw RealmList type, so callers that use it directly get no element type.
     * fetchStatusList and getRecipientIds expose it as RealmList<MessageStatus>.
     */
    @Override
    public RealmList b2() {
        return statusList;
    }

    @Override
    public void a(RealmList statusList) {
        this.statusList = statusList;
    }

    /**
     * l2() reads replyId, while l2(String) writes stickerName.
     */
    @Override
    public String l2() {
        return replyId;
    }

    @Override
    public void x0(String replyId) {
        this.replyId = replyId;
    }

    @Override
    public String u0() {
        return tempId;
    }

    @Override
    public void x1(String tempId) {
        this.tempId = tempId;
    }

    @Override
    public String S3() {
        return isSend;
    }

    @Override
    public void U1(String isSend) {
        this.isSend = isSend;
    }

    @Override
    public String t0() {
        return mediaSize;
    }

    @Override
    public void v0(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    @Override
    public String G1() {
        return mediaDuration;
    }

    @Override
    public void B1(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    @Override
    public String H() {
        return mediaLocal;
    }

    /**
     * H() and H(String) both use mediaLocal, one of the few short names whose getter and setter
     * share a field.
     */
    @Override
    public void H(String mediaLocal) {
        this.mediaLocal = mediaLocal;
    }

    @Override
    public String d0() {
        return mediaThumbnailLocal;
    }

    @Override
    public void C(String mediaThumbnailLocal) {
        this.mediaThumbnailLocal = mediaThumbnailLocal;
    }

    @Override
    public String p1() {
        return stickerId;
    }

    @Override
    public void V(String stickerId) {
        this.stickerId = stickerId;
    }

    @Override
    public String y3() {
        return stickerName;
    }

    @Override
    public void l2(String stickerName) {
        this.stickerName = stickerName;
    }

    /**
     * I() reads stickerLink, but I(String) writes deliveredTo.
     */
    @Override
    public String I() {
        return stickerLink;
    }

    @Override
    public void D(String stickerLink) {
        this.stickerLink = stickerLink;
    }

    /**
     * C0() reads stickerPackId, while C0(String) writes readReceipt.
     */
    @Override
    public String C0() {
        return stickerPackId;
    }

    @Override
    public void H0(String stickerPackId) {
        this.stickerPackId = stickerPackId;
    }

    @Override
    public String F2() {
        return mediaHeight;
    }

    @Override
    public void X0(String mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    @Override
    public String i() {
        return createdAt;
    }

    @Override
    public void f(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String o0() {
        return uploadingStatus;
    }

    @Override
    public void g0(String uploadingStatus) {
        this.uploadingStatus = uploadingStatus;
    }

    @Override
    public String h3() {
        return downloadingStatus;
    }

    @Override
    public void e1(String downloadingStatus) {
        this.downloadingStatus = downloadingStatus;
    }

    /**
     * S1() returns uploadingProgress as an int, whereas S1(String) writes previewUrl.
     */
    @Override
    public int S1() {
        return uploadingProgress;
    }

    /**
     * J(int) writes uploadingProgress, while J() reads exitedBy.
     */
    @Override
    public void J(int uploadingProgress) {
        this.uploadingProgress = uploadingProgress;
    }

    @Override
    public int g1() {
        return downloadingProgress;
    }

    @Override
    public void N(int downloadingProgress) {
        this.downloadingProgress = downloadingProgress;
    }

    @Override
    public String D0() {
        return translationType;
    }

    @Override
    public void f0(String translationType) {
        this.translationType = translationType;
    }

    @Override
    public String s3() {
        return targetTrLanguage;
    }

    @Override
    public void F0(String targetTrLanguage) {
        this.targetTrLanguage = targetTrLanguage;
    }

    @Override
    public String Y1() {
        return sourceTrLanguage;
    }

    @Override
    public void s1(String sourceTrLanguage) {
        this.sourceTrLanguage = sourceTrLanguage;
    }

    @Override
    public String W1() {
        return filePath;
    }

    @Override
    public void u1(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String i2() {
        return action;
    }

    @Override
    public void H1(String action) {
        this.action = action;
    }

    @Override
    public String J() {
        return exitedBy;
    }

    @Override
    public void P(String exitedBy) {
        this.exitedBy = exitedBy;
    }

    @Override
    public String Q() {
        return deletedBy;
    }

    @Override
    public void z(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    @Override
    public String H3() {
        return actionDoneBy;
    }

    @Override
    public void k1(String actionDoneBy) {
        this.actionDoneBy = actionDoneBy;
    }

    @Override
    public String F3() {
        return actionDoneOn;
    }

    @Override
    public void c1(String actionDoneOn) {
        this.actionDoneOn = actionDoneOn;
    }

    @Override
    public String y() {
        return messageId;
    }

    @Override
    public void W0(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public String b0() {
        return adminId;
    }

    @Override
    public void B(String adminId) {
        this.adminId = adminId;
    }

    /**
     * i0() reads subAdmins, while i0(String) writes replyMessage.
     */
    @Override
    public String i0() {
        return subAdmins;
    }

    @Override
    public void S(String subAdmins) {
        this.subAdmins = subAdmins;
    }

    @Override
    public String l() {
        return chatLanguage;
    }

    @Override
    public void h(String chatLanguage) {
        this.chatLanguage = chatLanguage;
    }

    @Override
    public String s() {
        return readReceipt;
    }

    @Override
    public void C0(String readReceipt) {
        this.readReceipt = readReceipt;
    }

    @Override
    public String O1() {
        return messageReadReceipt;
    }

    @Override
    public void p0(String messageReadReceipt) {
        this.messageReadReceipt = messageReadReceipt;
    }

    /**
     * s1() reads latitude, but s1(String) writes sourceTrLanguage.
     */
    @Override
    public String s1() {
        return latitude;
    }

    @Override
    public void Y1(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String o3() {
        return longitude;
    }

    @Override
    public void r1(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String N3() {
        return locationName;
    }

    @Override
    public void W(String locationName) {
        this.locationName = locationName;
    }

    /**
     * F0() reads locationAddress, while F0(String) writes targetTrLanguage.
     */
    @Override
    public String F0() {
        return locationAddress;
    }

    @Override
    public void l0(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    @Override
    public String S2() {
        return trLocationName;
    }

    @Override
    public void V0(String trLocationName) {
        this.trLocationName = trLocationName;
    }

    @Override
    public String w3() {
        return contact;
    }

    @Override
    public void J0(String contact) {
        this.contact = contact;
    }

    @Override
    public String C3() {
        return encryptedMessage;
    }

    @Override
    public void z0(String encryptedMessage) {
        this.encryptedMessage = encryptedMessage;
    }

    @Override
    public String Q0() {
        return encryptedTranslatedMessage;
    }

    @Override
    public void p2(String encryptedTranslatedMessage) {
        this.encryptedTranslatedMessage = encryptedTranslatedMessage;
    }

    @Override
    public String G3() {
        return isForwarded;
    }

    @Override
    public void a2(String isForwarded) {
        this.isForwarded = isForwarded;
    }

    @Override
    public String B3() {
        return replyMessage;
    }

    @Override
    public void i0(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    @Override
    public String q1() {
        return replyName;
    }

    @Override
    public void R0(String replyName) {
        this.replyName = replyName;
    }

    @Override
    public String T3() {
        return replyMediaType;
    }

    @Override
    public void E0(String replyMediaType) {
        this.replyMediaType = replyMediaType;
    }

    @Override
    public String v1() {
        return replyMessageIsTranslated;
    }

    @Override
    public void j0(String replyMessageIsTranslated) {
        this.replyMessageIsTranslated = replyMessageIsTranslated;
    }

    @Override
    public String n0() {
        return replyTranslatedMessage;
    }

    @Override
    public void P1(String replyTranslatedMessage) {
        this.replyTranslatedMessage = replyTranslatedMessage;
    }

    @Override
    public String q2() {
        return replyMessageSendBy;
    }

    @Override
    public void I0(String replyMessageSendBy) {
        this.replyMessageSendBy = replyMessageSendBy;
    }

    @Override
    public String I3() {
        return previewUrl;
    }

    @Override
    public void S1(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * N0() reads previewImage, while N0(String) writes translatedBy.
     */
    @Override
    public String N0() {
        return previewImage;
    }

    @Override
    public void T0(String previewImage) {
        this.previewImage = previewImage;
    }

    @Override
    public String T2() {
        return previewTitle;
    }

    @Override
    public void g2(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    /**
     * X0() reads previewDesc, but X0(String) writes mediaHeight.
     */
    @Override
    public String X0() {
        return previewDesc;
    }

    @Override
    public void D1(String previewDesc) {
        this.previewDesc = previewDesc;
    }

    @Override
    public String X2() {
        return forwardedMessage;
    }

    @Override
    public void b2(String forwardedMessage) {
        this.forwardedMessage = forwardedMessage;
    }

    /**
     * R0() returns the nullable isMessageDeleted, while R0(String) writes replyName.
     */
    @Override
    public Boolean R0() {
        return isMessageDeleted;
    }

    @Override
    public void c(Boolean messageDeleted) {
        isMessageDeleted = messageDeleted;
    }

    @Override
    public String f1() {
        return includedUsers;
    }

    @Override
    public void M0(String usersList) {
        this.includedUsers = usersList;
    }


    /**
     * Returning 0 declares that the parcelled content holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }



    /**
     * O(String) writes conversationImage. fetchMedia below calls O() and gets media instead.
     */
    public void updateConversationImage(String value)
    {
        this.O(value);
    }
    public void updateReplyName(String value)
    {
        this.R0(value);
    }
     /**
      * O() here is the no-argument overload, so this returns media, the same value getMediaUrl
      * returns.
      */
     public String fetchMedia()
   {
        return this.O();
    }

    public void updateConversationName(String value)
    {
        this.F(value);
    }

    public void updateReplyTranslatedMessage(String value)
    {
        this.P1(value);
    }

     /**
      * D1() reads mediaCompressed, the same value getRemoteUrl returns.
      */
     public String fetchMediaCompressed()
    {
        return this.D1();
    }

    public void updateCreatedAt(String value)
    {
        this.f(value);
    }

    public void updateSourceTrLanguage(String value)
    {
        this.s1(value);
    }

     public String fetchMediaDocumentName()
    {
        return this.D3();
    }


    public void updateDeletedBy(String value)
    {
        this.z(value);
    }

    public void updateStickerId(String value)
    {
        this.V(value);
    }

    public String fetchMediaDocumentType()
   {
        return this.V1();
    }

    public void updateDeliveredTo(String value)
    {
        this.I(value);
    }

    public void updateStickerLink(String value)
    {
        this.D(value);
    }

     public String fetchMediaDuration()
    {
        return this.G1();
    }

    public void updateDescription(String value)
    {
        this.e(value);
    }

    public void updateStickerName(String value)
    {
        this.l2(value);
    }

    public String fetchMediaHeight()
   {
        return this.F2();
    }

    public void updateDownloadingStatus(String value)
    {
        this.e1(value);
    }

    public void updateStickerPackId(String value)
    {
        this.H0(value);
    }

     public String fetchMediaLocal()
    {
        return this.H();
    }


    public void updateEncryptedMessage(String value)
    {
        this.z0(value);
    }

    public void updateSubAdmins(String value)
    {
        this.S(value);
    }

     public String fetchMediaSize()
    {
        return this.t0();
    }


    public void updateEncryptedTranslatedMessage(String value)
    {
        this.p2(value);
    }

    public void updateTargetTrLanguage(String value)
    {
        this.F0(value);
    }

    public String fetchMediaThumbnail()
   {
        return this.J2();
    }


    public void updateExitedBy(String value)
    {
        this.P(value);
    }

    public void updateTempId(String value)
    {
        this.x1(value);
    }

     public String fetchMediaThumbnailLocal()
    {
        return this.d0();
    }


    public void updateForwardedMessage(String value)
    {
        this.b2(value);
    }

    public void updateTrLanguage(String value)
    {
        this.a0(value);
    }

    public String fetchMediaType()
   {
        return this.K0();
    }


    public void updateFriendId(String value)
    {
        this.M(value);
    }

    public void updateTrLocationName(String value)
    {
        this.V0(value);
    }

     /**
      * Returns message, the same value that getMessage, getMessageBody and getMessageText return.
      */
     public String fetchMessage()
    {
        return this.K();
    }


    public void updateFullName(String value)
    {
        this.b(value);
    }

    public void updateTrMessage(String value)
    {
        this.T1(value);
    }

     public Boolean fetchIsMessageDeleted()
    {
        return this.R0();
    }


    public void updateIncludedUsers(String value)
    {
        this.M0(value);
    }

    public void updateTranslatedBy(String value)
    {
        this.N0(value);
    }

     public String fetchMessageId()
    {
        return this.y();
    }


    public void updateIsForwarded(String value)
    {
        this.a2(value);
    }

    public void updateTranslationType(String value)
    {
        this.f0(value);
    }

     public String fetchMessageReadReceipt()
    {
        return this.O1();
    }


    public void updateIsGroup(String value)
    {
        this.K(value);
    }

    public void updateUploadingStatus(String value)
    {
        this.g0(value);
    }

     public String fetchMessageTime()
    {
        return this.p2();
    }


    /**
     * Stores the int as given, with no clamping, so callers must keep progress in whatever range
     * the views expect.
     */
    public void updateUploadingProgress(int value)
    {
        this.J(value);
    }

    public void updateIsSend(String value)
    {
        this.U1(value);
    }

    public void updateUserId(String value)
    {
        this.e2(value);
    }

     public String fetchMessageType()
    {
        return this.J1();
    }


    /**
     * Changing the id can change both equality and the hash. Moving from 0 to 42 switches hashCode
     * from the identity hash to 1, so a message already held in a HashSet or as a HashMap key may
     * no longer be found.
     */
    public void updateServerId(int value)
    {
        this.p(value);
    }

    public void updateIsTranslated(String value)
    {
        this.s0(value);
    }

     public String fetchPreviewDesc()
    {
        return this.X0();
    }


    public void updateKey(String value)
    {
        this.u(value);
    }

     /**
      * N0() is the getter overload, so this returns previewImage, not translatedBy.
      */
     public String fetchPreviewImage()
    {
        return this.N0();
    }


    public void updateLanguage(String value)
    {
        this.U(value);
    }

    public String fetchPreviewTitle()
   {
        return this.T2();
    }


 public  void updateLatitude(String value)
 {
     this.Y1(value);
 }

     public String fetchPreviewUrl()
    {
        return this.I3();
    }


 public void updateLocationAddress(String value)
 {
     this.l0(value);
 }

     public String fetchAction()
    {
        return this.i2();
    }

     public String fetchProfilePic()
    {
        return this.b();
    }

 public void updateLocationName(String value)
 {
     this.W(value);
 }

     public String fetchActionDoneBy()
    {
        return this.H3();
    }

    public String fetchReadBy()
    {
        return this.h0();
    }

 public void updateLongitude(String value)
 {
     this.r1(value);
 }

     public String fetchActionDoneOn()
    {
        return this.F3();
    }

     public String fetchReadReceipt()
    {
        return this.s();
    }


    public void updateMedia(String value)
    {
        this.E(value);
    }

     public String fetchAdminId()
    {
        return this.b0();
    }

     public String fetchReplyId()
    {
        return this.l2();
    }

    public void updateMediaCompressed(String value)
    {
        this.R1(value);
    }

     public String fetchChatLanguage()
    {
        return this.l();
    }

     public String fetchReplyMediaType()
   {
        return this.T3();
    }


  public void updateMediaDocumentName(String value)
  {
      this.w0(value);
  }

    public String fetchContact()
    {
        return this.w3();
    }

    public String fetchReplyMessage()
    {
        return this.B3();
    }

  public void updateMediaDocumentType(String value)
  {
      this.c0(value);
  }

    public String fetchConversationId()
    {
        return this.Z();
    }

     public String fetchReplyMessageIsTranslated()
    {
        return this.v1();
    }

  public void updateMediaDuration(String value)
  {
      this.B1(value);
  }

    public String fetchConversationImage()
    {
        return this.g0();
    }

     public String fetchReplyMessageSendBy()
    {
        return this.q2();
    }


    public void updateMediaHeight(String value)
    {
        this.X0(value);
    }

    public String fetchConversationName()
    {
        return this.L();
    }

    public String fetchReplyName()
    {
        return this.q1();
    }

    /**
     * Accepts null, which returns the flag to its initial unset state.
     */
    public void updateIsMessageDeleted(Boolean messageDeleted)
    {
        this.c(messageDeleted);
    }

    public void updateMediaLocal(String value)
    {
        this.H(value);
    }

    public String fetchCreatedAt()
    {
        return this.i();
    }

    public String fetchReplyTranslatedMessage()
    {
        return this.n0();
    }


    /**
     * With neither side having a positive serverId, messages 0 and 7 with messageIds "15" and "15"
     * are equal, while "abc" and "abc" are not.
     */
    @Override
    public boolean equals(Object obj) {
        // The null and type checks come before the casts below, so a foreign or null argument
        // returns false instead of throwing.
        if(obj==null){
            return false;
        }
        if(! ( obj instanceof RealmChatMessage) ){
            return false;
        }
        if(obj == this){
            return true;
        }
        // When both serverIds are above 0 they alone decide the result. For example, 42 and 42 are
        // equal and 42 and 43 are not, even if their messageIds match.
        if (fetchServerId() > 0 && ((RealmChatMessage) obj).fetchServerId() > 0) {
            if(-1!=fetchServerId() && -1!=((RealmChatMessage) obj).fetchServerId()){
                // Both values are ints, so comparing their decimal strings gives the same answer
                // as comparing the numbers.
                return String.valueOf(fetchServerId()).equals(String.valueOf(((RealmChatMessage) obj).fetchServerId()));
            }
        } else if(fetchMessageId() != null && ((RealmChatMessage) obj).fetchMessageId() !=null
                && !fetchMessageId().equals("") && !fetchMessageId().equals("null")
                && !((RealmChatMessage) obj).fetchMessageId().equals("") && !((RealmChatMessage) obj).fetchMessageId().equals("null")
                && isPositiveId(fetchMessageId()) && isPositiveId(((RealmChatMessage) obj).fetchMessageId()))
        {
            // Reached only when at least one serverId is 0 or below and both messageIds are
            // non-null, not "" or "null", and parse to a positive int. Equal text means equal
            // messages.
            return String.valueOf(fetchMessageId()).equals(String.valueOf(((RealmChatMessage) obj).fetchMessageId()));
        }
        // Also reached for two distinct objects with no usable id, so such a message equals only
        // itself, even against a copy with identical fields.
        return false;

    }

    /**
     * Any message that equals can match by an id shares one hash, because a serverId match and a
     * messageId match can link messages whose other id differs. Messages without either id are
     * only equal to themselves.
     */
    @Override
    public int hashCode() {
        // For example, serverId 0 with messageId "15" hashes to 1, while serverId 0 with messageId
        // "abc" or null falls through to the identity hash.
        if (fetchServerId() > 0 || isPositiveId(fetchMessageId())) {
            return 1;
        }
        return System.identityHashCode(this);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, "", "abc" or a value beyond the int
     * range such as "3000000000", so all of those count as not positive. "+5" parses to 5 and
     * passes, while " 5" fails.
     */
    private static boolean isPositiveId(String value)
    {
        try {
            return Integer.parseInt(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Replaces the stored list reference. It does not add to the existing list.
     */
    public void updateStatusList(RealmList<MessageStatus> value)
    {
        this.a(value);
    }

    public void updateMediaSize(String value)
    {
        this.v0(value);
    }

    public String fetchDeletedBy()
    {
        return this.Q();
    }

    public String fetchSourceTrLanguage()
    {
        return this.Y1();
    }

    public void updateMediaThumbnail(String value)
    {
        this.S0(value);
    }

     public String fetchDeliveredTo()
    {
        return this.U();
    }

     /**
      * Non-null on a new message because the constructor assigns an empty list, unless a caller
      * later passes null to updateStatusList or a(RealmList).
      */
     public RealmList<MessageStatus> fetchStatusList()
    {
        return this.b2();
    }

    public void updateMediaThumbnailLocal(String value)
    {
        this.C(value);
    }

    public String fetchDescription()
    {
        return this.j();
    }

    public String fetchStickerId()
    {
        return this.p1();
    }

    public void updateMediaType(String value)
    {
        this.V1(value);
    }

    public int fetchDownloadingProgress()
    {
        return this.g1();
    }

    public String fetchStickerLink()
    {
        return this.I();
    }

    public void updateMsg(String value)
    {
        this.z1(value);
    }

    public String fetchDownloadingStatus()
    {
        return this.h3();
    }

    public String fetchStickerName()
    {
        return this.y3();
    }

    public void updateMessageId(String value)
    {
        this.W0(value);
    }

    public String fetchEncryptedMessage()
    {
        return this.C3();
    }

    public String fetchStickerPackId()
    {
        return this.C0();
    }

    public void updateMessageReadReceipt(String value)
    {
        this.p0(value);
    }

    public String fetchEncryptedTranslatedMessage()
    {
        return this.Q0();
    }

     public String fetchSubAdmins()
    {
        return this.i0();
    }

    public void updateMessageTime(String value)
    {
        this.m0(value);
    }

    public String fetchExitedBy()
    {
        return this.J();
    }

    public String fetchTargetTrLanguage()
    {
        return this.s3();
    }

    public void updateMessageType(String value)
    {
        this.O0(value);
    }

    public String fetchForwardedMessage()
    {
        return this.X2();
    }

     public String fetchTempId()
    {
        return this.u0();
    }

    public void updatePreviewDesc(String value)
    {
        this.D1(value);
    }

    public String fetchFriendId()
    {
        return this.V();
    }

    public String fetchTrLanguage()
    {
        return this.a3();
    }

    public void updatePreviewImage(String value)
    {
        this.T0(value);
    }

    /**
     * Differs from getSenderName and fetchEncodedFullName, which return the stored fullName
     * without passing it through AppUtils.decodeString.
     */
    public String fetchFullName()
    {
        return AppUtils.decodeString(this.d());
    }

     public String fetchTrLocationName()
    {
        return this.S2();
    }

    public void updatePreviewTitle(String value)
    {
        this.g2(value);
    }

    public String fetchIsForwarded()
    {
        return this.G3();
    }

     /**
      * Same as fetchTrMessage: both return trMessage through W0().
      */
     public String fetchTrMsg()
    {
        return this.W0();
    }

    public void updatePreviewUrl(String value)
    {
        this.S1(value);
    }

    public String fetchIsGroup()
    {
        return this.j0();
    }

     public String fetchTranslatedBy()
    {
        return this.r1();
    }

    public void updateProfilePic(String value)
    {
        this.a(value);
    }

    public String fetchIsSend()
    {
        return this.S3();
    }

     public String fetchTranslationType()
    {
        return this.D0();
    }

    public void updateAction(String value)
    {
        this.H1(value);
    }

    public void updateReadBy(String value)
    {
        this.T(value);
    }

    public String fetchIsTranslated()
    {
        return this.v3();
    }

    public int fetchUploadingProgress()
    {
        return this.S1();
    }

    public void updateActionDoneBy(String value)
    {
        this.k1(value);
    }

    public void updateReadReceipt(String value)
    {
        this.C0(value);
    }

    public String fetchKey()
    {
        return this.x();
    }

    public String fetchUploadingStatus()
    {
        return this.o0();
    }

    public void updateActionDoneOn(String value)
    {
        this.c1(value);
    }

    public void updateReplyId(String value)
    {
        this.x0(value);
    }

    public String fetchLanguage()
    {
        return this.M();
    }

     public String fetchUserId()
    {
        return this.a();
    }

    public void updateAdminId(String value)
    {
        this.B(value);
    }

    public void updateReplyMediaType(String value)
    {
        this.E0(value);
    }

    public String fetchLatitude()
    {
        return this.s1();
    }

    /**
     * equals and hashCode read the id through this method, so a value of 0 or less makes them fall
     * back to messageId.
     */
    public int fetchServerId()
    {
        return this.Q3();
    }

    public void updateChatLanguage(String value)
    {
        this.h(value);
    }

    public void updateReplyMessage(String value)
    {
        this.i0(value);
    }

    public String fetchLocationAddress()
    {
        return this.F0();
    }

    public void updateContact(String value)
    {
        this.J0(value);
    }

    public void updateReplyMessageIsTranslated(String value)
    {
        this.j0(value);
    }

    public String fetchLocationName()
    {
        return this.N3();
    }

    public void updateConversationId(String value)
    {
        this.Q1(value);
    }

    public void updateReplyMessageSendBy(String value)
    {
        this.I0(value);
    }

    public String fetchLongitude()
    {
        return this.o3();
    }

    public String getConversationId()
    {
        return this.Z();
    }

    public String getMessageId()
    {
        return this.y();
    }

    public String getMessage()
    {
        return this.K();
    }

    public String getMessageBody()
    {
        return this.K();
    }

    public String getMessageText()
    {
        return this.K();
    }

    public void setMessage(String value)
    {
        this.z1(value);
    }

    public void setMessageText(String value)
    {
        this.z1(value);
    }

    public String getMessageTime()
    {
        return this.p2();
    }

    public String getMessageType()
    {
        return this.J1();
    }

    public void setMessageType(String value)
    {
        this.O0(value);
    }

    public void setIsSend(String value)
    {
        this.U1(value);
    }

    public String getDeliveredTo()
    {
        return this.U();
    }

    public String getLatitude()
    {
        return this.s1();
    }

    public String getLongitude()
    {
        return this.o3();
    }

    public String getMediaDuration()
    {
        return this.G1();
    }

    public String getMediaHeight()
    {
        return this.F2();
    }

    public String getStickerId()
    {
        return this.p1();
    }

    public String getStickerUrl()
    {
        return this.I();
    }

    public void setReadReceipt(String value)
    {
        this.C0(value);
    }

    /**
     * Writes messageId, so it can change equality and the hash just as updateMessageId does.
     */
    public void setRealId(String value)
    {
        this.W0(value);
    }

    /**
     * Writes readBy, the field getSeenBy and fetchReadBy read, not a separate count.
     */
    public void setReadCount(String value)
    {
        this.T(value);
    }

    /**
     * Writes deliveredTo, the same field as updateDeliveredTo.
     */
    public void setDeliverReceipt(String value)
    {
        this.I(value);
    }

    public String getSeenBy()
    {
        return this.h0();
    }

    /**
     * getId and setId read and write serverId, the primary key used by equals.
     */
    public int getId()
    {
        return this.Q3();
    }

    public void setId(int value)
    {
        this.p(value);
    }

    /**
     * Returns userId through a(); the sender has no separate field.
     */
    public String getSenderId()
    {
        return this.a();
    }

    /**
     * Returns friendId through V().
     */
    public String getReceiverId()
    {
        return this.V();
    }

    /**
     * Returns fullName as stored. fetchFullName is the variant that passes it through
     * AppUtils.decodeString.
     */
    public String getSenderName()
    {
        return this.d();
    }

    public String getSenderImage()
    {
        return this.b();
    }

    public String getMediaUrl()
    {
        return this.O();
    }

    public void setMediaUrl(String value)
    {
        this.E(value);
    }

    public String getLocalPath()
    {
        return this.H();
    }

    public void setLocalPath(String value)
    {
        this.H(value);
    }

    public String getThumbnailLocalPath()
    {
        return this.d0();
    }

    public void setThumbnailLocalPath(String value)
    {
        this.C(value);
    }

    public String getThumbnailUrl()
    {
        return this.J2();
    }

    public void setThumbnailUrl(String value)
    {
        this.S0(value);
    }

    /**
     * getCachedFilePath and fetchFilePath both return filePath, which the constructor seeds to "".
     */
    public String getCachedFilePath()
    {
        return this.W1();
    }

    public String fetchFilePath()
    {
        return this.W1();
    }

    /**
     * Returns mediaCompressed, not media. getMediaUrl is the one that reads media.
     */
    public String getRemoteUrl()
    {
        return this.D1();
    }

    public String getUploadStatus()
    {
        return this.o0();
    }

    /**
     * Identical to getUploadStatus and fetchUploadingStatus, so all three read uploadingStatus.
     */
    public String getUploadState()
    {
        return this.o0();
    }

    public String getDownloadState()
    {
        return this.h3();
    }

    public void setDownloadStatus(String value)
    {
        this.e1(value);
    }

    public int getDownloadProgress()
    {
        return this.g1();
    }

    public int getUploadProgress()
    {
        return this.S1();
    }

    public String getFileName()
    {
        return this.D3();
    }

    public void setFileName(String value)
    {
        this.w0(value);
    }

    public String getFileSize()
    {
        return this.t0();
    }

    public void setFileSize(String value)
    {
        this.v0(value);
    }

    /**
     * Returns mediaDocumentType, not mediaType.
     */
    public String getMimeType()
    {
        return this.V1();
    }

    public String getReplyToId()
    {
        return this.l2();
    }

    public String getReplyText()
    {
        return this.B3();
    }

    public String getReplySenderName()
    {
        return this.q1();
    }

    public String getForwarded()
    {
        return this.G3();
    }

    public String getForwardedFrom()
    {
        return this.X2();
    }

    public String getAddress()
    {
        return this.F0();
    }

    /**
     * Returns the description field.
     */
    public String getCaption()
    {
        return this.j();
    }

    public String getLinkUrl()
    {
        return this.I3();
    }

    public String getLinkImage()
    {
        return this.N0();
    }

    public String getLinkTitle()
    {
        return this.T2();
    }

    public String getLinkDescription()
    {
        return this.X0();
    }

    /**
     * Returns deletedBy, which reads "NONE" on a new message until something sets it.
     */
    public String getDeletedFor()
    {
        return this.Q();
    }

    public String getGroupName()
    {
        return this.L();
    }

    public String getGroupImage()
    {
        return this.g0();
    }

    public String getGroupAdminId()
    {
        return this.b0();
    }

    /**
     * Returns includedUsers, which is null on a new message.
     */
    public String getMentionIds()
    {
        return this.f1();
    }

    /**
     * Returns statusList, a list of MessageStatus objects rather than plain ids.
     */
    public RealmList<MessageStatus> getRecipientIds()
    {
        return this.b2();
    }

    /**
     * Returns isSend, and setDeliveryStatus writes the same field.
     */
    public String getDeliveryStatus()
    {
        return this.S3();
    }

    public String fetchTrMessage()
    {
        return this.W0();
    }

    public void setDeleted(Boolean value)
    {
        this.c(value);
    }

    /**
     * Returns fullName as stored, the same value getSenderName returns.
     */
    public String fetchEncodedFullName()
    {
        return this.d();
    }

    /**
     * Returns conversationId, the same as getConversationId, and it is null on a new message.
     */
    public String getGroupId()
    {
        return this.Z();
    }

    public void setDeliveryStatus(String value)
    {
        this.U1(value);
    }

    public void setDownloadProgress(int value)
    {
        this.N(value);
    }

    public void setDownloadState(String value)
    {
        this.e1(value);
    }

    public void setUploadState(String value)
    {
        this.g0(value);
    }

    public void setUploadStatus(String value)
    {
        this.g0(value);
    }

    public void setUploadProgress(int value)
    {
        this.J(value);
    }

    public void setMediaDuration(String value)
    {
        this.B1(value);
    }

    public void setRemoteUrl(String value)
    {
        this.R1(value);
    }

    /**
     * Writes mediaType with the given string, the same as updateMediaType does.
     */
    public void setHasMedia(String value)
    {
        this.V1(value);
    }

    /**
     * Writes isTranslated, so it replaces the translation flag.
     */
    public void setMessageState(String value)
    {
        this.s0(value);
    }

    /**
     * getTags and setTags read and write deletedBy, so tags and deletion share one stored string.
     */
    public String getTags()
    {
        return this.Q();
    }

    public void setTags(String value)
    {
        this.z(value);
    }

    /**
     * Reads the field itself because requestStatus has no short-named accessor, and nothing here
     * assigns it, so it is null unless Gson filled it.
     */
    public String getRequestStatus()
    {
        return this.requestStatus;
    }

    public String getSenderAbout()
    {
        return this.senderAbout;
    }

    public String getSenderUsername()
    {
        return this.senderUsername;
    }

    public String getSenderLastSeen()
    {
        return this.senderLastSeen;
    }

    public String getIsMine()
    {
        return this.isMine;
    }

    /**
     * Writes isMine directly. The constructor does not seed it, so it is null until this runs or
     * Gson sets it.
     */
    public void setIsMine(String value)
    {
        this.isMine = value;
    }

    public String getEditedTime()
    {
        return this.editedTime;
    }

    public String getExtraData()
    {
        return this.extraData;
    }

    public String getMediaWidth()
    {
        return this.mediaWidth;
    }

    /**
     * Writes mediaWidth directly. mediaHeight, by contrast, goes through the X0(String) accessor.
     */
    public void setMediaWidth(String value)
    {
        this.mediaWidth = value;
    }

    public String getPinned()
    {
        return this.pinned;
    }

    public String getStarred()
    {
        return this.starred;
    }

    public String getStatusText()
    {
        return this.statusText;
    }

    public String getThreadId()
    {
        return this.threadId;
    }

    public String getReactionEmoji()
    {
        return this.reactionEmoji;
    }

    public String getReactionUserId()
    {
        return this.reactionUserId;
    }

    public String getReactionCount()
    {
        return this.reactionCount;
    }

    public String getReactionTime()
    {
        return this.reactionTime;
    }

    /**
     * Writes isRead directly, with no accessor pair in between.
     */
    public void setIsRead(String value)
    {
        this.isRead = value;
    }

    /**
     * Goes through fetchContact, so it returns contact, which the constructor seeds to "".
     */
    public String getContactNumber()
    {
        return this.fetchContact();
    }

    /**
     * Stores the value in tempId through updateTempId, so it replaces any temporary id already
     * set.
     */
    public void setSender(String value)
    {
        this.updateTempId(value);
    }
}
