/*
 * Wraps one CallNotificationData in a public field set by the constructor.
 */
package com.weldatro.utils.data;

import com.weldatro.model.CallNotificationData;

public class ModelHolder {
    public CallNotificationData model;

    public ModelHolder(CallNotificationData model) {
        this.model = model;
    }
}
