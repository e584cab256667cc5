/*
 * Runs fingerprint authentication for a passcode screen through the platform FingerprintManager.
 * startListening checks availability, then gets or creates a key-store AES key that needs user
 * authentication. It wraps a cipher over that key in a CryptoObject and starts authenticate with a
 * CancellationSignal, which stopListening later cancels. System callbacks are forwarded to
 * FingerprintCallback: a cancel goes to onCancel, other errors and help messages go to showError,
 * a rejected finger goes to onFailure, and success goes to onAuthenticated with the crypto object.
 */
package app.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.core.content.ContextCompat;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Listens for a fingerprint while a passcode screen is shown and reports the outcome to its
 * FingerprintCallback. Devices without a sensor, without enrolled fingerprints or without the
 * permission never start listening.
 */
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * The key persists in the key store under this alias across runs, so it is created only once
     * and reused afterwards.
     */
    private static final String KEY_NAME = "WeldaTroFingerprintKey";
    private final Context context;
    private final FingerprintCallback callback;
    private final FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;

    private FingerprintHelper(Context context, FingerprintCallback callback) {
        this.context = context;
        this.callback = callback;
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static FingerprintHelper create(Context context, FingerprintCallback callback) {
        return new FingerprintHelper(context, callback);
    }

    private boolean isAvailable() {
        // The null check comes first, so none of the later calls are made on a missing manager.
        return fingerprintManager != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * An AES key in the Android key store that needs the user's fingerprint; the cipher over it
     * is the crypto object handed back on success.
     */
    private FingerprintManager.CryptoObject createCryptoObject() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore has to be loaded, with no parameter, before it can be queried.
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_NAME)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            // Because the key requires user authentication, the cipher can only be used through a
            // successful fingerprint; block mode and padding must match the transformation built
            // below.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        }
        Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        // Initialising with a key invalidated by a change of enrolled fingerprints throws
        // KeyPermanentlyInvalidatedException, which startListening handles.
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
        return new FingerprintManager.CryptoObject(cipher);
    }

    public void startListening() {
        if (!isAvailable())
            return;
        FingerprintManager.CryptoObject cryptoObject;
        try {
            cryptoObject = createCryptoObject();
        } catch (KeyPermanentlyInvalidatedException e) {
            // The invalidated key is deleted and rebuilt once; if that also fails, listening does
            // not start.
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                keyStore.deleteEntry(KEY_NAME);
                cryptoObject = createCryptoObject();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A fresh signal is made for each start, because a cancelled signal cannot be reused.
        cancellationSignal = new CancellationSignal();
        // Flags 0 and a null handler deliver the callbacks on the main thread.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        // onStart2 is reported only once authenticate has actually been started.
        callback.onStart2();
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Clearing the field makes repeated stop calls do nothing.
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // A cancel, including the one caused by stopListening, is reported as onCancel rather than
        // as an error.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED)
            callback.onCancel();
        else
            callback.showError(errorCode, String.valueOf(errString));
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // Help codes share showError with error codes, so the callback receives both kinds of code
        // through the same method.
        callback.showError(helpCode, String.valueOf(helpString));
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that does not match is reported here, and the sensor keeps listening.
        callback.onFailure();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticated(result.getCryptoObject());
    }
}
