/*
 * Runs in the background to request the full details of the pushed message. The request uses the
 * service's current message id and the first of the user's app languages, and MessageFetchCallback
 * receives the reply. The task keeps the push text, title and notify flag so the callback can use
 * them.
 */
package com.weldatro.pushnotification;

import android.os.AsyncTask;

import app.common.ApiClient;

import com.weldatro.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class MessageFetchTask extends AsyncTask<Void, Void, Void> {
    final MyFirebaseMessagingService service;
    final String text;
    final boolean shouldNotify;
    final String title;

    MessageFetchTask(MyFirebaseMessagingService service,
                     String text,
                     boolean shouldNotify,
                     String title) {

        this.service = service;
        this.text = text;
        this.shouldNotify = shouldNotify;
        this.title = title;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Any failure while building or sending the request is logged, and the task then ends
        // without any callback.
        try {
            String[] languages = {};
            String languageCodeForNotification = service.loginData.getAppLanguage();
            if (languageCodeForNotification != null && !languageCodeForNotification.equals("")) {
                languages = languageCodeForNotification.split(",");
            }
            Map<String, String> data = new HashMap<>();
            // The message id is read from the service when the task runs, not when the task was
            // created.
            data.put("message_id", service.messageId);
            data.put("language", languages[0]);
            AppUtils.cachedValue = service.loginData.getAccessToken();
            ApiClient.getApiService().getMessageDetails(data).
                    enqueue(new MessageFetchCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
