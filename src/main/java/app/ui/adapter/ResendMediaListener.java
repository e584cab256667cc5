/*
 * Permission callback tied to one document row of the chat list. When permission is granted it
 * hides the row's more button, passes "1" to realmManager.updateMessageField for the message at
 * the stored position, and starts a FileDownloadTask on that message's media. The task is stored
 * on the adapter. Denial does nothing, and any exception in these steps is only printed.
 */
package app.ui.adapter;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.utils.FileDownloadTask;
import com.weldatro.utils.PermissionHelper;

class ResendMediaListener implements PermissionHelper.PermissionCallback {
    final ChatAdapter adapter;
    final ChatAdapter.MessageViewHolder holder;
    final int position;
    ResendMediaListener(ChatAdapter chatAdapter, ChatAdapter.MessageViewHolder messageViewHolder, int i) {
        this.adapter = chatAdapter;
        this.holder = messageViewHolder;
        this.position = i;
    }

    @Override
    public void onGranted() {
        try {
            // 8 is the value of View.GONE.
            this.holder.documentFriendBinding.buttonMore.setVisibility(8);
            this.adapter.realmManager.updateMessageField("1", (RealmChatMessage) this.adapter.messages.get(this.position));
            this.adapter.messages.set(this.position, this.adapter.messages.get(this.position));
            // Replaces any earlier task reference on the adapter; the task receives both the
            // message and its list position.
            this.adapter.downloadTask = new FileDownloadTask((RealmChatMessage) this.adapter.messages.get(this.position), this.position);
            this.adapter.downloadTask.execute(new String[]{((RealmChatMessage) this.adapter.messages.get(this.position)).fetchMedia()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDenied() {
    }
}
