/*
 * Turns one upload percentage into screen and notification updates, and does so only when the
 * owning activity is a ChatBackupActivity.
 */
package com.weldatro.view.activity;

import com.weldatro.utils.BackupProgressEvent;

import org.greenrobot.eventbus.EventBus;

class ProgressRunnable implements Runnable {
    final ProgressListener listener;
    final int progress;

    ProgressRunnable(ProgressListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Megabytes sent so far are the percentage times the total size (totalBackupSize for
        // updates, otherwise the backup file's length), divided by 100 and then by 1048576; for
        // example 50% of 20971520 bytes gives 10 MB.
        double sizeInMb = (double) ((listener.isUpdate ? (progress * listener.activity.totalBackupSize) / 100 : (progress * listener.activity.backupFile.length()) / 100)) / 1048576;
        if (listener.activity instanceof ChatBackupActivity) {
            EventBus.getDefault().post(new BackupProgressEvent(progress));
            ((ChatBackupActivity) listener.activity).binding.tvMisc.setText("Progress: " + "(" + (int) sizeInMb + "MB/" + (int) listener.activity.sizeInMb + "MB) " + progress + "%");
            ((ChatBackupActivity) listener.activity).binding.progressBar.setProgress(progress);
            listener.activity.notificationBuilder.setProgress(100, progress, false);
            listener.activity.notificationBuilder.setContentText((CharSequence) ("Upload " + progress + "%"));
            // Reuses notification ID 0, so each call replaces the previous progress notification.
            listener.activity.notificationManager.notify(0, listener.activity.notificationBuilder.build());
        }

    }
}
