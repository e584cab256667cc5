/*
 * Has the same fields as ChatThread, but its constructor takes title, subtitle, owner and then the
 * entries list.
 */
package com.weldatro.utils.data;

import com.weldatro.model.CallNotificationData;
import com.weldatro.model.UserDevice;

import java.util.ArrayList;
import java.util.List;

public class ThreadSummary {
    public String title;
    public String subtitle;
    /**
     * The constructor replaces this empty list with its argument, so entries may be null.
     */
    public List<UserDevice> entries = new ArrayList<>();
    public CallNotificationData owner;

    public ThreadSummary(String message, String mime, CallNotificationData payload, List<UserDevice> payload1) {
        this.title = message;
        this.subtitle = mime;
        this.owner = payload;
        this.entries = payload1;
    }
}
