/*
 * Gson model of one chat message carrying text, its encrypted and translated forms, media and
 * local file references, replies, stickers, location, group settings, calls, link previews and
 * reactions. Every field is a nullable String except recordId (Integer, starting at 0) and the two
 * progress counters (int, starting at 0), while exitedBy, deletedBy and subAdmins start as "NONE",
 * so these values remain when the JSON omits their keys. Fields up to contact carry @Expose as
 * well as @SerializedName; the later ones carry only @SerializedName, which matters when Gson is
 * set to skip unexposed fields. Accessors are plain reads and writes with no validation.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatMessage2 {

    /**
     * Bound to "_id"; starts at 0 rather than null, so ConversationMessage2.equals treats it as
     * present even when the key never arrived.
     */
    @Expose
    @SerializedName("_id")
    private Integer recordId = 0;

    /**
     * User and friend ids are strings here, whereas CallRecord holds its user id as an Integer.
     */
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("friend_id")
    private String friendId;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The encrypted copies sit beside the plain message and translation fields; nothing in this
     * class keeps them in step, so each form that changes needs its own setter call.
     */
    @Expose
    @SerializedName("encrypted_message")
    private String encryptedMessage;

    @Expose
    @SerializedName("encrypted_translated_message")
    private String encryptedTranslatedMessage;

    /**
     * Translated text, paired with trLanguage and with the source and target language fields
     * further down.
     */
    @Expose
    @SerializedName("tr_message")
    private String trMessage;

    /**
     * Key text bound from "key"; it is stored and returned as given, with no decoding here.
     */
    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("media")
    private String media;

    @Expose
    @SerializedName("media_type")
    private String mediaType;

    @Expose
    @SerializedName("media_thumbnail")
    private String mediaThumbnail;

    /**
     * Separate from media and mediaThumbnail, so a message can carry two references to each file
     * side by side, each with its own setter.
     */
    @Expose
    @SerializedName("media_local")
    private String mediaLocal;

    @Expose
    @SerializedName("media_thumbnail_local")
    private String mediaThumbnailLocal;

    /**
     * Height, size, duration and, further down, width are strings, so layout or progress math must
     * parse them and handle null or non-numeric text.
     */
    @Expose
    @SerializedName("media_height")
    private String mediaHeight;

    @Expose
    @SerializedName("media_size")
    private String mediaSize;

    @Expose
    @SerializedName("media_duration")
    private String mediaDuration;

    /**
     * createdAt and messageTime are independent strings; setting one does not update the other.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("message_time")
    private String messageTime;

    @Expose
    @SerializedName("language")
    private String language;

    @Expose
    @SerializedName("tr_language")
    private String trLanguage;

    @Expose
    @SerializedName("conversation_id")
    private String conversationId;

    /**
     * Flags such as isForwarded, isGroup, isTranslated and the later is_* fields are strings, not
     * booleans, so checks compare text and a missing key reads as null, not false.
     */
    @Expose
    @SerializedName("is_forwarded")
    private String isForwarded;

    @Expose
    @SerializedName("forwarded_message")
    private String forwardedMessage;

    /**
     * The reply_* group holds copied details of a quoted message as independent fields, so changes
     * made to that message elsewhere do not reach them.
     */
    @Expose
    @SerializedName("reply_id")
    private String replyId;

    @Expose
    @SerializedName("reply_name")
    private String replyName;

    @Expose
    @SerializedName("reply_media_type")
    private String replyMediaType;

    @Expose
    @SerializedName("reply_message")
    private String replyMessage;

    @Expose
    @SerializedName("reply_translated_message")
    private String replyTranslatedMessage;

    @Expose
    @SerializedName("reply_message_is_translated")
    private String replyMessageIsTranslated;

    /**
     * Sticker name, id, pack id and link each have a getter and setter; none are checked against
     * each other.
     */
    @Expose
    @SerializedName("sticker_name")
    private String stickerName;

    @Expose
    @SerializedName("sticker_id")
    private String stickerId;

    @Expose
    @SerializedName("sticker_pack_id")
    private String stickerPackId;

    @Expose
    @SerializedName("sticker_link")
    private String stickerLink;

    /**
     * "NONE" is the starting value for exitedBy, deletedBy and subAdmins, so readers should test
     * for that text as well as null, since an explicit JSON null replaces it.
     */
    @Expose
    @SerializedName("exited_by")
    private String exitedBy = "NONE";

    @Expose
    @SerializedName("deleted_by")
    private String deletedBy = "NONE";

    @Expose
    @SerializedName("message_type")
    private String messageType;

    /**
     * A primitive int, so it reads 0 until set and is never null; it is still bound to
     * "uploading_progress" when serialized or parsed.
     */
    @Expose
    @SerializedName("uploading_progress")
    private int uploadingProgress;

    /**
     * The JSON key is camelCase "tempId", unlike the snake_case keys around it, so a payload must
     * use that exact spelling to fill it.
     */
    @Expose
    @SerializedName("tempId")
    private String tempId;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    /**
     * isGroup, includedUsers, description, adminId and subAdmins let the same class carry group
     * settings; includedUsers and subAdmins are single strings, so any list inside them lives in
     * the text.
     */
    @Expose
    @SerializedName("is_group")
    private String isGroup;

    @Expose
    @SerializedName("included_users")
    private String includedUsers;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("admin_id")
    private String adminId;

    @Expose
    @SerializedName("sub_admins")
    private String subAdmins = "NONE";

    @Expose
    @SerializedName("location_name")
    private String locationName;

    @Expose
    @SerializedName("location_address")
    private String locationAddress;

    /**
     * Coordinates are strings, not doubles, and are set and read independently of each other.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("media_document_type")
    private String mediaDocumentType;

    @Expose
    @SerializedName("media_document_name")
    private String mediaDocumentName;

    /**
     * Has a setter but no getter in this class, so once set its value leaves the object through
     * Gson serialization.
     */
    @Expose
    @SerializedName("public_key")
    private String publicKey;

    @Expose
    @SerializedName("media_compressed")
    private String mediaCompressed;

    /**
     * Source and target translation languages are separate from language, trLanguage and
     * chatLanguage; each has its own accessors and none is derived from another.
     */
    @Expose
    @SerializedName("target_tr_language")
    private String targetTrLanguage;

    @Expose
    @SerializedName("source_tr_language")
    private String sourceTrLanguage;

    @Expose
    @SerializedName("tr_location_name")
    private String trLocationName;

    @Expose
    @SerializedName("is_translated")
    private String isTranslated;

    @Expose
    @SerializedName("translation_type")
    private String translationType;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("message_read_receipt")
    private String messageReadReceipt;

    /**
     * Has only a setter here and, unlike exitedBy, starts as null rather than "NONE".
     */
    @Expose
    @SerializedName("currently_exited_by")
    private String currentlyExitedBy;

    @Expose
    @SerializedName("caption")
    private String caption;

    @Expose
    @SerializedName("chat_language")
    private String chatLanguage;

    @Expose
    @SerializedName("translated_by")
    private String translatedBy;

    /**
     * action, actionDoneBy and actionDoneOn are three separate strings with their own getters and
     * setters; nothing ties them together, so each is updated on its own.
     */
    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("action_done_by")
    private String actionDoneBy;

    @Expose
    @SerializedName("action_done_on")
    private String actionDoneOn;

    @Expose
    @SerializedName("conversation_name")
    private String conversationName;

    @Expose
    @SerializedName("conversation_image")
    private String conversationImage;

    @Expose
    @SerializedName("contact")
    private String contact;

    @SerializedName("call_duration")
    private String callDuration;

    @SerializedName("call_status")
    private String callStatus;

    @SerializedName("call_type")
    private String callType;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("delivered_at")
    private String deliveredAt;

    @SerializedName("edited_at")
    private String editedAt;

    @SerializedName("expiry_time")
    private String expiryTime;

    @SerializedName("forward_count")
    private String forwardCount;

    @SerializedName("forwarded_from")
    private String forwardedFrom;

    @SerializedName("gif_url")
    private String gifUrl;

    @SerializedName("is_deleted")
    private String isDeleted;

    @SerializedName("is_edited")
    private String isEdited;

    @SerializedName("is_secret")
    private String isSecret;

    @SerializedName("is_starred")
    private String isStarred;

    /**
     * The preview_* keys land in fields named link*, so getLinkTitle returns the "preview_title"
     * value and so on; "link_site_name" is the one key in the group that keeps the link prefix.
     */
    @SerializedName("preview_desc")
    private String linkDescription;

    @SerializedName("preview_image")
    private String linkImage;

    @SerializedName("link_site_name")
    private String linkSiteName;

    @SerializedName("preview_title")
    private String linkTitle;

    @SerializedName("preview_url")
    private String linkUrl;

    /**
     * mediaExtension and mediaWidth sit with the unexposed fields, unlike mediaHeight and
     * mediaSize, which are exposed.
     */
    @SerializedName("media_extension")
    private String mediaExtension;

    @SerializedName("media_width")
    private String mediaWidth;

    @SerializedName("mention_ids")
    private String mentionIds;

    /**
     * Written by setReactionEmoji rather than a setReaction method, and read by getReaction.
     */
    @SerializedName("reaction")
    private String reaction;

    @SerializedName("read_at")
    private String readAt;

    @SerializedName("reply_caption")
    private String replyCaption;

    @SerializedName("reply_file_name")
    private String replyFileName;

    @SerializedName("reply_media_url")
    private String replyMediaUrl;

    @SerializedName("reply_sender_id")
    private String replySenderId;

    @SerializedName("reply_thumbnail_url")
    private String replyThumbnailUrl;

    @SerializedName("reply_timestamp")
    private String replyTimestamp;

    @SerializedName("starred_by")
    private String starredBy;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Location accessors; name, latitude, longitude and address are independent, so updating a
     * place means setting each one.
     */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    /**
     * The media accessors pass values straight through; no path or URL is resolved or checked
     * here.
     */
    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getMediaCompressed() {
        return mediaCompressed;
    }

    public void setMediaCompressed(String mediaCompressed) {
        this.mediaCompressed = mediaCompressed;
    }

    public String getMediaDocumentName() {
        return mediaDocumentName;
    }

    public void setMediaDocumentName(String mediaDocumentName) {
        this.mediaDocumentName = mediaDocumentName;
    }

    public String getMediaDocumentType() {
        return mediaDocumentType;
    }

    public void setMediaDocumentType(String mediaDocumentType) {
        this.mediaDocumentType = mediaDocumentType;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(String mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public String getMediaLocal() {
        return mediaLocal;
    }

    public void setMediaLocal(String mediaLocal) {
        this.mediaLocal = mediaLocal;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getMediaThumbnail() {
        return mediaThumbnail;
    }

    public void setMediaThumbnail(String mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    public String getMediaThumbnailLocal() {
        return mediaThumbnailLocal;
    }

    public void setMediaThumbnailLocal(String mediaThumbnailLocal) {
        this.mediaThumbnailLocal = mediaThumbnailLocal;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Sets plain text only; the encrypted and translated copies stay as they were.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * messageType is free text; no set of allowed values is enforced here.
     */
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getMessageReadReceipt() {
        return messageReadReceipt;
    }

    public void setMessageReadReceipt(String messageReadReceipt) {
        this.messageReadReceipt = messageReadReceipt;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * Reply setters cover id, name, media type, message and translated message; the unexposed
     * reply_* fields further down and replyMessageIsTranslated have getters only.
     */
    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyMediaType() {
        return replyMediaType;
    }

    public void setReplyMediaType(String replyMediaType) {
        this.replyMediaType = replyMediaType;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyTranslatedMessage() {
        return replyTranslatedMessage;
    }

    public void setReplyTranslatedMessage(String replyTranslatedMessage) {
        this.replyTranslatedMessage = replyTranslatedMessage;
    }

    public String getSourceTrLanguage() {
        return sourceTrLanguage;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getStickerLink() {
        return stickerLink;
    }

    public String getAction() {
        return action;
    }

    /**
     * No range check: any int, including negatives or values over 100, is stored as given.
     */
    public void setUploadingProgress(int uploadingProgress) {
        this.uploadingProgress = uploadingProgress;
    }

    /**
     * Accepts null, which makes ConversationMessage2.equals fall through to comparing message ids.
     */
    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setSourceTrLanguage(String sourceTrLanguage) {
        this.sourceTrLanguage = sourceTrLanguage;
    }

    public String getActionDoneBy() {
        return actionDoneBy;
    }

    public void setActionDoneBy(String actionDoneBy) {
        this.actionDoneBy = actionDoneBy;
    }

    public String getStickerPackId() {
        return stickerPackId;
    }

    public void setStickerId(String stickerId) {
        this.stickerId = stickerId;
    }

    public String getActionDoneOn() {
        return actionDoneOn;
    }

    public void setActionDoneOn(String actionDoneOn) {
        this.actionDoneOn = actionDoneOn;
    }

    /**
     * May return "NONE" rather than null when no sub-admins were ever given.
     */
    public String getSubAdmins() {
        return subAdmins;
    }

    public void setStickerLink(String stickerLink) {
        this.stickerLink = stickerLink;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getTargetTrLanguage() {
        return targetTrLanguage;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getChatLanguage() {
        return chatLanguage;
    }

    /**
     * caption has a setter and getter; replyCaption, its reply-side counterpart, has only a
     * getter.
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getTempId() {
        return tempId;
    }

    public void setStickerPackId(String stickerPackId) {
        this.stickerPackId = stickerPackId;
    }

    public String getContact() {
        return contact;
    }

    public void setChatLanguage(String chatLanguage) {
        this.chatLanguage = chatLanguage;
    }

    public String getTrLanguage() {
        return trLanguage;
    }

    public void setSubAdmins(String subAdmins) {
        this.subAdmins = subAdmins;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTrLocationName() {
        return trLocationName;
    }

    public void setTargetTrLanguage(String targetTrLanguage) {
        this.targetTrLanguage = targetTrLanguage;
    }

    public String getConversationName() {
        return conversationName;
    }

    /**
     * conversationId is also held by ConversationMessage2, and neither class keeps the two copies
     * in step.
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getTrMessage() {
        return trMessage;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getConversationImage() {
        return conversationImage;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public String getTranslatedBy() {
        return translatedBy;
    }

    public void setTrLanguage(String trLanguage) {
        this.trLanguage = trLanguage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setConversationImage(String conversationImage) {
        this.conversationImage = conversationImage;
    }

    public String getTranslationType() {
        return translationType;
    }

    public void setTrLocationName(String trLocationName) {
        this.trLocationName = trLocationName;
    }

    /**
     * Returns "NONE" until set, and null if the JSON carried an explicit null.
     */
    public String getDeletedBy() {
        return deletedBy;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns 0 until setUploadingProgress is called.
     */
    public int getUploadingProgress() {
        return uploadingProgress;
    }

    /**
     * Updates only trMessage; encryptedTranslatedMessage is not touched.
     */
    public void setTrMessage(String trMessage) {
        this.trMessage = trMessage;
    }

    public String getDescription() {
        return description;
    }

    public void setCurrentlyExitedBy(String currentlyExitedBy) {
        this.currentlyExitedBy = currentlyExitedBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setTranslatedBy(String translatedBy) {
        this.translatedBy = translatedBy;
    }

    public String getEncryptedMessage() {
        return encryptedMessage;
    }

    /**
     * Passing null here replaces the "NONE" default, so readers that test only for "NONE" see null
     * instead.
     */
    public void setDeletedBy(String deletedBy) {
        this.deletedBy = deletedBy;
    }

    /**
     * Returns 0, not null, on an object whose id was never set or parsed.
     */
    public Integer getRecordId() {
        return recordId;
    }

    public void setTranslationType(String translationType) {
        this.translationType = translationType;
    }

    public String getEncryptedTranslatedMessage() {
        return encryptedTranslatedMessage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * userId is a String here; a numeric id needs converting before it is passed in.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Like getDeletedBy, starts at "NONE" rather than null.
     */
    public String getExitedBy() {
        return exitedBy;
    }

    /**
     * Updates only the encrypted copy; message and encryptedTranslatedMessage are left unchanged.
     */
    public void setEncryptedMessage(String encryptedMessage) {
        this.encryptedMessage = encryptedMessage;
    }

    public String getForwardedMessage() {
        return forwardedMessage;
    }

    public void setEncryptedTranslatedMessage(String encryptedTranslatedMessage) {
        this.encryptedTranslatedMessage = encryptedTranslatedMessage;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setExitedBy(String exitedBy) {
        this.exitedBy = exitedBy;
    }

    public String getFullName() {
        return fullName;
    }

    public void setForwardedMessage(String forwardedMessage) {
        this.forwardedMessage = forwardedMessage;
    }

    public String getIsForwarded() {
        return isForwarded;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Has a getter but no setter, so its value comes from parsed JSON.
     */
    public String getReplyMessageIsTranslated() {
        return replyMessageIsTranslated;
    }

    public void setIncludedUsers(String includedUsers) {
        this.includedUsers = includedUsers;
    }

    /**
     * includedUsers is returned as one string; any member list inside it is not split here.
     */
    public String getIncludedUsers() {
        return includedUsers;
    }

    public String getCaption() {
        return caption;
    }

    public String getIsTranslated() {
        return isTranslated;
    }

    /**
     * isForwarded sits beside forwardedMessage and, in the unexposed group, forwardedFrom and
     * forwardCount; forwardCount has no setter.
     */
    public void setIsForwarded(String isForwarded) {
        this.isForwarded = isForwarded;
    }

    public String getKey() {
        return key;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getLanguage() {
        return language;
    }

    public void setIsTranslated(String isTranslated) {
        this.isTranslated = isTranslated;
    }

    /**
     * Stores the key text as given; nothing here encrypts or decrypts.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * This and the getters after it read fields bound from JSON; callDuration, callStatus,
     * callType, deliveredAt, expiryTime and several others have no setter, so their values come
     * from parsing.
     */
    public String getCallDuration() {
        return callDuration;
    }

    /**
     * callStatus and callType are strings here, whereas CallRecord holds call type as an Integer.
     */
    public String getCallStatus() {
        return callStatus;
    }

    public String getCallType() {
        return callType;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public String getEditedAt() {
        return editedAt;
    }

    /**
     * expiryTime is a string; any expiry check has to parse it, and null means the key was absent
     * or null.
     */
    public String getExpiryTime() {
        return expiryTime;
    }

    public String getForwardCount() {
        return forwardCount;
    }

    public String getForwardedFrom() {
        return forwardedFrom;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    /**
     * isDeleted and deletedBy are independent fields; neither is derived from the other, and only
     * deletedBy starts as "NONE".
     */
    public String getIsDeleted() {
        return isDeleted;
    }

    public String getIsEdited() {
        return isEdited;
    }

    public String getIsSecret() {
        return isSecret;
    }

    public String getIsStarred() {
        return isStarred;
    }

    public String getLinkDescription() {
        return linkDescription;
    }

    public String getLinkImage() {
        return linkImage;
    }

    public String getLinkSiteName() {
        return linkSiteName;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaExtension() {
        return mediaExtension;
    }

    public String getMediaWidth() {
        return mediaWidth;
    }

    public String getMentionIds() {
        return mentionIds;
    }

    public String getReaction() {
        return reaction;
    }

    public String getReadAt() {
        return readAt;
    }

    public String getReplyCaption() {
        return replyCaption;
    }

    public String getReplyFileName() {
        return replyFileName;
    }

    public String getReplyMediaUrl() {
        return replyMediaUrl;
    }

    public String getReplySenderId() {
        return replySenderId;
    }

    public String getReplyThumbnailUrl() {
        return replyThumbnailUrl;
    }

    public String getReplyTimestamp() {
        return replyTimestamp;
    }

    public String getStarredBy() {
        return starredBy;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters exist for url, title, description and image, but not for linkSiteName, which is
     * filled from JSON.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkDescription(String linkDescription) {
        this.linkDescription = linkDescription;
    }

    public void setLinkImage(String linkImage) {
        this.linkImage = linkImage;
    }

    /**
     * mentionIds is one string, so several ids share it in whatever text format the caller writes.
     */
    public void setMentionIds(String mentionIds) {
        this.mentionIds = mentionIds;
    }

    public void setForwardedFrom(String forwardedFrom) {
        this.forwardedFrom = forwardedFrom;
    }

    @SerializedName("downloading_progress")
    private int downloadingProgress;

    /**
     * pinned, statusText, threadId, the reaction_* fields below and extraData each have a setter
     * and no getter in this class.
     */
    @SerializedName("pinned")
    private String pinned;

    @SerializedName("status_text")
    private String statusText;

    @SerializedName("thread_id")
    private String threadId;

    @SerializedName("reaction_user_id")
    private String reactionUserId;

    @SerializedName("reaction_count")
    private String reactionCount;

    @SerializedName("reaction_time")
    private String reactionTime;

    /**
     * Free-form text; whatever structure it holds is not parsed here.
     */
    @SerializedName("extra_data")
    private String extraData;

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * Named setDownloadProgress although the field and JSON key say downloading; it writes
     * downloadingProgress.
     */
    public void setDownloadProgress(int downloadingProgress) {
        this.downloadingProgress = downloadingProgress;
    }

    public void setMediaWidth(String mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    /**
     * Writes editedAt, which getEditedAt returns; there is no setEditedAt.
     */
    public void setEditedTime(String editedAt) {
        this.editedAt = editedAt;
    }

    /**
     * Writes isStarred, which getIsStarred returns.
     */
    public void setStarred(String isStarred) {
        this.isStarred = isStarred;
    }

    public void setPinned(String pinned) {
        this.pinned = pinned;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    /**
     * Writes the reaction field that getReaction returns.
     */
    public void setReactionEmoji(String reaction) {
        this.reaction = reaction;
    }

    public void setReactionUserId(String reactionUserId) {
        this.reactionUserId = reactionUserId;
    }

    public void setReactionCount(String reactionCount) {
        this.reactionCount = reactionCount;
    }

    public void setReactionTime(String reactionTime) {
        this.reactionTime = reactionTime;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
