/*
 * Binds a call-log row layout whose six child views are all found by id and passed up to
 * CallInfoBinding, while the root is kept in a private field. mapBindings fills a 7-slot array:
 * slot 0 is the root and slots 1–6 come from sViewsWithIds. The private constructor casts each
 * slot to the type the superclass expects. No expression or variable is bound, so a rebind pass
 * only clears mDirtyFlags, and view contents are set by callers through the inherited fields.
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

public class CallLogItemBinding extends CallInfoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.RLCallInfo, 1);
    sViewsWithIds.put(R.id.tvTime, 2);
    sViewsWithIds.put(R.id.imgViewAudioVideo, 3);
    sViewsWithIds.put(R.id.tvMissedCall, 4);
    sViewsWithIds.put(R.id.RLDate, 5);
    sViewsWithIds.put(R.id.tVDate, 6);
  }
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x1, so
   * hasPendingBindings reports true until the first executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;
  public CallLogItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CallLogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[5]
        , (ImageView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that the root, tag and view fields are all in place before a rebind is
    // scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
        // With nothing bound, resetting the flags is the whole rebind, and it is done under the
        // same lock that invalidateAll and hasPendingBindings use.
        mDirtyFlags = 0;
    }
  }
}
