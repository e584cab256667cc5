package com.weldatro.otpSMSReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldatro.utils.SessionManager;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Looked up here, not when the receiver is made: the app's context is set in
        // MyApplication.onCreate, which a host may run after creating the manifest's receivers.
        SessionManager sessionManager = SessionManager.getSessionManager();
        // The extra picks which flag to clear: 1 near-me, 2 around-world, 3 mutual. When the extra
        // is missing it reads 0 and nothing changes.
        int w = intent.getIntExtra("WHICH_API_HIT", 0);
        // Always false, so every branch resets its flag rather than setting it.
        Boolean flag = false;
        if(w == 1) {
            sessionManager.setIsNearMeHit(flag);
        } else if (w == 2) {
            sessionManager.setIsAroundWorldHit(flag);
        } else if (w == 3) {
            sessionManager.setIsMutualHit(flag);
        }

    }
}
