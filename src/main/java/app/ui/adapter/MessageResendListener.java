/*
 * Permission callback that, once granted, shows the loading spinner on the user's own video row
 * and hides its message box. It marks the message through realmManager.updateMessageField with "1"
 * and starts a FileDownloadTask on the media at the stored position. Denial does nothing. Any
 * exception in the granted path is printed and swallowed.
 */
package app.ui.adapter;

import android.view.View;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.utils.FileDownloadTask;
import com.weldatro.utils.PermissionHelper;

class MessageResendListener implements PermissionHelper.PermissionCallback {
    final ChatAdapter adapter;
    final ChatAdapter.MessageViewHolder holder;
    final int position;

    MessageResendListener(ChatAdapter adapter, ChatAdapter.MessageViewHolder holder, int position) {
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
            holder.videoUserBinding.pbLoading.setVisibility(View.VISIBLE);
            holder.videoUserBinding.llMessageBox.setVisibility(View.GONE);
            RealmChatMessage chatMessage = adapter.messages.get(position);
            adapter.realmManager.updateMessageField("1", chatMessage);
            adapter.messages.set(position, chatMessage);
            // The new task is stored on the adapter and replaces any task stored there before.
            adapter.downloadTask = new FileDownloadTask(adapter.messages.get(position), position);
            adapter.downloadTask.execute(adapter.messages.get(position).fetchMedia());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
