/*
 * Maps the seven views of a sticker pack screen into the GridLoaderBinding constructor and keeps
 * the root RelativeLayout in a field of its own. It binds no data. setVariable accepts any id
 * without storing it, and executeBindings only resets mDirtyFlags. The constructor's invalidateAll
 * queues that one pass, which leaves hasPendingBindings returning false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

public class StickerPackBinding extends GridLoaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Every non-root view, in slots 1 to 7, is found by one of these resource ids. Slot 0, the
        // root, is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.btnCross, 2);
        sViewsWithIds.put(R.id.tvPackname, 3);
        sViewsWithIds.put(R.id.tvDescription, 4);
        sViewsWithIds.put(R.id.loaderView, 5);
        sViewsWithIds.put(R.id.btnDownload, 6);
        sViewsWithIds.put(R.id.gvSticker, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    public StickerPackBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, which is the largest index (7) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StickerPackBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order and casts must follow the superclass parameters. Here the slots are passed out
        // of numeric order, for example 2, 6, 7 and then 5.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (Button) bindings[6]
            , (GridView) bindings[7]
            , (LottieAnimationView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The root was found by its tag, which is cleared once it is stored.
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag, set so hasPendingBindings reports work until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }


    @Override
    protected void executeBindings() {
        // The entire pass is this reset done under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
