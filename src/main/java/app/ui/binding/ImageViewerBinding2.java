/*
 * Connects the image viewer layout's four views to the ImageViewerBinding base class and binds
 * nothing else. The layout has no variables or observable fields, so each binding pass only clears
 * the single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.weldatro.utils.TouchImageView;

public class ImageViewerBinding2
        extends ImageViewerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 1 to 3; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ImageViewerBinding2.sViewsWithIds.put(R.id.sdvShowImage, 1);
        ImageViewerBinding2.sViewsWithIds.put(R.id.imgviewDemo, 2);
        ImageViewerBinding2.sViewsWithIds.put(R.id.btnBack, 3);
    }

    // mDirtyFlags
    private long mDirtyFlags = -1L;

    public ImageViewerBinding2(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a four-slot array, with the root at index 0 and the id-mapped views at
        // 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageViewerBinding2(final DataBindingComponent bindingComponent,
                                final View root,
                                final Object[] variables) {
        // Zero local observable ids, since nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (ImageButton) variables[3]
                , (ImageView) variables[2]
                , (RelativeLayout) variables[0]
                , (TouchImageView) variables[1]
        );
        this.layout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it marks one pass as pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored, and true is returned for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is ever registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the pending bit is cleared; no view is updated.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
