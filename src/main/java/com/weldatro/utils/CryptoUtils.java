/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android keystore under one fixed
 * alias, exchanging ciphertext as Base64 text. A single shared instance holds the KeyStore, which
 * getKeyStore loads and, on first use, fills with a key pair through createKeyPair. getKeyStore
 * must run before encrypt or decrypt; until then keyStore is null, the lookup throws inside the
 * catch, and both return an empty string. Failures are printed and turned into empty strings
 * rather than thrown.
 */
package com.weldatro.utils;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

public class CryptoUtils {
    /**
     * Created on the first getInstance call; the private constructor keeps other code from making
     * more.
     */
    private static CryptoUtils instance;
    private String keyAlias = "WeldaTroKeyStoreAESForRealmDB";
    private KeyStore keyStore;

    private CryptoUtils() {
    }

    public static CryptoUtils getInstance() {
        if (instance == null) {
            instance = new CryptoUtils();
        }
        return instance;
    }

    public String decrypt(String data) throws Exception {
        // Blank input, whitespace only included, returns an empty string without touching the
        // keystore.
        if (data == null || data.trim().length() == 0 || data.isEmpty()) {
            return "";
        }
        return decryptWith(this.keyAlias, data);
    }

    public String decryptWith(String alias, String data) {
        try {
            PrivateKey privateKey = ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry(alias, null)).getPrivateKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the input is Base64 text as produced by encryptWith.
            cipher.init(2, privateKey);
            byte[] decrypted = cipher.doFinal(Base64.decode(data, 0));
            return new String(decrypted, 0, decrypted.length, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void createKeyPair(Context context) {
        AlgorithmParameterSpec spec;
        String alias = this.keyAlias;
        try {
            // Returns early when the alias exists, so an existing key pair, and data encrypted
            // with it, is kept.
            if (this.keyStore.containsAlias(alias)) {
                return;
            }
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // Field 1 is Calendar.YEAR, so the certificate is valid from now until one year later.
            end.add(1, 1);
            // Below API 23 the older KeyPairGeneratorSpec is used; from 23 on, KeyGenParameterSpec
            // with purposes 3, encrypt plus decrypt, and PKCS1 padding to match the cipher.
            if (Build.VERSION.SDK_INT < 23) {
                spec = new KeyPairGeneratorSpec.Builder(context).setAlias(alias).setSubject(new X500Principal("CN=" + alias)).setSerialNumber(BigInteger.ONE).setStartDate(start.getTime()).setEndDate(end.getTime()).build();
            } else {
                spec = new KeyGenParameterSpec.Builder(alias, 3).setCertificateSubject(new X500Principal("CN=" + alias)).setDigests("SHA-256", "SHA-1").setSignaturePaddings("PKCS1").setCertificateSerialNumber(BigInteger.ONE).setEncryptionPaddings("PKCS1Padding").setCertificateNotBefore(start.getTime()).setCertificateNotAfter(end.getTime()).build();
            }
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            keyPairGenerator.initialize(spec);
            keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String encrypt(String data) throws Exception {
        if (data == null || data.trim().length() == 0 || data.isEmpty()) {
            return "";
        }
        return encryptWith(this.keyAlias, data);
    }

    public String encryptWith(String alias, String data) {
        String result = "";
        try {
            // The public key is read from the certificate of the private key entry, so encryption
            // and decryption use the same pair.
            PublicKey publicKey = ((KeyStore.PrivateKeyEntry) this.keyStore.getEntry(alias, null)).getCertificate().getPublicKey();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; input larger than one RSA block makes doFinal throw,
            // leaving the result empty.
            cipher.init(1, publicKey);
            byte[] bytes = data.getBytes("UTF-8");
            byte[] encrypted = cipher.doFinal(bytes);
            result = Base64.encodeToString(encrypted, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public KeyStore getKeyStore(Context context) {
        try {
            if (this.keyStore == null) {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
                createKeyPair(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.keyStore;
    }
}
