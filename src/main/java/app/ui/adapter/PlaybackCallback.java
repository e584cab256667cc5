/*
 * Starts the media download for one chat message once permission is granted. It hides the
 * message's size label and shows a progress indicator, passes "1" with the message to the
 * adapter's realm manager, and stores the new download task on the adapter so adapter code can
 * reach it.
 */
package app.ui.adapter;

import android.view.View;

import com.weldatro.utils.FileDownloadTask;
import com.weldatro.utils.PermissionHelper;

class PlaybackCallback implements PermissionHelper.PermissionCallback {

    final ChatAdapter adapter;
    final ChatAdapter.MessageViewHolder holder;
    final int pos;

    PlaybackCallback(ChatAdapter adapter, ChatAdapter.MessageViewHolder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.pos = pos;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        try {
            holder.friendImageBinding.imageSizeLayout.setVisibility(View.GONE);
            holder.friendImageBinding.downloadProgress.setVisibility(View.VISIBLE);

            adapter.realmManager.updateMessageField("1", adapter.messages.get(pos));
            adapter.messages.set(pos, adapter.messages.get(pos));
            adapter.downloadTask = new FileDownloadTask(adapter.messages.get(pos), pos);
            adapter.downloadTask.execute(adapter.messages.get(pos).fetchMedia());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
