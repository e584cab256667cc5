package app.ui.adapter;

import com.weldatro.utils.FileDownloadTask;
import com.weldatro.utils.PermissionHelper;

/**
 * Runs after storage permission is granted for a received document and starts its download.
 */
class DocumentDownloadListener implements PermissionHelper.PermissionCallback {

    final ChatAdapter adapter;
    final ChatAdapter.MessageViewHolder holder;
    final int position;

    DocumentDownloadListener(ChatAdapter adapter, ChatAdapter.MessageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * Without permission the download is not started and nothing is shown.
     */
    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        try {
            // The download flag is stored before the task starts, so a rebind shows the progress.
            adapter.realmManager.updateMessageField("1", adapter.messages.get(position));
            adapter.messages.set(position, adapter.messages.get(position));
            // The task is kept on the adapter and given the position, so it can update that row.
            adapter.downloadTask = new FileDownloadTask(adapter.messages.get(position), position);
            adapter.downloadTask.execute(adapter.messages.get(position).fetchMedia());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
