/*
 * Runs a video-call engine on a dedicated looper thread. run() prepares a Looper, creates the
 * EngineHandler and the RtcEngine, and then sets ready. A public operation called from another
 * thread is packed into a Message and posted to that handler, which calls the same method again on
 * this thread, where the engine work runs. The CallData and AgoraEventConfig built in the
 * constructor are shared: engine callbacks go to the event config, and joinChannel and
 * leaveChannel update the call data. Callers should start the thread and wait on awaitReady before
 * posting, since the handler exists only once run() has begun.
 */
package com.weldatro.model;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.weldatro.R;
import com.weldatro.utils.BooleanEvent;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class AgoraCallThread extends Thread
{
    /**
     * Message what codes that the public methods send and EngineHandler switches on; each method's
     * code must match its case there.
     */
    private static final int ACTION_WORKER_THREAD_QUIT = 4112;
    private static final int ACTION_WORKER_JOIN_CHANNEL = 8208;
    private static final int ACTION_WORKER_LEAVE_CHANNEL = 8209;
    private static final int ACTION_WORKER_PREVIEW = 8210;
    private static final int ACTION_WORKER_CONFIG_ENGINE = 8212;

    private final Context context;
    private CallData callState;

    private boolean ready;
    private EngineHandler handler;

    private RtcEngine rtcEngine;

    private final AgoraEventConfig eventHandler;

    public AgoraCallThread(Context context)
    {
        this.context = context;
        this.callState = new CallData();
        // Reads the uid from the default shared preferences, which gives 0 when the key is absent.
        this.callState.uid = PreferenceManager.getDefaultSharedPreferences(this.context).getInt("pOCXx_uid", 0);
        this.eventHandler = new AgoraEventConfig(this.context, this.callState);

        // Posts BooleanEvent(true) on the default EventBus as soon as the object is built, before
        // the thread runs.
        EventBus.getDefault().post(new BooleanEvent(true));
    }

    /**
     * Creates the engine once and reuses it afterwards. Throws RuntimeException when the app id
     * resource is empty, or when engine creation fails, in which case the stack trace text is
     * wrapped into the message.
     */
    private RtcEngine initEngine()
    {
        if (rtcEngine == null)
        {
            String appId = context.getString(R.string.private_app_id);
            if (TextUtils.isEmpty(appId))
            {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }

            try
            {
                rtcEngine = RtcEngine.create(context, appId, eventHandler.rtcEventHandler);
            }
            catch (Exception e)
            {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }

            rtcEngine.setChannelProfile(0);
            rtcEngine.enableVideo();
            rtcEngine.enableAudioVolumeIndication(200, 3, false);
            rtcEngine.setLogFile(Environment.getExternalStorageDirectory() + File.separator
                    + context.getPackageName() + "/log/agora-rtc.log");
        }
        return rtcEngine;
    }

    public final void onLeft()
    {
    }


    public final void leaveChannel(String channelName)
    {
        // From any other thread, queue the request and return; the handler calls this method again
        // on the worker thread.
        if (currentThread() != this)
        {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_LEAVE_CHANNEL;
            envelop.obj = channelName;

            handler.sendMessage(envelop);

            return;
        }

        if (rtcEngine != null)
        {
            try
            {
                rtcEngine.leaveChannel();
                RtcEngine.destroy();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        onLeft();
        // Clears the shared call state after the engine work, whether or not an engine existed.
        callState.reset();
    }


    public final void joinChannel(String channelName, int optionalUid, String token)
    {
        if (currentThread() != this)
        {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_JOIN_CHANNEL;
            // Channel goes first and token second, because EngineHandler reads them back by index;
            // the uid travels in arg1.
            envelop.obj = new String[]{channelName, token};
            envelop.arg1 = optionalUid;

            handler.sendMessage(envelop);
            return;
        }

        // Creates the engine if it is still null before joining.
        initEngine();
        rtcEngine.joinChannel(token, channelName, "OpenVCall", optionalUid);
        try
        {
            if (callState != null)
            {
                // Records the channel in the shared call state after the join request is issued.
                callState.channel = channelName;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        onJoined();

    }

    public final void setLocalPreview(boolean joined, SurfaceView placeholder, int uid)
    {
        if (currentThread() != this)
        {
            Message envelop = new Message();
            envelop.what = ACTION_WORKER_CONFIG_ENGINE;
            // The primitives are boxed into the array in the order joined, view, uid, which
            // matches the casts in EngineHandler.
            envelop.obj = new Object[]{joined, placeholder, uid};

            handler.sendMessage(envelop);
            return;
        }

        initEngine();

        // true binds the view to local video for uid and starts the preview; false only stops the
        // preview.
        if (joined)
        {
            rtcEngine.setupLocalVideo(new VideoCanvas(placeholder, 1, uid));
            rtcEngine.startPreview();
        }
        else
        {
            rtcEngine.stopPreview();
        }
    }


    public final void onJoined()
    {
    }

    public AgoraEventConfig getEventHandler()
    {
        return eventHandler;
    }

    public final void stopThread()
    {
        if (currentThread() != this)
        {
            handler.sendEmptyMessage(ACTION_WORKER_THREAD_QUIT);
            return;
        }

        // Clears ready and quits this looper so that run() returns and the thread ends. It then
        // detaches the handler so that any later message is ignored.
        ready = false;
        Looper.myLooper().quit();

        handler.detach();
    }

    public final CallData getCallState()
    {
        return callState;
    }

    public RtcEngine getRtcEngine()
    {
        return rtcEngine;
    }

    public final void awaitReady()
    {
        // Polls every 20 ms until run() sets ready; an interrupt is printed and the wait
        // continues.
        while (!ready)
        {
            try
            {
                sleep(20);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run()
    {
        // Looper.prepare must come first because the handler binds to the looper of the thread
        // that creates it; ready is set only after both the handler and the engine exist.
        Looper.prepare();

        handler = new EngineHandler(this);
        initEngine();
        ready = true;

        Looper.loop();
    }

    /**
     * Static, so it reaches its owner only through the owner field, which detach clears.
     */
    private static final class EngineHandler extends Handler
    {
        private AgoraCallThread owner;

        EngineHandler(AgoraCallThread thread)
        {
            this.owner = thread;
        }

        public void detach()
        {
            this.owner = null;
        }

        @Override
        public void handleMessage(Message msg)
        {
            AgoraCallThread h = owner;
            if (h == null)
            {
                return;
            }

            switch (msg.what)
            {
                case ACTION_WORKER_THREAD_QUIT:
                    if (h != null) h.stopThread();
                    break;

                case ACTION_WORKER_JOIN_CHANNEL:
                    String[] data = (String[]) msg.obj;
                    h.joinChannel(data[0], msg.arg1, data[1]);
                    break;

                case ACTION_WORKER_LEAVE_CHANNEL:
                    String room = (String) msg.obj;
                    if (h != null)
                    {
                        try
                        {
                            h.leaveChannel(room);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    break;

                case ACTION_WORKER_CONFIG_ENGINE:
                    Object[] configData = (Object[]) msg.obj;
                    h.setLocalPreview((boolean) configData[0], (SurfaceView) configData[1], (int) configData[2]);
                    break;
                case ACTION_WORKER_PREVIEW:
                    Object[] previewData = (Object[]) msg.obj;
                    break;
            }
        }
    }
}
