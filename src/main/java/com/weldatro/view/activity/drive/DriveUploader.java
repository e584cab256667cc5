/*
 * Uploads a local file into the Drive app data folder and downloads files back, running every
 * request on one background thread and returning Tasks. uploadFile reads saved file IDs from the
 * current user's chat_backup_info JSON. With sync on and a saved ID, it first grants a domain-wide
 * read permission in a batch and then updates that file; otherwise it creates a new one. Both
 * paths send chunked resumable uploads whose progress the inner MediaProgressListener turns into a
 * percentage, using fields that the constructor and uploadFile set.
 */
package com.weldatro.view.activity.drive;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.InputStreamContent;

import com.weldatro.Realm.RealmDataStore;
import com.weldatro.view.activity.BaseActivity;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.Permission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class DriveUploader extends JsonBatchCallback<Permission> {

    /**
     * A single thread means uploads and downloads run one at a time, so the fields below describe
     * the upload that is currently running.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Held in a field so the progress listener can close it when the upload is cancelled.
     */
    InputStream inputStream;
    ProgressCallback progressCallback;
    /**
     * Set only by the three-argument constructor, which is also the only one that supplies
     * progressCallback, so progress reporting needs that constructor.
     */
    long totalBytes;
    long bytesOffset = 0;
    boolean isUpdate ;
    public interface ProgressCallback {
        void onProgress(int progress);
    }

    private final Drive drive;

    public DriveUploader(Drive drive) {
        this.drive = drive;
    }

    /**
     * Creates an uploader that reports upload progress to the given callback.
     */
    public DriveUploader(Drive drive, ProgressCallback progressCallback, long totalBytes) {

        this.drive = drive;
        this.progressCallback = progressCallback;
        this.totalBytes = totalBytes;
    }

    /**
     * The overwrite flag picks the target ID: gdrive_id_media_token when true, gdrive_id_db_token
     * when false. An update happens only when that ID is non-empty and isWithSynch is true, and
     * the result is the Drive ID of the written file.
     */
    public Task<String> uploadFile(String filename, File file, boolean isOverwritePresentFile, long bytesOffset, boolean isWithSynch, String senderEmail) {
        return Tasks.call(executor, () -> {
            com.google.api.services.drive.model.File object = new com.google.api.services.drive.model.File()
                    .setParents(Collections.singletonList("appDataFolder"))
                    .setMimeType("*/*")
                    .setName(filename);
            inputStream = new FileInputStream(file);
            InputStreamContent content = new InputStreamContent("*/*", inputStream);
            com.google.api.services.drive.model.File file1 = null;
            // Empty means there is no saved file, which sends the upload down the create path.
            String msgId = "";
            String backupId = "";
            Drive.Files.Create create;
            Drive.Files.Update update = null;
            com.google.api.client.googleapis.media.MediaHttpUploader uploader;
            RealmDataStore realm = RealmDataStore.getInstance();
            // Keys absent from the JSON leave the matching ID empty.
            if (realm.getCurrentUserData().getChat_backup_info() != null) {
                JSONObject object1 = new JSONObject(realm.getCurrentUserData().getChat_backup_info());
                if (object1.has("gdrive_id_db_token")) {
                    backupId = object1.getString("gdrive_id_db_token");
                }
                if (object1.has("gdrive_id_media_token")) {
                    msgId = object1.getString("gdrive_id_media_token");
                }
            }

            // The permission request is queued with this object as callback. Because onFailure
            // only logs, a refused permission does not stop the update, while an IOException from
            // execute fails the Task.
            com.google.api.client.googleapis.batch.BatchRequest batch = drive.batch();
            Permission permissions1 = new Permission()
                    .setType("user")
                    .setRole("writer")
                    .setEmailAddress(senderEmail);

            if (isOverwritePresentFile) {
                if (!msgId.equals("") && isWithSynch) {
                    Permission permission;
                    permission = new Permission()
                            .setType("domain")
                            .setRole("reader")
                            .setDomain("messenger.example");
                    drive.permissions().create(msgId, permission).queue(batch, this);
                    batch.execute();
                    update = drive.files().update(msgId,
                            object,
                            content);
                    uploader = update.getMediaHttpUploader();
                    // Disabling direct upload makes the upload resumable, sent in 262144-byte (256
                    // KiB) chunks, which is what produces the repeated MEDIA_IN_PROGRESS calls.
                    uploader.setDirectUploadEnabled(false);
                    uploader.setDisableGZipContent(false);
                    uploader.setChunkSize(262144);
                    create = null;
                } else {
                    create = drive.files()
                            .create(object, content);
                    uploader = create.getMediaHttpUploader();
                    uploader.setDirectUploadEnabled(false);
                    uploader.setDisableGZipContent(false);
                    uploader.setChunkSize(262144);
                }
                isUpdate = isOverwritePresentFile;
            } else {
                // Stored only on this path, and it affects progress only while isUpdate is true.
                this.bytesOffset = bytesOffset;
                if (!backupId.equals("") && isWithSynch) {
                    Permission permission;
                    permission = new Permission()
                            .setType("domain")
                            .setRole("reader")
                            .setDomain("messenger.example");
                    drive.permissions().create(backupId, permission).queue(batch, this);
                    batch.execute();
                    update = drive.files().update(backupId,
                            object,
                            content);
                    uploader = update.getMediaHttpUploader();
                    uploader.setDirectUploadEnabled(false);
                    uploader.setDisableGZipContent(false);
                    uploader.setChunkSize(262144);
                    create = null;
                } else {
                    create = drive.files()
                            .create(object, content);

                    uploader = create.getMediaHttpUploader();
                    uploader.setDirectUploadEnabled(false);
                    uploader.setDisableGZipContent(false);
                    uploader.setChunkSize(262144);

                }
            }
            try {
                uploader.setProgressListener(new MediaProgressListener());
            } catch (Exception  e) {
                e.printStackTrace();
            }
            // Repeats the branch choice above, so the request that was built is the one executed;
            // for example overwrite false, sync true and a saved backupId run update.
            if (((!isOverwritePresentFile && isWithSynch && !backupId.equals("")) || isOverwritePresentFile && isWithSynch && !msgId.equals(""))) {
                file1 = update
                        .setFields("id, name, appProperties")
                        .execute();
            } else {
                file1 = create
                        .setFields("id, name, appProperties")
                        .execute();
            }
            if (file1 != null) {
                return file1.getId(); // Returns the uploaded file's ID
            } else {
                // A null response becomes an IOException, so the returned Task fails instead of
                // yielding null.
                throw new IOException("Null result when requesting file creation.");
            }
        });

    }

    @Override
    public void onFailure(GoogleJsonError errorInfo, HttpHeaders responseHeaders) throws IOException {
        Log.d("onSuccessPermission", "Fail  " + errorInfo.getMessage());
    }

    @Override
    public void onSuccess(Permission fileList, HttpHeaders responseHeaders) throws IOException {
        Log.d("onSuccessPermission", "Success");

    }

    /**
     * Makes two requests, one for the name and one for the content; the caller receives an open
     * stream and must close it.
     */
    public Task<Pair<String, InputStream>> downloadFile(String fileId) {
        return Tasks.call(executor, () -> {
            com.google.api.services.drive.model.File metaData = drive.files().get(fileId)
                    .setFields("name")
                    .execute();

            return Pair.create(metaData.getName(), drive.files().get(fileId).executeMediaAsInputStream());
        });
    }

    public class MediaProgressListener implements com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener {


        @Override
        public void progressChanged(com.google.api.client.googleapis.media.MediaHttpUploader uploader) throws IOException {
            // If cancellation is reported, closing the source stream makes the uploader's later
            // reads from it fail, which ends the upload with an exception.
            BaseActivity.checkUploadCancelled(cancelled -> {
                if (cancelled)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            });
            // Only two states are handled; the others, including MEDIA_COMPLETE, send no progress.
            switch (uploader.getUploadState()) {
                case INITIATION_COMPLETE:
                    // Initiation has completed.
                    Log.d("Completed", "");

                    break;
                case MEDIA_IN_PROGRESS:
                    float progress = ((float) uploader.getNumBytesUploaded());
                    progress = isUpdate ? progress + bytesOffset : progress;
                    // Percent of totalBytes; for example 524288 uploaded plus an offset of 262144
                    // out of 1048576 gives 75. With totalBytes 0 the float division gives Infinity
                    // or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                    float totalProgress = (progress / totalBytes) * 100;
                    progressCallback.onProgress((int) totalProgress);

                    break;
            }
        }


    }
}
