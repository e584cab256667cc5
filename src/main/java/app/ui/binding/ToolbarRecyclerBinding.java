/*
 * Binds a toolbar-and-list layout for ContactsListBinding, handing every view to the superclass.
 * These are the root from slot 0 and the toolbar, back button, title and RecyclerView from
 * sViewsWithIds slots 1–4. The root is passed on as a RelativeLayout instead of being kept in a
 * private field. No variables or observables are bound, so executeBindings only clears
 * mDirtyFlags, and callers drive the views through the inherited fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class ToolbarRecyclerBinding extends ContactsListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.rec_items, 4);
  }

  private long mDirtyFlags = -1L;
  public ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four id-mapped views, so the highest id index in sViewsWithIds
    // must stay below 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is cast to RelativeLayout, so the layout's root must be one or construction
    // fails with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[2]
        , (RecyclerView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[3]
        );
    this.layoutSearch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this class uses. It keeps hasPendingBindings true until
        // executeBindings clears it.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    // This binding declares no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing bound, resetting the flags under the lock is the whole rebind.
        mDirtyFlags = 0;
    }
  }
}
