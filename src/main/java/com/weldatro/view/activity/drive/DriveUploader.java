package com.weldatro.view.activity.drive;

import android.util.Log;
import android.util.Pair;

import c.g.b.b.f.h_2;
import c.g.b.b.f.k_2;
import c.g.c.a.b.c.e.a_2;
import c.g.c.a.c.l;
import c.g.c.a.c.x;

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

public class DriveUploader extends a_2<Permission> {

    private final Executor executor = Executors.newSingleThreadExecutor();
    InputStream inputStream;
    ProgressCallback progressCallback;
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

    public h_2<String> uploadFile(String filename, File file, boolean isOverwritePresentFile, long bytesOffset, boolean isWithSynch, String senderEmail) {
        return k_2.a(executor, () -> {
            com.google.api.services.drive.model.File object = new com.google.api.services.drive.model.File()
                    .setParents(Collections.singletonList("appDataFolder"))
                    .setMimeType("*/*")
                    .setName(filename);
            inputStream = new FileInputStream(file);
            x content = new x("*/*", inputStream);
            com.google.api.services.drive.model.File file1 = null;
            String msgId = "";
            String backupId = "";
            Drive.Files.Create create;
            Drive.Files.Update update = null;
            c.g.c.a.b.e.c_2 uploader;
            RealmDataStore realm = RealmDataStore.getInstance();
            if (realm.getCurrentUserData().getChat_backup_info() != null) {
                JSONObject object1 = new JSONObject(realm.getCurrentUserData().getChat_backup_info());
                if (object1.getString("gdrive_id_db_token") != null) {
                    backupId = object1.getString("gdrive_id_db_token");
                }
                if (object1.getString("gdrive_id_media_token") != null) {
                    msgId = object1.getString("gdrive_id_media_token");
                }
            }

            c.g.c.a.b.c.b_2 batch = drive.batch();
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
                    batch.a();
                    update = drive.files().update(msgId,
                            object,
                            content);
                    uploader = update.getMediaHttpUploader();
                    uploader.a(false);
                    uploader.a(false);
                    uploader.a(262144);
                    create = null;
                } else {
                    create = drive.files()
                            .create(object, content);
                    uploader = create.getMediaHttpUploader();
                    uploader.a(false);
                    uploader.a(false);
                    uploader.a(262144);
                }
                isUpdate = isOverwritePresentFile;
            } else {
                this.bytesOffset = bytesOffset;
                if (!backupId.equals("") && isWithSynch) {
                    Permission permission;
                    permission = new Permission()
                            .setType("domain")
                            .setRole("reader")
                            .setDomain("messenger.example");
                    drive.permissions().create(backupId, permission).queue(batch, this);
                    batch.a();
                    update = drive.files().update(backupId,
                            object,
                            content);
                    uploader = update.getMediaHttpUploader();
                    uploader.a(false);
                    uploader.a(false);
                    uploader.a(262144);
                    create = null;
                } else {
                    create = drive.files()
                            .create(object, content);

                    uploader = create.getMediaHttpUploader();
                    uploader.a(false);
                    uploader.a(false);
                    uploader.a(262144);

                }
            }
            try {
                uploader.a(new MediaProgressListener());
            } catch (Exception  e) {
                e.printStackTrace();
            }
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
                throw new IOException("Null result when requesting file creation.");
            }
        });

    }

    @Override
    public void a(GoogleJsonError errorInfo, l responseHeaders) throws IOException {
        Log.d("onSuccessPermission", "Fail  " + errorInfo.getMessage());
    }

    @Override
    public void a(Permission fileList, l responseHeaders) throws IOException {
        Log.d("onSuccessPermission", "Success");

    }

    public h_2<Pair<String, InputStream>> downloadFile(String fileId) {
        return k_2.a(executor, () -> {
            com.google.api.services.drive.model.File metaData = drive.files().get(fileId)
                    .setFields("name")
                    .execute();

            return Pair.create(metaData.getName(), drive.files().get(fileId).executeMediaAsInputStream());
        });
    }

    public class MediaProgressListener implements c.g.c.a.b.e.d_2 {


        @Override
        public void a(c.g.c.a.b.e.c_2 uploader) throws IOException {
            BaseActivity.checkUploadCancelled(cancelled -> {
                if (cancelled)
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            });
            switch (uploader.b()) {
                case INITIATION_COMPLETE:
                    // Initiation has completed.
                    Log.d("Completed", "");

                    break;
                case MEDIA_IN_PROGRESS:
                    float progress = ((float) uploader.a());
                    progress = isUpdate ? progress + bytesOffset : progress;
                    float totalProgress = (progress / totalBytes) * 100;
                    progressCallback.onProgress((int) totalProgress);

                    break;
            }
        }


    }
}
