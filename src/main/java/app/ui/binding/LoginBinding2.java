/*
 * Maps a login layout with a ScrollView root into three slots. It passes the LinearLayout and
 * RelativeLayout to SimpleLayoutBinding and keeps the root ScrollView itself. No variables are
 * bound, so the dirty-flag methods only track whether the pass queued by invalidateAll has run,
 * and executeBindings just clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class LoginBinding2 extends SimpleLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootViewLogin, 1);
    sViewsWithIds.put(R.id.layoutMain, 2);
  }
  // views
  @NonNull
  private final android.widget.ScrollView scrollView;
  private long mDirtyFlags = -1L;

  public LoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root at 0 plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes slot 2 before slot 1.
    super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
    );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value marks a pending pass. executeBindings tests no bits, so 2 behaves the
        // same as 1 here.
        mDirtyFlags = 2L;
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
      mDirtyFlags = 0;
    }
  }
}
