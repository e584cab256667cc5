/*
 * Binds a web page screen with a toolbar, a back button, a title, a WebView and a progress bar to
 * WebViewBinding, with no variables or observables. The constructor maps six slots, passes five
 * typed views to the superclass, keeps the root here and requests one rebind. executeBindings only
 * clears the dirty flag, so page loading and progress are driven from outside the binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class WebViewBinding2 extends WebViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 5 and slot 0 is the root, so mapBindings is sized 6. The casts below
     * rely on these numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    private final RelativeLayout mRootLayout;
    /**
     * All bits are set until invalidateAll in the constructor sets the value to 1.
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.pbWebView, 5);
    }

    public WebViewBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (ImageButton) bindings[2]
                , (ProgressBar) bindings[5]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[3]
                , (WebView) bindings[4]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping. setRootTag then ties this binding
        // to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables here; any id returns true and leaves the binding unchanged.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
