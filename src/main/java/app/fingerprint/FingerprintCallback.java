/*
 * Callbacks for a fingerprint authentication flow: success with crypto object, cancellation,
 * errors, failure and start.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback {
    void onAuthenticated(FingerprintManager.CryptoObject cryptoObject);

    void onCancel();

    void showError(int errMsgId, String helpString);

    void onFailure();
    void onStart2();
}
