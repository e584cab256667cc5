/*
 * Runs a video call as a started service, the same way AudioCallService runs audio calls, but with
 * the speakerphone on. Each start command registers on the EventBus, starts the application's call
 * thread, listens on its event handler and joins the channel from the intent. On Android O and
 * later it then goes foreground with an ongoing notification. Call-thread callbacks are reposted
 * on the EventBus as holder objects. A posted CallEndEvent or EmptyHolder ends the call and stops
 * the service.
 */
package com.weldatro.view.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.model.AgoraCallThread;
import com.weldatro.model.AgoraEventConfig;
import com.weldatro.model.CallData;
import com.weldatro.model.CallEndEvent;
import com.weldatro.model.CallEventCallback;
import com.weldatro.utils.data.EmptyHolder;
import com.weldatro.utils.data.layout.ArgsHolder;
import com.weldatro.utils.data.layout.EmptyMarker;
import com.weldatro.utils.data.layout.IntPair;
import com.weldatro.utils.data.layout.NamedRange;
import com.weldatro.utils.data.layout.Quad;
import com.weldatro.utils.data.layout.Size2D;
import com.weldatro.view.activity.VideoCallActivity;

import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallService extends Service implements CallEventCallback {
    /**
     * Registers an IMPORTANCE_NONE channel with private lockscreen visibility and returns the
     * given id; it is only reached on the Android O and later branch, where this API exists.
     */
    private String createChannel(String CHANNEL_ID, String CHANNEL_NAME) {
        NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return CHANNEL_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is driven by start commands alone.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Both events end the call on the main thread once the service is registered in
     * onStartCommand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallEndEvent event) {
        endCall();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EmptyHolder event) {
        endCall();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guarded because onStartCommand may run several times, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        ((MyApplication) getApplication()).startSocketThread();
        // Depends on startSocketThread having run, since the event handler belongs to that thread.
        getCallState().addEventListener(this);

        try {
            // Routes call audio to the speakerphone by default; engine failures here are printed
            // and do not block the join.
            getRtcEngine().setDefaultAudioRoutetoSpeakerphone(true);
            getRtcEngine().setEnableSpeakerphone(true);
            getRtcEngine().isSpeakerphoneEnabled();
            getRtcEngine().setLogFilter(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A sticky restart delivers no intent
        if (intent != null) {
            // A missing user id extra becomes 0. This join sits outside any try, so an exception
            // from it leaves onStartCommand.
            String channelName = intent.getStringExtra("intent_call_id");
            int newUid = intent.getIntExtra("intent_user_id", 0);
            String token = intent.getStringExtra("intent_token");
            getCallController().joinChannel(channelName, newUid, token);
        }
        // Below O no notification is shown. On O and later a null intent ends the call at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (intent != null)
                startForegroundNotification();
            else
                endCall();
        }
        return START_STICKY;
    }

    /**
     * Shares channel "my_service" and notification id 543 with AudioCallService; tapping opens
     * VideoCallActivity in a fresh task.
     */
    void startForegroundNotification() {
        String NOTIFICATION_CHANNEL_ID = "my_service";
        String channelName = "My Background Service";
        createChannel(NOTIFICATION_CHANNEL_ID, channelName);

        Intent notificationIntent = new Intent(getApplicationContext(), VideoCallActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        Bitmap contentIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentInfo(getResources().getString(R.string.app_name));
        builder.setContentText(getResources().getString(R.string.ongoing_call));
        builder.setLargeIcon(Bitmap.createScaledBitmap(contentIcon, 128, 128, false));
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();

        // Added to setOngoing so the notification cannot be cleared while the call lasts.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        startForeground(543, notification);
    }

    /**
     * Runs the same teardown order as AudioCallService but leaves MyApplication.isOnline
     * untouched. One try covers every step, so a failure skips the remaining steps.
     */
    void endCall() {
        try {
            getCallState().removeEventListener(this);
            releaseCallResources();
            ((MyApplication) getApplication()).stopSocketThread();
            EventBus.getDefault().unregister(this);
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the current channel, destroys the engine and disables the local preview; its own try
     * lets endCall continue after a failure.
     */
    private void releaseCallResources() {
        try {
            getCallController().leaveChannel(getCallData().channel);
            RtcEngine.destroy();
            getCallController().setLocalPreview(false, null, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every callback repackages its arguments into a typed holder and posts it for the EventBus
     * subscribers of that type.
     */
    @Override
    public void onEvent(int first, int second, int third, int fourth) {
        EventBus.getDefault().post(new Quad(first, second, third, fourth));
    }

    @Override
    public void onEvent(int first, int second) {
        EventBus.getDefault().post(new IntPair(first, second));
    }

    @Override
    public void onEvent(String first, int second, int third) {
        EventBus.getDefault().post(new NamedRange(first, second, third));
    }

    @Override
    public void onEvent(int first, Object... second) {
        EventBus.getDefault().post(new ArgsHolder(first, second));
    }

    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new EmptyMarker());
    }

    @Override
    public void onUpdate(int first, int second) {
        EventBus.getDefault().post(new Size2D(first, second));
    }

    /**
     * The accessors reach through the application's call thread and turn any exception into a
     * printed trace and a null result.
     */
    protected final AgoraEventConfig getCallState() {
        try {
            return ((MyApplication) getApplication()).getSocketThread().getEventHandler();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected final AgoraCallThread getCallController() {
        try {
            return ((MyApplication) getApplication()).getSocketThread();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected final CallData getCallData() {
        try {
            return ((MyApplication) getApplication()).getSocketThread().getCallState();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected RtcEngine getRtcEngine() {
        try {
            return ((MyApplication) getApplication()).getSocketThread().getRtcEngine();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
