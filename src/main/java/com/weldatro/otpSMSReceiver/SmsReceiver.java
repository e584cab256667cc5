/*
 * Turns incoming SMS messages into codes. Each PDU in the "pdus" extra is decoded and stripped of
 * every non-digit character, and any non-empty result goes to the static OtpListener most recently
 * passed to setListener.
 */
package com.weldatro.otpSMSReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {

  String otp;
  private static OtpListener listener;

    public static void setListener(OtpListener listenerReceiver) {
        listener = listenerReceiver;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle data = intent.getExtras();
            Object[] pdus = (Object[]) data.get("pdus");
            for (Object pdu : pdus) {
                SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);

                String sender = smsMessage.getDisplayOriginatingAddress();

                String messageBody = smsMessage.getMessageBody();
                if (messageBody != null) {
                    // keep only the digits of the message as the code
                    otp = messageBody.replaceAll("[^0-9]", "");
                    // A body with no digits is skipped. Digits from separate places are joined, so
                    // "Code 12, ref 34" gives "1234", and each PDU that contains digits triggers
                    // its own callback.
                    if ((otp != null) && (!otp.equals(""))) {
                        listener.onOtpReceived(otp);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
