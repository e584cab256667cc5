/*
 * Callback that SmsReceiver calls with the digits it takes from an incoming SMS.
 */
package com.weldatro.otpSMSReceiver;

public interface OtpListener  {
  void onOtpReceived(String otp);
}
