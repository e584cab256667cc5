/*
 * Concrete binding on WebPreviewBinding for a layout with a toolbar RelativeLayout, a back
 * ImageButton, a title TextView and a WebView. mapBindings fills a five-slot array from the root
 * and the four listed ids. The private constructor passes all five slots to the superclass in its
 * parameter order. The constructor ends with invalidateAll, and the rebind that follows only
 * clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class TermsBindingImpl extends WebPreviewBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.imgBtnBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        // Ids take slots 1 to 4 in the order listed; slot 0 is the root, so mapBindings is asked
        // for 5 entries.
        sViewsWithIds.put(R.id.webViewTerms, 4);
    }
    private long dirtyFlags = -1L;
    public TermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from bindings[0] is the third view argument, between the toolbar layout from
        // slot 1 and the title from slot 3, so the superclass receives the root along with the
        // other views.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.layoutContainer.setTag(null);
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
