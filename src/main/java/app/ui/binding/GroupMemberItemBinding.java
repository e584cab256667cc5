/*
 * Binds a group-member row layout whose eight child views are all found by id and handed to
 * GroupMembersBinding, while the root is kept in a private field. mapBindings fills a 9-slot
 * array: slot 0 is the root and slots 1–8 come from sViewsWithIds. The private constructor casts
 * each slot to the type the superclass expects. Nothing is bound from a model, so the rebind cycle
 * only clears mDirtyFlags, and callers update the views through the inherited fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GroupMemberItemBinding extends GroupMembersBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutMain, 1);
    sViewsWithIds.put(R.id.layoutImage, 2);
    sViewsWithIds.put(R.id.profilePhoto, 3);
    sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
    sViewsWithIds.put(R.id.rlName, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvGroupAdmin, 7);
    sViewsWithIds.put(R.id.btnMoreOption, 8);
  }
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;
  public GroupMemberItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  /**
   * The casts rely on sViewsWithIds. For example, slot 8 must hold an ImageButton and slot 3 a
   * SimpleDraweeView, so a layout change that alters either type fails here with
   * ClassCastException.
   */
  private GroupMemberItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[8]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (SimpleDraweeView) bindings[3]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag this class uses. Any non-zero value keeps hasPendingBindings true
        // until executeBindings runs.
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
        // With no expressions to evaluate, clearing the flags under the lock completes the pass.
        mDirtyFlags = 0;
    }
  }
}
