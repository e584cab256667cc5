/*
 * Handles the chat backup screen's back and backup clicks, and packs a folder tree into a zip
 * archive. The backup click checks the size the activity reports, then hides the button and passes
 * the activity's own database file, media file, size label and account back to its startBackup.
 * createZip opens the archive stream and hands it to addFilesToZip, which walks the source folder
 * recursively and names each entry by its path below that folder.
 */
package app.viewmodel;

import android.view.View;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.utils.AppUtils;
import com.weldatro.view.activity.ChatBackupActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackupPresenter {
    public ChatBackupActivity activity;
    RealmDataStore realm = RealmDataStore.getInstance();

    public BackupPresenter(ChatBackupActivity activity) {
        this.activity = activity;
        realm.getCurrentUserData();
    }

    public static File createZip(File sourceFile) {
        // The archive always goes in the source folder's parent directory under one fixed name, so
        // repeated calls for the same source aim at the same file.
        File zipFile = new File(sourceFile.getParent(), "ChatArchive.zip");
        if (zipFile.exists()) {
            zipFile.deleteOnExit();
        }
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));

            // The source path length lets each entry name drop the root prefix and its separator;
            // e.g. root /data/chats (length 11) and file /data/chats/media/a.jpg gives
            // substring(12), the entry media/a.jpg.
            addFilesToZip(out, sourceFile, sourceFile.getPath().length());

            out.close();

            return zipFile;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Depth-first walk: each plain file becomes one entry, and each folder recurses with the same
     * pathLength so names stay relative to the original root.
     */
    private static void addFilesToZip(ZipOutputStream out, File file, int pathLength) throws IOException {

        File[] files = file.listFiles();
        for (File folderFile : files) {
            if (!folderFile.isDirectory()) {
                byte[] buf = new byte[1024];
                int len;
                String pathName = folderFile.getPath();

                // entry names are relative to the root folder being zipped
                String recordedPath = pathName.substring(pathLength + 1);
                FileInputStream in = new FileInputStream(pathName);
                BufferedInputStream inBuff = new BufferedInputStream(in, 1024);
                ZipEntry entry = new ZipEntry(recordedPath);
                // The entry keeps the file's modification time.
                entry.setTime(folderFile.lastModified());
                out.putNextEntry(entry);
                // Copies in 1024-byte chunks until read returns -1, after putNextEntry has opened
                // the entry the bytes belong to.
                while ((len = inBuff.read(buf, 0, 1024)) != -1) {
                    out.write(buf, 0, len);
                }
                inBuff.close();
                out.closeEntry();

            } else {
                addFilesToZip(out, folderFile, pathLength);
            }
        }
    }

    public void onBackClick(View v) {
        activity.finish();
    }

    public void onBackupClick(View v) {
        // A reported size below 1 is refused with a snackbar and the button stays visible.
        if (activity.backupSizeMb < 1) {
            AppUtils.showSnackbarMessage(activity, activity.getResources().getString(R.string.file_size_is_less));
        } else {
            // The button is hidden before the backup starts so it cannot be tapped again for this
            // screen.
            v.setVisibility(View.GONE);
            activity.startBackup(activity.databaseFile, activity.mediaBackupFile, activity.backupSizeLabel, activity.selectedAccount);
        }
    }
}
