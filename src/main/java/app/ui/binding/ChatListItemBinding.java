/*
 * Maps a chat list row layout into eighteen view slots and hands them to the ChatsAdapterBinding
 * constructor; no variables or expressions are bound. After mapping, the constructor clears a tag,
 * registers the binding on the root and calls invalidateAll. The single pass that follows in
 * executeBindings only resets the dirty flag, and hasPendingBindings reports whether that pass is
 * still owed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChatListItemBinding extends ChatsAdapterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Layout ids map to slots 1 to 17. Slot 0 is the root view, which mapBindings finds through its
   * tag, so 18 slots are requested below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutMain, 1);
    sViewsWithIds.put(R.id.layoutImage, 2);
    sViewsWithIds.put(R.id.profilePhoto, 3);
    sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
    sViewsWithIds.put(R.id.layoutNameMsg, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvGroupMsgSender, 7);
    sViewsWithIds.put(R.id.rlLastMsg, 8);
    sViewsWithIds.put(R.id.msgStatus, 9);
    sViewsWithIds.put(R.id.imageMsgUnread, 10);
    sViewsWithIds.put(R.id.imageMsgSeen, 11);
    sViewsWithIds.put(R.id.ivMediaStatus, 12);
    sViewsWithIds.put(R.id.tvLastMsg, 13);
    sViewsWithIds.put(R.id.tvTyping, 14);
    sViewsWithIds.put(R.id.tvTime, 15);
    sViewsWithIds.put(R.id.unreadCount, 16);
    sViewsWithIds.put(R.id.ivArchiveLock, 17);
  }
  /**
   * -1 makes a pass pending from construction; invalidateAll replaces it with 1, and
   * executeBindings with 0.
   */
  private long mDirtyFlags = -1L;

  public ChatListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ChatListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root in slot 0 goes first, and the rest follow the superclass parameter order, not slot
    // order; for example, slot 11 comes before slot 10.
    super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
    );
    // Clears the tag on the inherited layoutRoot view once the views are mapped.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    // Queues the first pass; until it runs, hasPendingBindings returns true.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the superclass is 0, so no observable field is registered
    // and there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written into views; clearing the flag under the lock is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
