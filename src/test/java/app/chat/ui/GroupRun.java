package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import com.google.android.material.textfield.TextInputLayout;

import com.weldatro.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Ann's groups: the people she follows, the device's pictures and the dialogs of the group screens. */
final class GroupRun {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private GroupRun() {
    }

    /** Ann and each peer follow each other (user/follow), as the member picker lists them. */
    static void followEachOther(String annToken, ChatRun.Peer... peers) throws Exception {
        for (ChatRun.Peer peer : peers) {
            // Two follows make the link mutual: Ann follows the peer, and the peer follows Ann's
            // id (peer.ann).
            AppRun.post("/user/follow", annToken, "follower_id", String.valueOf(peer.id));
            AppRun.post("/user/follow", peer.token, "follower_id", String.valueOf(peer.ann));
        }
    }

    /** A device with storage, whose gallery answers for the pictures a test puts in it. */
    static void deviceWithGallery() {
        // Storage is marked mounted before any picture file is written under the external files
        // dir.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // "media" is the MediaStore authority, so queries on MediaStore image URIs reach Gallery.
        Robolectric.buildContentProvider(Gallery.class).create("media");
    }

    /**
     * The user allows storage when the app asks (EasyPermission's activity, brought up and back),
     * then picks, in the gallery the app opened, a picture of the given colour.
     */
    static void pickPicture(AppRun run, Activity caller, String name, int colour) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted first, so that returning from the permission activity leads on to
        // the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity followed here is the permission screen; returning to the caller lets it
        // carry on.
        run.returnTo(caller, run.follow());
        // The next started activity must be the gallery pick; any other order fails here.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertNotNull("the gallery is opened", pick);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(caller.getExternalFilesDir(null), name + ".png");
        // A solid 64x64 picture; PNG is lossless, so the quality of 100 is ignored.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri picture = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(Gallery.files.size() + 1));
        Gallery.files.put(picture.toString(), file.getAbsolutePath());
        // Delivers the picture as though the gallery had returned it.
        shadowOf(caller).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Idles so that the caller handles the result before the test continues.
        AppRun.idle();
    }

    /** The gallery's media store: the file path of each picture it holds (the data column). */
    public static class Gallery extends ContentProvider {
        /**
         * Keyed by the full URI string, mapped to the file's absolute path.
         */
        static final Map<String, String> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A URI that is not in the map yields an empty cursor, not null.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (files.containsKey(uri.toString())) {
                cursor.addRow(new Object[]{files.get(uri.toString())});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, matching the files pickPicture writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        // Read right after the tap that opens the dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view under the root with the given content description (icon buttons). */
    static View described(View root, String description) {
        // String.valueOf turns a missing description into "null". Hidden views never match, and
        // the first match found depth-first wins.
        if (root.isShown() && description.contentEquals(String.valueOf(root.getContentDescription()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = described(((ViewGroup) root).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text field of a form (the first shown field of its text input layouts). */
    static EditText field(View root) {
        // Depth-first; the first shown layout wins, and a hidden layout's fields are never
        // returned.
        if (root instanceof TextInputLayout && root.isShown()) {
            return ((TextInputLayout) root).getEditText();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The group as the server holds it for a member (conversation_info). */
    static JSONObject onServer(String token, int conversationId) throws Exception {
        // The response nests the group under data.conversation_info.
        return AppRun.post("/chat/getConversation", token, "conversation_id", String.valueOf(conversationId))
                .getJSONObject("data").getJSONObject("conversation_info");
    }
}
