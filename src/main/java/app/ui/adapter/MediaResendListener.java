/*
 * Permission callback that, once granted, switches a received video row to its progress state. It
 * then starts downloading the media of the message at the stored position. The message is passed
 * to realmManager.updateMessageField with "1" and put back into the list before a FileDownloadTask
 * runs on its media. Denial does nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.utils.FileDownloadTask;
import com.weldatro.utils.PermissionHelper;

class MediaResendListener implements PermissionHelper.PermissionCallback {
    final ChatAdapter adapter;
    final ChatAdapter.MessageViewHolder holder;
    final int position;

    MediaResendListener(ChatAdapter adapter, ChatAdapter.MessageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onGranted() {
        try {
            holder.videoFriendBinding.progressLayout.setVisibility(View.GONE);
            holder.videoFriendBinding.playIcon.setVisibility(View.GONE);
            holder.videoFriendBinding.progressBar.setVisibility(View.VISIBLE);

            // The position was fixed when the listener was built, so it must still point to the
            // same message when permission arrives.
            RealmChatMessage chatMessage = adapter.messages.get(position);
            adapter.realmManager.updateMessageField("1", chatMessage);
            adapter.messages.set(position, chatMessage);
            adapter.downloadTask = new FileDownloadTask(adapter.messages.get(position), position);
            adapter.downloadTask.execute(adapter.messages.get(position).fetchMedia());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
