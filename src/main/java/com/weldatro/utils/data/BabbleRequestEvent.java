package com.weldatro.utils.data;

/**
 * A follow request that arrived by push: the request id and the requesting user's details. The
 * ids arrive as text and are kept as numbers; an empty or non-numeric id is kept as null.
 */
public class BabbleRequestEvent {
    public Integer requestId;
    public Integer userId;
    public String fullName;
    public String profilePic;
    public String userName;

    public BabbleRequestEvent(String requestId, String userId, String fullName, String profilePic, String userName) {
        this.requestId = toInteger(requestId);
        this.userId = toInteger(userId);
        this.fullName = fullName;
        this.profilePic = profilePic;
        this.userName = userName;
    }

    /**
     * Null, empty, non-numeric or out-of-range text all throw NumberFormatException here and give
     * null. For example, "3000000000" is past the int range.
     */
    private static Integer toInteger(String value) {
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
