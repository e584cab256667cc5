/*
 * Binds a language list row to the fields of ChooseLanguageItemBinding: a default-language label,
 * a language label and a tick image. The constructor maps the views and keeps the tagged root in
 * mRoot. With no variables or observed fields, the remaining methods only keep a one-bit dirty
 * flag, which invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class LanguageItemBinding extends ChooseLanguageItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    /**
     * The root layout. It is found in slot 0 by its binding tag rather than by id, so it has no
     * entry in sViewsWithIds.
     */
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.layoutMain, 1);
        sViewsWithIds.put(R.id.tvDefaultLanguage, 2);
        sViewsWithIds.put(R.id.tvLanguage, 3);
        sViewsWithIds.put(R.id.imageViewTick, 4);
    }

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mRoot = (RelativeLayout) bindings[0];
        // Clearing the tag after mapping removes the marker that was used to locate the root.
        // setRootTag then attaches this binding to the root view.
        this.mRoot.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
