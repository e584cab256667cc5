/*
 * Gson model of one notification record, whose "notification" key holds a nested FollowerItem
 * object rather than text. Ids come straight from the JSON, and the timestamps stay unparsed
 * strings.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {
    @SerializedName("notification_id")
    @Expose
    private Integer notificationId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("notification")
    @Expose
    private FollowerItem notification;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("linked_id")
    @Expose
    private Integer linkedId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("status")
    @Expose
    private Integer status;

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * The only setter, so status is the one value that can change after parsing. The change stays
     * in memory, since nothing in this class sends it anywhere.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public FollowerItem getNotification() {
        return notification;
    }
    public Integer getStatus() {
        return status;
    }

}
