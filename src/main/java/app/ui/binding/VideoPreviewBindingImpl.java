/*
 * Concrete binding that fills the seven views of ImagePreviewBinding from a preview layout.
 * mapBindings gathers an eight-slot array, and the private constructor passes slots 1 to 7 to the
 * superclass in its parameter order. It keeps slot 0 as rootLayout and ends with invalidateAll.
 * executeBindings only resets the dirty flag, since no variables or observable fields are bound.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class VideoPreviewBindingImpl extends ImagePreviewBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.showImage, 1);
        sViewsWithIds.put(R.id.rlVideoView, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.videoThumbnail, 4);
        sViewsWithIds.put(R.id.videoTime, 5);
        sViewsWithIds.put(R.id.videoSize, 6);
        // showImage becomes slot 1 and ivVideoPlay slot 7; with the root in slot 0, mapBindings
        // needs 8 entries.
        sViewsWithIds.put(R.id.ivVideoPlay, 7);
    }
    // views
        @NonNull
        private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;
    public VideoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ids and field names differ: showImage (slot 1) becomes previewImage, rlVideoView (2)
        // becomes videoContainer, videoThumbnail (4) becomes thumbnail, videoTime (5) becomes
        // timeText, videoSize (6) becomes sizeText and ivVideoPlay (7) becomes playIcon, while
        // videoView (3) keeps its name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.VideoView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the plain tag that mapBindings read from the root; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
