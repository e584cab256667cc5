/*
 * Reads an integer "progress" value from the private "Progress" shared preferences, once on a
 * background thread started at creation and again on each start command, passing it to
 * updateProgress. A missing value reads as 0, and START_STICKY asks the system to restart the
 * service after it is killed.
 */
package com.weldatro.view.Services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.weldatro.MyApplication.MyApplication;

public class UploadingService extends Service {
    SharedPreferences preferences;
    private int privateMode = Context.MODE_PRIVATE;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = MyApplication.getAppContext().getSharedPreferences("Progress", privateMode);
        preferences.edit();
        new Thread(progressPoller).start();
    }

    private void updateProgress(int progress) {
    }

    /**
     * Runs a single read and returns, so the thread ends after one value.
     */
    private Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            int value = preferences.getInt("progress", 0);
            updateProgress(value);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int value = preferences.getInt("progress", 0);
        updateProgress(value);
        return START_STICKY;
    }
}
