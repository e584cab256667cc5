/*
 * Maps a user's video chat message row. Twenty-two views go to ChatMessageVideoUserBinding's
 * constructor in its parameter order, and the RelativeLayouts in slots 0 and 1 are kept here as
 * rootLayout and secondaryLayout. There are no variables or observed fields, so the binding's only
 * state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VideoMessageBinding extends ChatMessageVideoUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The table's slots run from 2 to 23. Slot 1 has no id entry and is filled from a binding
        // tag; that view is later stored as secondaryLayout.
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.rlMain, 5);
        sViewsWithIds.put(R.id.RLForward, 6);
        sViewsWithIds.put(R.id.imgViewForward, 7);
        sViewsWithIds.put(R.id.rlVideoViewUser, 8);
        sViewsWithIds.put(R.id.videoThumbnailUser, 9);
        sViewsWithIds.put(R.id.ivVideoPlayUser, 10);
        sViewsWithIds.put(R.id.progressBarDownload, 11);
        sViewsWithIds.put(R.id.progressBarVideo, 12);
        sViewsWithIds.put(R.id.progressBarTemp, 13);
        sViewsWithIds.put(R.id.imgBtnCancel, 14);
        sViewsWithIds.put(R.id.llVideoSize, 15);
        sViewsWithIds.put(R.id.tvVideoSize, 16);
        sViewsWithIds.put(R.id.rlStatusTranslation, 17);
        sViewsWithIds.put(R.id.rlStatus, 18);
        sViewsWithIds.put(R.id.ivMsgDelivered, 19);
        sViewsWithIds.put(R.id.ivMsgSend, 20);
        sViewsWithIds.put(R.id.ivTranslate, 21);
        sViewsWithIds.put(R.id.imgBtnResendVideo, 22);
        sViewsWithIds.put(R.id.userMsgTime, 23);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout secondaryLayout;
    private long dirtyFlags = -1;

    public VideoMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root in 0, the tagged view in 1, and the table's ids in 2 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private VideoMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Several casts share a type, so only their order tells them apart. For example, slots 19,
        // 20 and 21 are the delivered, sent and translate icons, and swapping two of them would
        // still compile but hand the superclass the wrong views.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageButton) bindings[22]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageButton) bindings[10]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (LinearLayout) bindings[15]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.ProgressBar) bindings[13]
                , (android.widget.ProgressBar) bindings[12]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[18]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[23]
                , (SimpleDraweeView) bindings[9]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 must be a RelativeLayout for this cast to succeed; its binding tag is cleared
        // once it is stored.
        this.secondaryLayout = (RelativeLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled rebind sees every field assigned.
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


    /**
     * Accepts every id without storing it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    /**
     * Only clears the dirty bit, since nothing in this layout is bound from data.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
