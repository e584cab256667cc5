/*
 * Groups a title, a subtitle, a list of UserDevice entries and a CallNotificationData owner in
 * public fields.
 */
package com.weldatro.utils.data;

import com.weldatro.model.CallNotificationData;
import com.weldatro.model.UserDevice;

import java.util.ArrayList;
import java.util.List;

public class ChatThread {
    public String title;
    public String subtitle;
    /**
     * The constructor replaces this empty list with its argument, so entries is whatever list the
     * caller passed, null included.
     */
    public List<UserDevice> entries = new ArrayList<>();
    public CallNotificationData owner;

    public ChatThread(String title, String subtitle, List<UserDevice> entries, CallNotificationData owner) {
        this.title = title;
        this.subtitle = subtitle;
        this.entries = entries;
        this.owner = owner;
    }
}
