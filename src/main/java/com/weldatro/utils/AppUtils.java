/*
 * Static helpers for the app's screens: formatting of numbers, file sizes, durations and dates;
 * keyboard and window control; popups and snackbars; contact export; country lookups from a
 * bundled JSON asset; and the cryptography used for chat messages. Incoming chat text goes through
 * decryptMessage, which RSA-decrypts a per-message key with decryptRsa, derives a 16-digit IV from
 * the chat token with computeChecksumString and AES-decrypts with decryptAes. Server errors go
 * through handleErrorResponse. For status 401 it shows a blocking dialog whose only button calls
 * clearUserSession, which wipes local storage, the socket and the login. The class keeps mutable
 * static state that every caller shares: the input method manager, the dashboard activity,
 * counters and cached strings. The date helpers each build fresh SimpleDateFormat objects per call
 * and share no formatter state.
 */
package com.weldatro.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.CursorLoader;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.ui.PassCodeFragment;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Contact;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.country.model.Country;
import com.weldatro.utils.country.model.CountryListResponse;
import com.weldatro.view.activity.DashboardActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.apache.commons.lang3.StringEscapeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AppUtils {

    /**
     * Suffix table for formatCount, keyed by the power of 1000 where each suffix starts; being a
     * TreeMap lets floorEntry pick the largest key not above a value.
     */
    private static final NavigableMap<Long, String> magnitudeSuffixes = new TreeMap<>();
    /**
     * Used by formatFileSize; "#.##" prints at most two decimals and drops trailing zeros, so 1.50
     * shows as 1.5 and 2.00 as 2.
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Linkify filter that accepts a matched span only once it has counted eight digits, ignoring
     * spaces, dashes and plus signs; "+1 234-5678" passes with exactly eight digits, while a
     * seven-digit run is left unlinked.
     */
    public static final Linkify.MatchFilter phoneNumberFilter = (s, start, end) -> {
        int digits = 0;
        for (int i = start; i < end; i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits++;
                // Returns as soon as the eighth digit appears, so the rest of the span is not
                // scanned.
                if (digits >= 8) return true;
            }
        }
        return false;
    };
    public static String pendingMessage;
    /**
     * Overwritten by showKeyboard and hideKeyboardFromView each time they run, so it holds the
     * manager from the most recent context used.
     */
    static InputMethodManager inputMethodManager;
    /**
     * Holds the activity last passed to setDashboardActivity.
     */
    private static DashboardActivity dashboardActivity;
    public static String cachedValue = "";
    public static String languageCode = "en";
    /**
     * Reset to zero by clearUserSession when the user's local session is wiped.
     */
    public static int sessionCounter = 0;

    static {
        // Keys grow by factors of 1000 up to 10^18, the largest power of 1000 a long can hold, so
        // any larger value still maps to "E".
        magnitudeSuffixes.put(1000L, "k");
        magnitudeSuffixes.put(1000_000L, "M");
        magnitudeSuffixes.put(1000_000_000L, "G");
        magnitudeSuffixes.put(1000_000_000_000L, "T");
        magnitudeSuffixes.put(1000_000_000_000_000L, "P");
        magnitudeSuffixes.put(1000_000_000_000_000_000L, "E");
    }

    //Convert dp to px
    public static int dpToPx(int dp, Context context) {
        // densityDpi divided by the 160 dpi baseline gives the scale; at 480 dpi, 16 dp becomes 16
        // × 3.0 = 48 px. The cast truncates rather than rounds, so 1 dp at scale 1.5 gives 1 px.
        float density = context.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * density);
    }

    /**
     * Builds a full-size ImageView with 10 px padding and starts a Glide load into it. isFile
     * chooses between loading a local File built from imagePath and loading imagePath itself as a
     * URL or model string. With a null activity the view is returned empty, and load errors are
     * printed rather than thrown.
     */
    public static View createImageView(String imagePath, Activity activity, boolean isFile) {

        final ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setPadding(10, 10, 10, 10);

        if (activity != null) {
            try {
                if (isFile) {
                    Glide.with(activity).load(new File(imagePath)).into((ImageView) imageView);
                } else {
                    Glide.with(activity).load(imagePath).into((ImageView) imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return imageView;
    }


    //Create Private Account Pop Up Window
    public static PopupWindow createPrivateAccountPopup(Context context, int isPrivate, Integer coinPrice) {

        // Builds a focusable, wrap-content popup whose message depends on isPrivate: codes 0 to 5
        // each pick one explanation string, and code 2 formats coinPrice into its text. Code 6
        // shows a congratulation, adds an animation style and hides the pin icon. Any other value
        // leaves the layout's own text with the pin visible. The caller must show and dismiss the
        // returned window.
        PopupWindow popupWindow = new PopupWindow(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.dialog_private_account_info, null);

        popUpView.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView tvMessage = popUpView.findViewById(R.id.tvMessage);
        ImageView ivPin = popUpView.findViewById(R.id.ivPin);
        // The pin is made visible for every code; only code 6 hides it again below.
        ivPin.setVisibility(View.VISIBLE);

        //0 value for private account view
        if (isPrivate == 0) {
            tvMessage.setText(context.getString(R.string.when_your_account_is_private_only_people_you_approve_can_see_your_photos_and_videos_on_weldatro));
        } else if (isPrivate == 1) {
            tvMessage.setText(context.getString(R.string.when_this_setting_turn_on_your_babblers_connected_user_hidden));
        } else if (isPrivate == 2) {
            tvMessage.setText(String.format(context.getString(R.string.all_babblers_are_allowed_to_have_babblers_in_the_star_chat_without_any_subscription), coinPrice));
        } else if (isPrivate == 3) {
            tvMessage.setText(context.getString(R.string.for_disable_online_status_you_need_to_pay_1000_coins));
        } else if (isPrivate == 4) {
            tvMessage.setText(context.getString(R.string.turn_off_on_invite_users));
        } else if (isPrivate == 5) {
            tvMessage.setText(context.getString(R.string.turn_off_on_sync_contacts));
        } else if (isPrivate == 6) {
            tvMessage.setText(context.getString(R.string.congratulations_you_have_blue_star));
            popupWindow.setAnimationStyle(R.style.popup_window_animation);
            ivPin.setVisibility(View.GONE);
        }

        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popUpView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return popupWindow;
    }

    /**
     * Shows a short snackbar anchored to the given view, then restyles it while it is live: white
     * text, accent background and a 1500 ms duration that replaces LENGTH_SHORT. Any exception is
     * printed and null is returned, so callers must null-check the result.
     */
    public static Snackbar showSnackbar(View view, Activity activity, String message) {

        Snackbar snackbar = null;

        try {
            snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            snackbar.show();
            snackbar.setTextColor(activity.getResources().getColor(android.R.color.white));
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
            snackbar.setDuration(1500);

        } catch (Exception e) {
            e.printStackTrace();
            snackbar = null;
        }

        return snackbar;
    }

    /**
     * Formats a count with a metric suffix, adding one decimal only below 10 of a unit. 1234 picks
     * 1000/"k" and divides by 100 to get 12; 1.2 differs from 1, so it returns "1.2k". 15000 gives
     * 150, not below 100, so "15k". 1000 gives 10, and 1.0 equals 1, so "1k". 999999 gives 9999
     * and "999k".
     */
    public static String formatCount(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
        // Negative values recurse on their absolute value with a minus prefix; the adjusted
        // minimum long therefore formats as "-9.2E".
        if (value < 0) return "-" + formatCount(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // floorEntry cannot come back empty here, because value is at least 1000, the smallest
        // key.
        Map.Entry<Long, String> e = magnitudeSuffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one extra digit. truncated is the shown number
        // times ten, with everything below it dropped, not rounded.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is printed only when the whole part is one digit (truncated below 100) and the
        // tenths digit is non-zero. Comparing the double division with the long division detects
        // that non-zero tenth.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Formats epoch milliseconds with the caller's pattern in the device's default time zone and
     * locale. An invalid pattern throws IllegalArgumentException from the SimpleDateFormat
     * constructor.
     */
    public static String formatTimestamp(long timeStamp, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns the class name of the top activity in the first task ActivityManager reports. An
     * empty task list throws IndexOutOfBoundsException, so the call needs at least one running
     * task visible to the app.
     */
    public static String getTopActivityName(FragmentActivity activity) {
        ActivityManager mngr = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);

        return taskList.get(0).topActivity.getClassName();
    }

    /**
     * Finds a display name by scheme. Content Uris are queried for OpenableColumns.DISPLAY_NAME in
     * the first row, file Uris take the text after the last slash, and any other scheme gives
     * null. Query errors are printed and also leave null, and the cursor is closed in finally
     * whether or not a row was found.
     */
    public static String getFileName(FragmentActivity activity, Uri uri) {
        // Built from the whole Uri text, so getName() returns whatever follows the final slash; it
        // is read only for file Uris.
        File myFile = new File(uri.toString());
        String fileName = null;

        if (uri.toString().startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (uri.toString().startsWith("file://")) {
            fileName = myFile.getName();
        }

        return fileName;
    }

    /** The content at the uri, copied under its own name into a folder of the app's cache (to be uploaded); null when it can't be read. */
    public static File copyToCache(FragmentActivity activity, Uri uri, String folderName) {
        // The display name from getFileName is preferred, with the Uri's last path segment as the
        // fallback when it is null. Only the text after the last '/' or '\' becomes the file name,
        // so the copy lands directly in the folder.
        String name = getFileName(activity, uri);
        File folder = new File(activity.getCacheDir(), folderName);
        // Creates the cache sub-folder when missing; an existing folder is fine, so the boolean
        // result is not needed.
        folder.mkdirs();
        File file = new File(folder, getFileNameFromPath(name != null ? name : uri.getLastPathSegment()));
        // Both streams close automatically, and an existing file of the same name is truncated and
        // overwritten. Any exception while opening, reading or writing turns into a null result,
        // which can leave a partly written file behind.
        try (InputStream in = activity.getContentResolver().openInputStream(uri); java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB blocks until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) != -1; )
                out.write(buffer, 0, read);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports a file's length in the largest unit it strictly exceeds, stepping by 1024. 1024
     * bytes stay "1024 Byte", 1536 bytes give "1.5 KB", and 5,767,168 bytes give "5.5 MB". A
     * directory or missing path throws IllegalArgumentException before any size is read.
     */
    public static String formatFileSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = file.length();
        if (length > 1024 * 1024) {
            return decimalFormat.format((length / (1024 * 1024))) + " MB";
        }
        if (length > 1024) {
            return decimalFormat.format((length / 1024)) + " KB";
        }
        return decimalFormat.format(length) + " Byte";
    }

    /**
     * Reads the duration in milliseconds through MediaMetadataRetriever with the application
     * context, then formats it with formatDuration. Any RuntimeException is printed and leaves the
     * duration at zero, which returns "0:00"; that includes a missing duration value making
     * parseInt fail.
     */
    public static String getMediaDuration(String uriText) {
        Uri uri = null;
        if (uriText != null) uri = Uri.parse(uriText);
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(MyApplication.getAppContext(), uri);
            duration = Integer.parseInt(
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
        }
        String strDuration = "0:00";
        if (duration != 0) {
            strDuration = formatDuration(duration);
        }
        return strDuration;
    }

    /**
     * Turns an epoch-millisecond string into the local "yyyy-MM-dd'T'HH:mm:ss" text that
     * formatLastSeen parses, and returns that method's result. Both steps use the default time
     * zone, so the round trip keeps the local time. A non-numeric string throws
     * NumberFormatException.
     */
    public static String formatEpochTime(String timeString, Activity activity, String formatIdentifier) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(timeString));
        String formattedTimestamp = formatLastSeen(sdf.format(cal.getTime()), activity, formatIdentifier);
        return formattedTimestamp;
    }

    /**
     * Decrypts one chat message in four steps: RSA-decrypt the per-message key with the target's
     * private key, derive the IV from the chat token, Base64-decode the ciphertext, then
     * AES/CBC-decrypt. Any exception along the way returns the localized cannot-be-displayed text
     * instead of propagating.
     */
    public static String decryptMessage(String encryptedMessage, String chatToken, String encryptedTargetKey, String targetPrivateKey) {

        String result;

        try {
            byte[] decryptedRandomKey = decryptRsa(encryptedTargetKey, targetPrivateKey);
            // computeChecksumString always returns 16 decimal digits, so their UTF-8 bytes form
            // the 16-byte IV that AES/CBC requires. A non-numeric token throws here and ends in
            // the fallback text.
            byte[] iv = AppUtils.computeChecksumString(chatToken).getBytes("utf-8");
            byte[] data = Base64.decode(encryptedMessage, Base64.DEFAULT);
            SecretKey sec = new SecretKeySpec(decryptedRandomKey, "PBKDF2withHmacSHA1");
            result = AppUtils.decryptAes(data, sec, iv);

        } catch (Exception e) {
            result = MyApplication.getAppContext().getString(R.string.this_message_cannot_be_displayed);
            e.printStackTrace();

        }

        // Input equal to the fixed voice-message label is returned as that label, replacing
        // whatever the steps above produced, including the fallback text.
        if (encryptedMessage.equals("\uD83C\uDFA4 Voice Message")) {
            result = "\uD83C\uDFA4 Voice Message";
        }
        return result;
    }

    /**
     * Reads the error body as JSON and returns its "message" field. When the body is not JSON or
     * lacks the field, the exception's own message is returned instead, and that can be null.
     * string() consumes the body, so it cannot be read again afterwards.
     */
    public static String getErrorMessage(ResponseBody errorBody) {
        String errorMessage = "";

        try {
            JSONObject jsonObject = new JSONObject(errorBody.string());
            errorMessage = jsonObject.getString("message");
        } catch (Exception e) {

            errorMessage = e.getMessage();
        }

        return errorMessage;
    }

    /**
     * Decrypts AES/CBC with PKCS5 padding, using the raw bytes of key and the given IV, and
     * decodes the plaintext with the platform default charset. A wrong key, an IV that is not 16
     * bytes or bad padding throws to the caller.
     */
    public static String decryptAes(byte[] data, SecretKey key, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(key.getEncoded(), "PBKDF2withHmacSHA1");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        c.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
        return new String(c.doFinal(data));
    }

    /**
     * Logs the user out locally: deletes the user's external media folder, disconnects and drops
     * the dashboard socket, resets sessionCounter, empties the local store, and last clears the
     * stored login through the session manager.
     */
    public static void clearUserSession() {
        //Deleting Weldatro external storage directory
        RealmDataStore realmDataStore = RealmDataStore.getInstance();

        // The path contains the current user's id, so it has to be built before the store is
        // cleared further down. The deletion runs in a child process that is not waited for.
        String folderPath = Environment.getExternalStorageDirectory() + "/WeldaTro_" + realmDataStore.getCurrentUserData().getUserId();
        AppUtils.deleteDirectory(folderPath);

        SessionManager sessionManager = SessionManager.getSessionManager();
        // The null check covers a logout when no socket was opened; clearing the static field
        // removes the old connection from shared state.
        if (DashboardActivity.socket != null) {
            DashboardActivity.socket.disconnect();
            DashboardActivity.socket = null;
        }

        //Set the session counter to zero
        AppUtils.sessionCounter = 0;

        //Clear the locally stored data
        realmDataStore.clearEntries();
        // Each call empties a separate part of the local store, and all of them finish before
        // logoutUser below clears the session data.
        realmDataStore.deleteFirstCachedItem();
        realmDataStore.clearRecords();
        realmDataStore.deleteAllSecondaryRecords();
        realmDataStore.clearConversations();
        realmDataStore.deleteAllMessages();
        realmDataStore.clearStoredItems();
        realmDataStore.clearAllRecords();
        realmDataStore.deleteAllRecords();
        //Clear session data
        sessionManager.logoutUser();
    }

    /**
     * Sets FLAG_NOT_TOUCHABLE so the window ignores touches. It stays set until
     * enableUserInteraction clears it, so each call needs a matching enable, including on error
     * paths.
     */
    public static void disableUserInteraction(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public static void enableUserInteraction(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Sets or clears only the given bits in the window's flags and writes the attributes back,
     * keeping all other bits; setStatusBarStyle uses it for the translucent-status flag.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Caches the input method manager in the static field and toggles the soft keyboard with
     * SHOW_FORCED: a hidden keyboard is shown, but one already showing is hidden.
     */
    public static void showKeyboard(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Adds the passcode screen into containerId under the pass_code tag only when no fragment with
     * that tag exists, so repeated calls do not stack copies. The arguments set check to 2 and
     * mark it as not opened from a killed state. The window is asked to show the soft keyboard for
     * entry.
     */
    private static void showPassCodeFragment(Activity activity, FragmentManager fragmentManager, int containerId) {
        PassCodeFragment savedPinFragment = (PassCodeFragment) fragmentManager.findFragmentByTag(activity.getString(R.string.pass_code));
        if (savedPinFragment == null) {
            savedPinFragment = new PassCodeFragment();
            Bundle args = new Bundle();
            args.putInt("check", 2);
            args.putBoolean("isOpenFromKillState", false);
            savedPinFragment.setArguments(args);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(containerId, savedPinFragment, activity.getString(R.string.pass_code));
            fragmentTransaction.commit();
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /**
     * Opens the system contact-insert screen pre-filled with the contact's name, emails and phone
     * numbers. Each entry becomes one ContentValues row carrying its MIME type, value and type
     * code. Type labels are matched case-insensitively against the app's localized home, work and
     * mobile strings.
     */
    public static void exportContacts(Activity activity, Contact contactDetail) {

        ArrayList<ContentValues> contactData = new ArrayList<>();
        //EMAIL
        for (int i = 0; i < contactDetail.getEmailList().size(); i++) {
            ContentValues row = new ContentValues();

            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            // Emails test home first, then work; any other label becomes TYPE_OTHER.
            row.put(ContactsContract.CommonDataKinds.Email.TYPE,
                    contactDetail.getEmailList().get(i).getType().toLowerCase().equals(activity.getString(R.string.strHome).toLowerCase()) ? ContactsContract.CommonDataKinds.Email.TYPE_HOME :
                            contactDetail.getEmailList().get(i).getType().toLowerCase().equals(activity.getString(R.string.strWork).toLowerCase()) ? ContactsContract.CommonDataKinds.Email.TYPE_WORK : ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
            row.put(ContactsContract.CommonDataKinds.Email.DATA, contactDetail.getEmailList().get(i).getEmail());
            contactData.add(row);
        }

        //PHONE NO
        for (int j = 0; j < contactDetail.getPhoneNoList().size(); j++) {
            ContentValues row = new ContentValues();

            row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contactDetail.getPhoneNoList().get(j).getMobileNo());
            // Phones test work, then home, then mobile; unmatched labels become TYPE_OTHER.
            row.put(ContactsContract.CommonDataKinds.Phone.TYPE,
                    contactDetail.getPhoneNoList().get(j).getType().toLowerCase().equals(activity.getString(R.string.strWork).toLowerCase()) ? ContactsContract.CommonDataKinds.Phone.TYPE_WORK :
                            contactDetail.getPhoneNoList().get(j).getType().toLowerCase().equals(activity.getString(R.string.strHome).toLowerCase()) ? ContactsContract.CommonDataKinds.Phone.TYPE_HOME :
                                    contactDetail.getPhoneNoList().get(j).getType().toLowerCase().equals(activity.getString(R.string.strMobile).toLowerCase()) ? ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE : ContactsContract.CommonDataKinds.Phone.TYPE_OTHER);
            contactData.add(row);
        }

        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, contactDetail.getName());
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);
        activity.startActivity(intent);
    }

    /**
     * Shows a non-cancelable dialog with the server's message and one OK button. Back presses and
     * outside taps cannot close it, so the only way out is OK, which dismisses it and runs
     * clearUserSession.
     */
    private static void showSessionExpiredDialog(Activity activity, String message) {

        final Dialog dialog = new Dialog(activity);
        // hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_session_expired);

        final Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);

        tvMessage.setText(message);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearUserSession();
            }
        });
        dialog.show();
    }

    /**
     * Hides the keyboard for whichever view in the activity has focus. The context must be an
     * Activity or the cast throws ClassCastException; when no view is focused nothing happens.
     */
    public static void hideKeyboard(Context context) {

        // Check if no view has focus:
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard using the given field's window token and caches the manager in the static
     * field.
     */
    public static void hideKeyboardFromView(Context context, EditText view) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Attaches a watcher that clears the layout's error and its reserved error space on every text
     * change, so a validation message disappears as soon as the user edits the field.
     */
    public static void clearErrorOnTextChange(EditText editText, TextInputLayout textInputLayout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Collapses a TextView to maxLine lines and appends a clickable readMore label once layout has
     * run. The first call saves the full text in the view's tag, and later expand and collapse
     * clicks restore the text from there. A maxLine of zero or less skips truncation, so the full
     * text stays with no label.
     */
    public static void applyReadMore(final TextView textView, final int maxLine, final String readMore, final boolean expandText) {

        final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

        // Only the first call stores the tag; later calls see truncated text in the view and must
        // not overwrite the saved original.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the truncation runs
                // once per call instead of on every later layout.
                textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                if (maxLine > 0 && textView.getLineCount() >= maxLine) {
                    // getLineEnd takes a zero-based line index, so maxLine - 1 is the last line
                    // kept.
                    int lineEndIndex = textView.getLayout().getLineEnd(maxLine - 1);
                    // Cuts readMore.length() - 1 characters off that line end to make room for a
                    // space and the label. With a line end of 120 and a 9-character label,
                    // characters 0 to 111 are kept, then " " and the label are appended. The cut
                    // needs lineEndIndex to be at least that length.
                    String text = textView.getText().subSequence(0, lineEndIndex - readMore.length() + 1) + " " + readMore;
                    textView.setText(text);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    // LinkMovementMethod is set before the span is added so the ClickableSpan from
                    // makeReadMoreSpan receives taps.
                    textView.setText(
                            makeReadMoreSpan(textView.getText().toString(), textView,
                                    maxLine, readMore, expandText), TextView.BufferType.SPANNABLE);
                }
            }
        };
        vto.addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * The span's target is the same 22-character text it covers. Text shorter than 22 characters
     * makes the start index negative, and substring then throws StringIndexOutOfBoundsException.
     */
    public static void makeLastPartClickable(TextView bodyTextView, Activity activity) {
        String text = bodyTextView.getText().toString();

        // The last 22 characters become the clickable part
        int urlStartIndex = text.length() - 22;
        String fullUrl = text.substring(urlStartIndex, text.length());

        SpannableString spannableString = new SpannableString(text);

        LinkSpan clickableSpan = new LinkSpan(activity, fullUrl); // Add a new Click Span

        spannableString.setSpan(clickableSpan, urlStartIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        bodyTextView.setText(spannableString);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Shows the passcode screen when enough time has passed since the last unlock. Minutes and
     * hours are compared as whole buckets counted from the epoch, not as exact spans.
     */
    public static void showPasscodeIfNeeded(PasscodeSettings passcodeData, Activity activity, FragmentManager fragmentManager, int containerId) {

        int lastAppUnlockedMin = 0;
        int lastAppUnlockedHr = 0;
        int currentMins = 0;
        int currentHrs = 0;

        // With no recorded unlock time all four counters stay zero, so every difference is zero
        // and only code 0 shows the screen.
        if (passcodeData.getLastAppUnlockedTime() != null) {

            // Dividing before the cast keeps both minute and hour counts well within int range.
            lastAppUnlockedMin = (int) (passcodeData.getLastAppUnlockedTime() / 60000);
            lastAppUnlockedHr = (int) (passcodeData.getLastAppUnlockedTime() / (60 * 60000));
            currentMins = (int) (System.currentTimeMillis() / 60000);
            currentHrs = (int) (System.currentTimeMillis() / (60 * 60000));
        }

        // Code 0 always shows the screen; 1 needs more than one minute bucket, 2 more than fifteen
        // and 3 more than one hour bucket; any other code shows nothing.
        switch (passcodeData.getFrequencySelected()) {

            // With the unlock in minute bucket 100 and now in bucket 102, the difference is 2,
            // more than 1, so the screen shows; bucket 101 gives 1 and does not.
            case 1:

                if (currentMins - lastAppUnlockedMin > 1) {
                    showPassCodeFragment(activity, fragmentManager, containerId);
                }
                break;

            case 2:

                if (currentMins - lastAppUnlockedMin > 15) {
                    showPassCodeFragment(activity, fragmentManager, containerId);
                }
                break;


            // Hour buckets count boundary crossings. An unlock at 10:59 checked at 12:00 differs
            // by 2 and shows the screen after 61 minutes, while 10:00 to 11:59 differs by 1 and
            // does not.
            case 3:
                if (currentHrs - lastAppUnlockedHr > 1) {
                    showPassCodeFragment(activity, fragmentManager, containerId);
                }
                break;

            case 0:

                showPassCodeFragment(activity, fragmentManager, containerId);
                break;
        }

    }

    public static void setDashboardActivity(DashboardActivity activity) {
        dashboardActivity = activity;
    }

    /**
     * Sets equal left and right margins, in pixels, on every tab view inside the TabLayout's first
     * child, then requests a layout so they apply. If that child is not a ViewGroup nothing
     * changes, and tabs without margin params are skipped.
     */
    public static void setTabMargins(TabLayout tabLayout, int MARGIN) {
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripViewGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripViewGroup.getChildCount(); i++) {
                View tabView = tabStripViewGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = MARGIN;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = MARGIN;
                }
            }
            tabLayout.requestLayout();
        }
    }

    /**
     * Loads url into the view with a placeholder drawable shown until the image arrives; the
     * placeholder comes from default options applied to the RequestManager before the load starts.
     */
    public static void loadPlaceholderImage(String url, ImageView imageView) {

        RequestOptions placeholderOptions = new RequestOptions();
        placeholderOptions.placeholder(R.drawable.bg_single_placeholder);

        RequestManager requestManager = Glide.with(imageView.getContext());
        requestManager.applyDefaultRequestOptions(placeholderOptions);
        requestManager.load(url).into(imageView);

    }

    /**
     * Parses an error body expected to hold "status" and "message". Status "401" opens the
     * session-expired dialog, which ends in clearUserSession; any other status shows the message
     * in a snackbar. A non-JSON body or a missing field throws JSONException, which is only
     * printed, so the user sees nothing. string() consumes the body, so it cannot be read again
     * afterwards.
     */
    public static void handleErrorResponse(ResponseBody errorBody, Activity activity) {
        try {

            JSONObject jsonObject = new JSONObject(errorBody.string());

            String errorCode = jsonObject.getString("status");
            String errorMessage = jsonObject.getString("message");

            Log.d("checkErrorCode: ", errorCode);
            // The status is compared as text; a numeric JSON 401 still matches, because getString
            // converts numbers to their string form.
            if (errorCode.equals("401")) {
                showSessionExpiredDialog(activity, errorMessage);
            } else {
                showSnackbarMessage(activity, errorMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Derives a 16-digit string from a numeric token; decryptMessage uses its bytes as the AES IV.
     * For "7": it is doubled to 77, and the digit sum plus 1 gives 15. The products 30, 45, 60,
     * 75, 90, 105 and 120 add their first two digits, giving "1530456075901012". The last digit,
     * 2, moves the first two characters to the end: "3045607590101215".
     */
    public static String computeChecksumString(String randomKey) {
        // A single-digit token is doubled, so "7" is read as 77; longer tokens must fit in an int
        // or parseInt throws.
        if (randomKey.length() == 1) {
            randomKey = randomKey + randomKey;
        }

        int randomKeyNumber = Integer.parseInt(randomKey);
        int checkSum = 1;

        // Adds each decimal digit to a starting value of 1; an all-zero token leaves the sum at 1.
        while (randomKeyNumber > 0) {
            checkSum = checkSum + randomKeyNumber % 10;
            randomKeyNumber = randomKeyNumber / 10;
        }

        String checkSumString = String.valueOf(checkSum);

        // Forces the sum to exactly two digits: a single digit is repeated (8 becomes 88) and a
        // longer sum keeps its first two (123 becomes 12). The value is therefore at least 11, so
        // every product below has at least two digits.
        if (checkSumString.length() == 1) {
            checkSumString = checkSumString + checkSumString;
        } else {
            checkSumString = checkSumString.substring(0, 2);
        }

        int checkSumValue = Integer.parseInt(checkSumString);
        int i = 2;
        // Appends the first two digits of the value times 2 through 8, seven pairs in all, so the
        // string is always 2 + 14 = 16 characters.
        while (i <= 8) {
            int m = checkSumValue * i;
            String e = String.valueOf(m);
            e = e.substring(0, 2);
            checkSumString = checkSumString + e;
            i = i + 1;
        }

        // The last digit, with 0 treated as 1, is how many leading characters move to the end; at
        // most 9, it never exceeds the 16-character length.
        String lastCharString = checkSumString.substring(checkSumString.length() - 1);
        int tail = Integer.parseInt(lastCharString);
        int lastTwoChar;

        if (tail == 0) {
            tail = 1;
        }
        lastTwoChar = tail;

        String firstTwoChar = checkSumString.substring(0, lastTwoChar);
        String threeToNineChar = checkSumString.substring(lastTwoChar);
        return (threeToNineChar + firstTwoChar);
    }

    /**
     * Decrypts a Base64 RSA ciphertext with a Base64 PKCS#8 private key, using OAEP with SHA-1 and
     * MGF1 padding. It returns the raw plaintext bytes that decryptMessage uses as the AES key.
     * Exceptions are printed, not thrown.
     */
    public static byte[] decryptRsa(String encryptedString, String privateKeyStr) {

        byte[] decryptedBytes = new byte[16];
        try {
            // Trimming removes leading and trailing whitespace or newlines from the stored key
            // text before Base64 decoding.
            privateKeyStr = privateKeyStr.trim();

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // PKCS8EncodedKeySpec matches the private-key text from generateKeyPairStrings, which
            // Base64-encodes getEncoded() of an RSA private key.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyStr.getBytes(), Base64.DEFAULT));

            PrivateKey key = keyFactory.generatePrivate(keySpec);

            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] bytes = encryptedString.getBytes();

            decryptedBytes = cipher.doFinal(Base64.decode(bytes, Base64.DEFAULT));
            String decrypted = new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedBytes;
    }


    /**
     * Wraps the first occurrence of readMore in str with a ClickableSpan; text without the label
     * comes back as a plain builder. A click restores the full text from the view's tag. An expand
     * click then re-runs applyReadMore with maxLine -5, which keeps the full text; a collapse
     * click re-runs it with 5 lines and the read-more label. Each click also resets the text
     * colour to black.
     */
    private static SpannableStringBuilder makeReadMoreSpan(String str, final TextView textView, final int maxLine, final String readMore, final boolean expandText) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        if (str.contains(readMore)) {

            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    if (expandText) {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        applyReadMore(textView, -5, MyApplication.getAppContext().getResources().getString(R.string.read_less), false);
                        textView.setTextColor(Color.BLACK);

                    } else {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        applyReadMore(textView, 5, MyApplication.getAppContext().getResources().getString(R.string.read_more), true);
                        textView.setTextColor(Color.BLACK);
                    }
                }
            }, str.indexOf(readMore), str.indexOf(readMore) + readMore.length(), 0);

        }
        return spannableStringBuilder;
    }

    /**
     * Builds a focusable, wrap-content popup from the empty-archive layout with transparent
     * backgrounds; the caller positions, shows and dismisses it.
     */
    public static PopupWindow createEmptyArchivePopup(FragmentActivity activity) {

        PopupWindow popupWindow = new PopupWindow(activity);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.archive_empty_pop_up, null);
        popUpView.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popUpView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return popupWindow;
    }

    /**
     * Same styling as showSnackbar, but anchored to the activity's content view so callers need no
     * view of their own; returns null if anything throws.
     */
    public static Snackbar showSnackbarMessage(Activity activity, String message) {

        Snackbar snackbar = null;

        try {
            snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);

            snackbar.show();
            snackbar.setTextColor(activity.getResources().getColor(android.R.color.white));
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(activity.getResources().getColor(R.color.colorAccent));
            snackbar.setDuration(1500);

        } catch (Exception e) {
            e.printStackTrace();
            snackbar = null;
        }

        return snackbar;
    }

    /**
     * Formats milliseconds as h:m:ss, or m:ss under an hour, with only the seconds zero-padded.
     * 3,725,000 ms is 1 h, 2 min and 5 s, so "1:2:05"; 65,000 ms gives "1:05".
     */
    public static String formatDuration(long totalDuration) {
        int hours = (int) (totalDuration / (1000 * 60 * 60));
        int minutes = (int) ((totalDuration % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((totalDuration % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        return ((hours > 0) ? hours + ":" : "") + minutes + ":" + ((seconds < 10) ? "0" + seconds : "" + seconds);
    }

    /**
     * Parses a local "yyyy-MM-dd'T'HH:mm:ss" string. When formatIdentifier equals the localized
     * last_seen text, it returns that label lower-cased, the date (or the lower-cased today or
     * yesterday label), the literal " at " and the lower-cased time. For any other identifier only
     * the dd/MM/yyyy date is returned, with no today or yesterday substitution. A null input gives
     * "last seen  at " or "", depending on the identifier.
     */
    public static String formatLastSeen(String lastSeen, Activity activity, String formatIdentifier) {

        String formattedLastSeen = "";
        String lastSeenTime = "";

        if (lastSeen != null) {
            String finalDate;
            String finalTime = "";

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTarget;
            SimpleDateFormat mDfTime;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            //Create a DateFormatter object for displaying date in specified format.
            mDfTarget = new SimpleDateFormat("dd/MM/yyyy");
            mDfTarget.setTimeZone(TimeZone.getDefault());

            //Create a DateFormatter object for displaying time in specified format.
            mDfTime = new SimpleDateFormat("hh:mm aa");
            mDfTime.setTimeZone(TimeZone.getDefault());

            String currentDate = "";
            String yesterdayDate = "";

            // mDfSource has no zone set, so the text is read as device-local time, unlike
            // formatDateLabel, which reads UTC. On a parse failure the raw input stays as the date
            // and the time stays empty. An empty input then equals the still-empty currentDate and
            // becomes the today label.
            try {
                //Parse the string into date
                Date date = mDfSource.parse(lastSeen);

                finalDate = mDfTarget.format(date);
                finalTime = mDfTime.format(date);
                lastSeen = finalDate;

                currentDate = mDfTarget.format(today);

                // Yesterday is found by stepping a fresh calendar back one day, so both
                // comparisons use the same local dd/MM/yyyy text.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                yesterdayDate = mDfTarget.format(cal.getTime());

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            if (formatIdentifier.equals(activity.getString(R.string.last_seen))) {
                if (lastSeen.equals(currentDate)) {
                    lastSeen = MyApplication.getAppContext().getString(R.string.today).toLowerCase();
                } else if (lastSeen.equals(yesterdayDate)) {
                    lastSeen = MyApplication.getAppContext().getString(R.string.yesterday).toLowerCase();
                }
            }
            lastSeenTime = finalTime;

        } else {
            lastSeen = "";
        }


        if (formatIdentifier.equals(activity.getString(R.string.last_seen))) {
            formattedLastSeen = MyApplication.getAppContext().getString(R.string.last_seen).toLowerCase() + " " + lastSeen + " at " + lastSeenTime.toLowerCase();
        } else {
            formattedLastSeen = lastSeen;
        }

        return formattedLastSeen;
    }

    /**
     * Cancels every notification this app has posted; errors are printed and ignored.
     */
    public static void cancelNotifications(Activity activity) {
        try {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Returns true at the first char that is neither a UTF-16 surrogate half nor an OTHER_SYMBOL,
     * and false for an empty string. A string made only of surrogate-pair emoji returns false,
     * while an emoji followed by "a" returns true. Digits, spaces and format characters such as
     * U+200D count as non-emoji.
     */
    public static boolean containsNonEmoji(String input) {
        boolean isNonEmojiFound = false;
        for (int i = 0; i < input.length(); i = i + 1) {
            // getType is given a single char, not a code point, so each half of a surrogate pair
            // reports SURROGATE.
            int unicodeCodePoint = Character.getType(input.charAt(i));
            if (unicodeCodePoint != Character.SURROGATE
                    && unicodeCodePoint != Character.OTHER_SYMBOL) {
                isNonEmojiFound = true;
                break;
            }
        }
        return isNonEmojiFound;
    }

    /**
     * Uses the same AES/CBC/PKCS5 transformation as decryptAes, so output from here decrypts there
     * with the same key bytes and IV. It returns raw ciphertext bytes, not Base64.
     */
    public static byte[] encryptAes(byte[] data, SecretKey key, byte[] iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");

        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        c.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        return c.doFinal(data);
    }

    /**
     * Creates a fresh 2048-bit RSA pair and returns it as two Base64 strings, public at index 0
     * and private at index 1. The public key is in X.509 encoding and the private key in the
     * PKCS#8 encoding that decryptRsa accepts.
     */
    public static String[] generateKeyPairStrings() {
        KeyPair kp = generateRsaKeyPair();
        byte[] publicBytes = kp.getPublic().getEncoded();
        // Base64.DEFAULT wraps long output with line breaks, so both returned strings contain
        // newlines.
        String publicBase64 = new String(Base64.encode(publicBytes, Base64.DEFAULT));

        byte[] privateBytes = kp.getPrivate().getEncoded();
        String privateBase64 = new String(Base64.encode(privateBytes, Base64.DEFAULT));

        return new String[]{publicBase64, privateBase64};
    }

    public static boolean isValidEmail(String emailId) {

        String regex = "^[+\\w\\.-]+@(.[\\w\\-]+\\.)+[A-Z]{2,4}$";
        String emailIdToVerify = emailId;
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(emailIdToVerify);
        return matcher.matches();
    }

    /**
     * Requires at least six characters, at least one digit, at least one ASCII letter and no
     * whitespace anywhere. "abc123" passes, "abcdef" fails for lacking a digit, and "abc 123"
     * fails on the space.
     */
    public static boolean isValidPassword(String password) {

        String regex = "^(?=.*[0-9])(?=.*[a-zA-Z])(?=\\S+$).{6,}$";
        String passwordToCheck = password;
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(passwordToCheck);
        return matcher.matches();
    }

    /**
     * Parses a UTC "yyyy-MM-dd'T'HH:mm:ss" string and returns "<date> : <time>". The date is local
     * dd-MM-yyyy, swapped for the localized today or yesterday label when it matches; the time is
     * local hh:mm aa. On a parse failure the raw string is followed by " : " and nothing; a null
     * input gives " : ".
     */
    public static String formatDateLabel(String dateString) {

        String formattedDate = "";
        String lastSeen = "";
        String finalTime = "";

        if (dateString != null) {
            String finalDate;

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTarget;
            SimpleDateFormat mDfTime;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            mDfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

            //Create a DateFormatter object for displaying date in specified format.
            mDfTarget = new SimpleDateFormat("dd-MM-yyyy");
            mDfTarget.setTimeZone(TimeZone.getDefault());

            //Create a DateFormatter object for displaying time in specified format.
            mDfTime = new SimpleDateFormat("hh:mm aa");
            mDfTime.setTimeZone(TimeZone.getDefault());

            lastSeen = dateString;
            String currentDate = "";
            String yesterdayDate = "";

            try {
                //Parse the string into date
                Date date = mDfSource.parse(dateString);

                finalDate = mDfTarget.format(date);
                finalTime = mDfTime.format(date);
                lastSeen = finalDate;
                currentDate = mDfTarget.format(today);

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                yesterdayDate = mDfTarget.format(cal.getTime());

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            // If parsing failed, both comparison dates are still "", so only an empty input
            // matches and turns into the today label.
            if (lastSeen.equals(currentDate)) {
                lastSeen = MyApplication.getAppContext().getString(R.string.today);
            } else if (lastSeen.equals(yesterdayDate)) {
                lastSeen = MyApplication.getAppContext().getString(R.string.yesterday);
            }

        }

        formattedDate = lastSeen + " : " + finalTime;
        return formattedDate;

    }

    /**
     * Turns a UTC "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" timestamp into a short age: "now" under ten
     * seconds, then seconds, minutes, hours, days under a week, and whole weeks after that. 45 s
     * gives "45s", 3 h 20 min gives "3h", 5 days gives "5d" and 16 days gives "2w". Returns null
     * when the timestamp cannot be parsed.
     */
    public static String getTimeAgo(String dateString) {
        String elapsedTime = null;


        SimpleDateFormat mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        // Create a DateFormatter object for displaying date in specified format.
        mDfSource.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date createdDate = null;

        try {
            //Parse the string into date
            createdDate = mDfSource.parse(dateString);
            System.out.println(createdDate);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();

        // The current time is written and re-read with the same default-zone formatter, so
        // raisedDate is the current instant to the millisecond; the 'Z' here is only a literal.
        SimpleDateFormat currentMDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String currentDate = currentMDfSource.format(cal.getTime());

        //Parse the string into date
        Date raisedDate = null;
        try {
            raisedDate = currentMDfSource.parse(currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (createdDate != null) {
            // get time difference in milliseconds
            long diff = raisedDate.getTime() - createdDate.getTime();
            // minutes and hours are taken modulo 60 and 24, so each tier shows only its own unit:
            // 1 h 30 min reports "1h", not 90 minutes.
            long sec = diff / 1000;
            long minutes = (diff / (1000 * 60)) % 60;
            long hours = (diff / (1000 * 60 * 60)) % 24;

            long days = (diff / (1000 * 60 * 60 * 24));
            long week = days / 7;


            Calendar currentCal = Calendar.getInstance();
            Calendar createdCal = Calendar.getInstance();
            currentCal.setTime(raisedDate);
            createdCal.setTime(createdDate);

            long diffMonths = Math.max((createdCal.get(Calendar.YEAR) - currentCal.get(Calendar.YEAR)) * 12L
                    + createdCal.get(Calendar.MONTH) - currentCal.get(Calendar.MONTH) - 1L, 0L);

            long diffYear = diffMonths / 12;
            diffMonths = diffMonths % 12;

            // The cascade picks the largest non-zero unit; from one day on, days win, and from
            // seven days on, weeks win.
            if (days == 0) {
                if (hours == 0) {
                    if (minutes == 0) {
                        if (sec < 10) {
                            elapsedTime = "now";
                        } else {
                            elapsedTime = sec + "s";
                        }

                    } else {
                        elapsedTime = minutes + "m";
                    }
                } else {
                    elapsedTime = hours + "h";
                }

            } else {
                if (week > 0) {
                    elapsedTime = week + "w";
                } else {
                    elapsedTime = days + "d";
                }
            }
        }

        return elapsedTime;
    }

    /**
     * Converts a UTC millisecond timestamp to local hh:mm aa. An unparseable input is returned
     * unchanged, and null gives "".
     */
    public static String formatTimeOnly(String dateString) {

        String formattedDate = "";

        if (dateString != null) {
            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTime;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            mDfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

            //Create a DateFormatter object for displaying time in specified format.
            mDfTime = new SimpleDateFormat("hh:mm aa");
            mDfTime.setTimeZone(TimeZone.getDefault());

            formattedDate = dateString;
            try {
                //Parse the string into date
                Date date = mDfSource.parse(dateString);

                formattedDate = mDfTime.format(date);

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

        }

        return formattedDate;
    }

    /**
     * Parses a UTC millisecond timestamp into local dd/MM/yyyy and swaps in the localized today or
     * yesterday label when it matches. A parse failure returns the raw input, and null returns "".
     */
    public static String formatDateWithToday(String dateString) {
        String formattedDate = "";


        if (dateString != null) {

            String finalDate;

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTarget;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            mDfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

            //Create a DateFormatter object for displaying date in specified format.
            mDfTarget = new SimpleDateFormat("dd/MM/yyyy");
            mDfTarget.setTimeZone(TimeZone.getDefault());

            formattedDate = dateString;
            String currentDate = "";
            String yesterdayDate = "";

            try {
                //Parse the string into date
                Date date = mDfSource.parse(dateString);

                finalDate = mDfTarget.format(date);

                formattedDate = finalDate;
                currentDate = mDfTarget.format(today);

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                yesterdayDate = mDfTarget.format(cal.getTime());

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            // After a parse failure currentDate is still "", so an empty input comes back as the
            // today label, while any other unparsed text is returned as is.
            if (formattedDate.equals(currentDate)) {
                formattedDate = MyApplication.getAppContext().getString(R.string.today);
            } else if (formattedDate.equals(yesterdayDate)) {
                formattedDate = MyApplication.getAppContext().getString(R.string.yesterday);
            }

        }

        return formattedDate;
    }

    /**
     * Same as formatDateWithToday, but reads UTC "yyyy-MM-dd'T'HH:mm:ss" without milliseconds and
     * writes the day, short month name and year in the default locale.
     */
    public static String formatDateMonthName(String dateString) {
        String formattedDate = "";


        if (dateString != null) {

            String finalDate;

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTarget;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            mDfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

            //Create a DateFormatter object for displaying date in specified format.
            mDfTarget = new SimpleDateFormat("dd MMM yyyy");
            mDfTarget.setTimeZone(TimeZone.getDefault());

            formattedDate = dateString;
            String currentDate = "";
            String yesterdayDate = "";

            try {
                //Parse the string into date
                Date date = mDfSource.parse(dateString);

                finalDate = mDfTarget.format(date);

                formattedDate = finalDate;
                currentDate = mDfTarget.format(today);

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                yesterdayDate = mDfTarget.format(cal.getTime());

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

            if (formattedDate.equals(currentDate)) {
                formattedDate = MyApplication.getAppContext().getString(R.string.today);
            } else if (formattedDate.equals(yesterdayDate)) {
                formattedDate = MyApplication.getAppContext().getString(R.string.yesterday);
            }

        }

        return formattedDate;
    }

    /**
     * Converts a UTC millisecond timestamp to a local dd/MM/yyyy date with no today or yesterday
     * substitution. A parse failure returns the raw input, and null returns "".
     */
    public static String formatDateSlash(String dateString) {

        String formattedDate = "";

        if (dateString != null) {

            String finalDate;

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTarget;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            mDfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

            //Create a DateFormatter object for displaying date in specified format.
            mDfTarget = new SimpleDateFormat("dd/MM/yyyy");
            mDfTarget.setTimeZone(TimeZone.getDefault());

            formattedDate = dateString;
            try {
                //Parse the string into date
                Date date = mDfSource.parse(dateString);

                finalDate = mDfTarget.format(date);

                formattedDate = finalDate;

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

        }

        return formattedDate;
    }

    /**
     * Returns the per-user folder in external storage, creating it when missing. mkdirs returns
     * false both on failure and when the folder already exists, so exists() decides which
     * happened. Null means the folder could not be made; it is also returned when storage is not
     * mounted.
     */
    private static File getAppMediaDirectory() {
        File mediaStorageDir = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            RealmDataStore realmDataStore = RealmDataStore.getInstance();
            mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/WeldaTro_" + realmDataStore.getCurrentUserData().getUserId() + File.separator);
            if (!mediaStorageDir.mkdirs()) {
                if (!mediaStorageDir.exists()) {
                    Log.d("CameraSample", "failed to create directory");
                    return null;
                }
            }
        } else {
            Log.v("Error-", "External storage is not mounted READ/WRITE.");
        }
        return mediaStorageDir;
    }

    /**
     * Formats epoch milliseconds as dd/MM/yyyy with Android's DateFormat; the calendar uses the
     * English locale but the device's default time zone.
     */
    public static String formatDateDdMmYyyy(long date) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(date);
        String pdate = DateFormat.format("dd/MM/yyyy", calendar).toString();
        return pdate;
    }

    /**
     * Creates a new empty .jpeg file in the per-user media folder, named from "WeldaTro_IMG_", the
     * current millis and a random part added by createTempFile. Returns null when storage is not
     * mounted, when the folder cannot be made, or when creation throws an IOException, which is
     * printed.
     */
    public static File createImageFile() throws IOException {
        File image = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            File storageDir = AppUtils.getAppMediaDirectory();

            if (storageDir != null) {
                if (!storageDir.mkdirs()) {
                    if (!storageDir.exists()) {
                        Log.d("CameraSample", "failed to create directory");
                        return null;
                    }
                }
            }
            try {
                String imageFileName = "WeldaTro_IMG_" + System.currentTimeMillis() + "_";
                // With a null storageDir, createTempFile uses the default temporary directory
                // instead of the media folder.
                image = File.createTempFile(
                        imageFileName,  /* prefix */
                        ".jpeg",         /* suffix */
                        storageDir      /* directory */
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.v("Error-", "External storage is not mounted READ/WRITE.");
        }

        return image;
    }


    /**
     * The current instant as UTC text, in the same millisecond pattern that getTimeAgo,
     * formatTimeOnly, formatDateWithToday and formatDateSlash parse.
     */
    public static String getCurrentUtcTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Converts a UTC "yyyy-MM-dd'T'HH:mm:ss" string to local "dd/MM/yyyy hh:mm aa". A parse
     * failure yields the raw input plus a trailing space, and null yields a single space.
     */
    public static String formatDateTimeString(String dateString) {

        String formattedDate = "";
        String lastSeenTime = "";

        if (dateString != null) {
            String finalDate;

            Date today = Calendar.getInstance().getTime();

            SimpleDateFormat mDfSource;
            SimpleDateFormat mDfTarget;
            SimpleDateFormat mDfTime;

            // Create a DateFormatter object for displaying date in specified format.
            mDfSource = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            mDfSource.setTimeZone(TimeZone.getTimeZone("UTC"));

            //Create a DateFormatter object for displaying date in specified format.
            mDfTarget = new SimpleDateFormat("dd/MM/yyyy");

            mDfTarget.setTimeZone(TimeZone.getDefault());

            //Create a DateFormatter object for displaying time in specified format.

            mDfTime = new SimpleDateFormat("hh:mm aa");
            mDfTime.setTimeZone(TimeZone.getDefault());

            formattedDate = dateString;

            try {
                Date date = mDfSource.parse(dateString);

                finalDate = mDfTarget.format(date);
                lastSeenTime = mDfTime.format(date);

                formattedDate = finalDate;
                String currentDate = mDfTarget.format(today);

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                String yesterdayDate = mDfTarget.format(cal.getTime());

            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }

        }
        return formattedDate + " " + lastSeenTime;
    }

    /**
     * Reads the app's signing certificates and computes a Base64 SHA digest of each one; every
     * exception type is only printed.
     */
    public static void logKeyHashes(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                new String(Base64.encode(md.digest(), 0));
            }

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Lets content draw under a transparent status bar. API 19 and 20 set the translucent-status
     * flag, and API 19 and up request a full-screen layout. API 21 and up clear the translucent
     * flag and set a transparent status bar colour instead. On API 21 the first block is skipped
     * entirely.
     */
    public static void setStatusBarStyle(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // Translucent status bar
            AppUtils.setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AppUtils.setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            // Completely transparent status bar
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Deletes the folder by launching "rm -r" as a child process when the path exists. exec
     * returns without waiting, so the folder can still exist when this method returns, and errors
     * from rm itself are not reported.
     */
    public static void deleteDirectory(String path) {

        File file = new File(path);

        if (file.exists()) {

            String[] deleteCmd = {"rm", "-r", path};
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(deleteCmd);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Generates a 2048-bit RSA key pair with the default provider; any exception is printed and
     * null is returned.
     */
    public static KeyPair generateRsaKeyPair() {
        KeyPair kp = null;
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(2048);
            kp = keyGen.generateKeyPair();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return kp;
    }

    /**
     * Returns the installed versionCode in parentheses, such as "(42)"; if the package cannot be
     * found it returns "()".
     */
    public static String getAppVersionCode(Activity activity) {
        String versionCode = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);

            versionCode = String.valueOf(packageInfo.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "(" + versionCode + ")";
    }

    /**
     * Returns versionName, or "" when the activity is null, the lookup throws, or the manifest
     * gives no version name.
     */
    public static String getAppVersionName(Activity activity) {
        String versionName = "";

        if (activity != null) {
            try {
                PackageInfo packageInfo = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0);
                versionName = packageInfo.versionName;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (versionName == null) {
            versionName = "";
        }

        return versionName;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the whole bundled country_data.json, parses it with Gson and returns the name of the
     * first country whose code equals countryCode exactly, case included. No match, or an
     * IOException while reading, gives "". The asset is read and parsed again on every call.
     */
    public static String getCountryName(String countryCode) {
        String countryName = "";
        String json = null;
        List<Country> countryList = new ArrayList<>();

        try {
            InputStream is = MyApplication.getAppContext().getAssets().open("country_data.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            CountryListResponse countryListResponse = new Gson().fromJson(json, CountryListResponse.class);
            countryList = countryListResponse.getCountries();


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        for (Country country : countryList) {
            if (country.getCode().equals(countryCode)) {
                countryName = country.getName();
                break;
            }

        }


        return countryName;
    }

    /**
     * Same lookup as getCountryName, but matches codes ignoring case and returns the code as
     * spelled in the file rather than the caller's spelling; "" when nothing matches.
     */
    public static String getCountryCodeIgnoreCase(String countryCode) {
        String countryName = "";
        String json = null;
        List<Country> countryList = new ArrayList<>();

        try {
            InputStream is = MyApplication.getAppContext().getAssets().open("country_data.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            CountryListResponse countryListResponse = new Gson().fromJson(json, CountryListResponse.class);
            countryList = countryListResponse.getCountries();


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        for (Country country : countryList) {
            if (country.getCode().equalsIgnoreCase(countryCode)) {
                countryName = country.getCode();
                break;
            }

        }

        return countryName;
    }

    /**
     * Returns the dial code of the first country whose name equals countryName exactly; "" when
     * nothing matches or the asset cannot be read.
     */
    public static String getCountryDialCode(String countryName) {
        String countryDialCode = "";
        String json = null;
        List<Country> countryList = new ArrayList<>();

        try {
            InputStream is = MyApplication.getAppContext().getAssets().open("country_data.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

            CountryListResponse countryListResponse = new Gson().fromJson(json, CountryListResponse.class);
            countryList = countryListResponse.getCountries();


        } catch (IOException ex) {
            ex.printStackTrace();
        }

        for (Country country : countryList) {
            if (country.getName().equals(countryName)) {
                countryDialCode = country.getDialCode();
                break;
            }

        }

        return countryDialCode;
    }

    /**
     * Parses a 12-hour time such as "01:30 PM" with the default locale and zone. The missing date
     * fields default to the epoch day, so in UTC "01:30 PM" gives 48,600,000 ms, and other zones
     * shift that by their offset. Unparseable text returns 0.
     */
    public static long parseTimeToMillis(String time) {
        final String OLD_FORMAT = "hh:mm a";

        long millis = 0; // Declared to make return statement work

        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        Date d = null;
        try {
            d = sdf.parse(time);
            millis = d.getTime();

            System.out.println("Date in milli :: " + millis);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }

    /**
     * The file path of an image picked from the gallery, read from the first row of the media
     * store's DATA column on the calling thread; null when the provider gives none.
     */
    public static String getPickedImagePath(Context context, Uri uri) {
        Cursor cursor = new CursorLoader(context, uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null).loadInBackground();
        if (cursor == null)
            return null;
        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return column < 0 || !cursor.moveToFirst() ? null : cursor.getString(column);
    }

    /**
     * Returns the text after the last '/' or '\', or the whole string when neither appears; null
     * stays null. "a/b\c.txt" gives "c.txt".
     */
    public static String getFileNameFromPath(String filename) {
        if (filename == null) {
            return null;
        }
        int index = getLastSeparatorIndex(filename);
        return filename.substring(index + 1);
    }

    /**
     * Takes the larger of the last '/' and last '\' positions, so mixed separators work; -1 means
     * no separator or null input.
     */
    public static int getLastSeparatorIndex(String filename) {
        if (filename == null) {
            return -1;
        }
        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    public static String decodeString(String encodedString) {
        String message = encodedString;
        try {
            if (encodedString != null) {
                message = StringEscapeUtils.unescapeJava(encodedString);
            }
        } catch (Exception e) {
            message = "";
            e.printStackTrace();
        }
        return message;
    }

    // Escapes the text but keeps quotes and line breaks as they are
    public static String escapeText(String text) {
        String escapedText = text;
        if (text != null) {

            text = StringEscapeUtils.escapeJava(text).replace(StringEscapeUtils.escapeJava("\""), "\"");
            text = text.replace(StringEscapeUtils.escapeJava("\n"), "\n");
            escapedText = text;
        }
        return escapedText;
    }

    /**
     * Toggles the soft keyboard, showing it when hidden and hiding it when shown, without caching
     * the manager.
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Returns the first char that is neither a surrogate half nor an OTHER_SYMBOL, as a
     * one-character string; an empty input returns null. Each emoji char met before it sets a
     * fallback value that is kept only if no such char follows.
     */
    public static String getFirstNonEmojiChar(String s) {

        String firstLetter = null;

        for (int i = 0; i < s.length(); i = i + 1) {
            int unicodeCodePoint = Character.getType(s.charAt(i));
            if (unicodeCodePoint != Character.SURROGATE
                    && unicodeCodePoint != Character.OTHER_SYMBOL) {
                firstLetter = String.valueOf(s.charAt(i));
                break;
            } else {
                String emojiText = s.split("")[1];
                firstLetter = decodeString(escapeText(emojiText));
            }
        }
        return firstLetter;
    }

    /**
     * Today's date as dd-MM-yyyy in the default zone and locale.
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    /**
     * Returns the locale's country code and display name, joined by a comma and lower-cased. A
     * locale with code "DE" displayed as "Germany" gives "de,germany", and a locale with no region
     * gives ",".
     */
    public static String getLocaleCountry() {
        String country = MyApplication.getAppContext().getResources().getConfiguration().locale.getCountry();

        String countryName = MyApplication.getAppContext().getResources().getConfiguration().locale.getDisplayCountry();

        if (country == null) {
            country = "";
        }

        if (countryName == null) {
            countryName = "";
        }


        String localeCountry = country + "," + countryName;
        return localeCountry.toLowerCase();
    }
}
