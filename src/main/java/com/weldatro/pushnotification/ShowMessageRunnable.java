package com.weldatro.pushnotification;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.view.activity.BaseActivity;

/**
 * Saves the fetched message locally under stream type "15", which sends it to the service's
 * onMessageReceived.
 */
class ShowMessageRunnable implements Runnable {
    final MessageFetchCallback callback;
    final RealmChatMessage message;

    ShowMessageRunnable(MessageFetchCallback callback,
                        RealmChatMessage message) {

        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // A new, unattached activity instance is used only for its save helper.
        new BaseActivity().saveMessageToRealm(message,
                callback.task.service.loginData.getUserId(),
                "15",
                callback.task.service);
    }
}
