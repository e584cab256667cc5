/*
 * Binds a friend's audio chat message row. The constructor maps seventeen views into slots and
 * passes them, in a fixed order, to ChatAudioFriendMessageBinding, and it keeps the RelativeLayout
 * in slot 0 as its own root field. There are no variables or observed fields, so invalidateAll and
 * executeBindings only set and clear one dirty bit. hasPendingBindings reports whether that bit is
 * still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class FriendAudioMessageBinding extends ChatAudioFriendMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The table's slots start at 2. Slot 1 has no entry, so mapBindings fills it from a
        // binding tag in the layout rather than from an id.
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.layoutAudioFriend, 5);
        sViewsWithIds.put(R.id.RLForward, 6);
        sViewsWithIds.put(R.id.imgViewForward, 7);
        sViewsWithIds.put(R.id.tvFriendName, 8);
        sViewsWithIds.put(R.id.ivAudio, 9);
        sViewsWithIds.put(R.id.llAudioPlay, 10);
        sViewsWithIds.put(R.id.ibPlayAudio, 11);
        sViewsWithIds.put(R.id.seekBarFrnd, 12);
        sViewsWithIds.put(R.id.layoutDownloadAudio, 13);
        sViewsWithIds.put(R.id.progressBarDownloadAudio, 14);
        sViewsWithIds.put(R.id.btnDownloadAudio, 15);
        sViewsWithIds.put(R.id.tvAudioTimer, 16);
        sViewsWithIds.put(R.id.frndMsgTime, 17);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public FriendAudioMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root, slot 1 for the tagged view, and slots 2 to 17 from the
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FriendAudioMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order: slot
        // 4 (RLBase) comes first and slot 1 second.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[6]
                , (android.widget.ImageButton) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.ImageButton) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (android.view.View) bindings[2]
                , (RelativeLayout) bindings[13]
                , (android.view.View) bindings[3]
                , (RelativeLayout) bindings[10]
                , (android.widget.ProgressBar) bindings[14]
                , (android.widget.SeekBar) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the layout's binding tag on this view now that it is mapped.
        this.layoutTwo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root is tagged after all fields are set, and invalidateAll runs last, so the first
        // scheduled rebind sees a fully built binding.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
