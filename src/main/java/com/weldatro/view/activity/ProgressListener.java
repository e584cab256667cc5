/*
 * Receives upload percentages from the Drive uploader, saves each one under the key progress
 * through the activity's static editor, and hands it to the UI thread for display.
 */
package com.weldatro.view.activity;

import com.weldatro.view.activity.drive.DriveUploader;

class ProgressListener implements DriveUploader.ProgressCallback {
    final BaseActivity activity;
    final boolean isUpdate;

    ProgressListener(BaseActivity activity, boolean isUpdate) {
        this.activity = activity;
        this.isUpdate = isUpdate;
    }

    @Override
    public void onProgress(int progress) {
        BaseActivity.progressEditor.putInt("progress", progress).apply();
        activity.runOnUiThread(new ProgressRunnable(this, progress));

    }
}
