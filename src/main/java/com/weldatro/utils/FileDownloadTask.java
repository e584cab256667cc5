/*
 * AsyncTask that streams the file at urls[0] into a per-user folder on external storage. While
 * copying in the background it publishes percentages; on the main thread each becomes a Profile
 * event and the finished path becomes a MediaPathEvent, both on the default EventBus. A failed or
 * cancelled download deletes its partial file and posts no path event.
 */
package com.weldatro.utils;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.Profile;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a chat message's media file into the user's media folder. While it runs it posts a
 * Profile carrying the message id and the percentage done; when the file is complete it posts a
 * MediaPathEvent with the file's path and the adapter position.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * The first constructor sets message and messageId; the second sets messageId, mediaType,
     * position and source.
     */
    private RealmChatMessage message;
    private Integer messageId;
    private String mediaType;
    private Integer position;
    private String source;

    public FileDownloadTask(RealmChatMessage message, int position) {
        this.message = message;
        // parseId gives null for a non-numeric id, and the progress events then carry a null id.
        this.messageId = parseId(message.y());
        this.position = position;
    }

    public FileDownloadTask(Integer messageId, String mediaType, Integer position, String source) {
        this.messageId = messageId;
        this.mediaType = mediaType;
        this.position = position;
        this.source = source;
    }

    private static Integer parseId(String id) {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected String doInBackground(String... urls) {
        // Returning null makes onPostExecute post nothing.
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return null;
        }
        // The folder is named after the current user's id and is created when missing; if it
        // cannot be created, nothing is downloaded.
        File dir = new File(Environment.getExternalStorageDirectory() + "/WeldaTro_"
                + RealmDataStore.getInstance().getCurrentUserData().getUserId() + File.separator);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = Uri.parse(urls[0]).getLastPathSegment();
        if (name != null) {
            // Keeps only the last name component, so the file lands directly inside dir.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            // Empty, "." or ".." names fall back to a name built from the current time.
            name = "WeldaTro_" + System.currentTimeMillis();
        }
        File target = new File(dir, name);
        try {
            URLConnection connection = new URL(urls[0]).openConnection();
            connection.connect();
            // getContentLength is -1 when the length is unknown, and then no progress is
            // published.
            int fileLength = connection.getContentLength();
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 OutputStream output = new FileOutputStream(target)) {
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // On cancellation the loop stops and the check after the streams close deletes
                    // the partial file.
                    if (isCancelled()) {
                        break;
                    }
                    total += count;
                    output.write(data, 0, count);
                    if (fileLength > 0) {
                        // total is a long, so total × 100 cannot overflow an int. 2048 of 8192
                        // bytes gives 25.
                        publishProgress((int) (total * 100 / fileLength));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return null;
        }
        if (isCancelled()) {
            target.delete();
            return null;
        }
        return target.getAbsolutePath();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Profiles are equal by message id, so a receiver can match this event to its list entry.
        Profile progress = new Profile();
        progress.setMessageId(messageId);
        progress.setProgress(values[0]);
        EventBus.getDefault().post(progress);
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            // A null position is reported as -1.
            EventBus.getDefault().post(new MediaPathEvent(path, position == null ? -1 : position));
        }
    }
}
