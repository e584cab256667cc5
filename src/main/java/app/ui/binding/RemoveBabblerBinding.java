/*
 * Binds a layout of ten views (an image area, a loader animation, texts, a divider view and two
 * buttons) with no data variables. mapBindings fills a ten-slot array, and the constructor casts
 * each slot and passes all ten to the superclass. invalidateAll sets the single dirty bit, and
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RemoveBabblerBinding extends LottieDraweeBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Covers slots 1 to 9; slot 0, the root, is not listed, so mapBindings locates it by its
     * layout tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layoutImage, 1);
        viewsWithIds.put(R.id.profilePhoto, 2);
        viewsWithIds.put(R.id.tvPlaceholderLetter, 3);
        viewsWithIds.put(R.id.loaderView, 4);
        viewsWithIds.put(R.id.tvRemoveBabbler, 5);
        viewsWithIds.put(R.id.tvRemoveBabblerDescription, 6);
        viewsWithIds.put(R.id.view, 7);
        viewsWithIds.put(R.id.btnCancel, 8);
        viewsWithIds.put(R.id.btnRemove, 9);
    }
    // variables
    private long dirtyFlags = -1;

    public RemoveBabblerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private RemoveBabblerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from the slot order: for example, the two buttons come from
        // slots 8 and 9, and the root from slot 0 goes in sixth position.
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (RelativeLayout) bindings[1]
                , (LottieAnimationView) bindings[4]
                , (SimpleDraweeView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[7]
                );
        // Clear the lookup tag on footerLayout once mapping is done.
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id without storing it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    
}
