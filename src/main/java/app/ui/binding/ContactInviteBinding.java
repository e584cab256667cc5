/*
 * Finds the views of a contact invite row by id and hands them to ContactRowBinding, keeping only
 * the root layout for itself. The dirty flag is set by invalidateAll during construction and
 * cleared by executeBindings. A binding pass writes nothing, because the row has no variables or
 * observed fields.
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

public class ContactInviteBinding extends ContactRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 5 and slot 0 is the root, which is why mapBindings is asked for 6 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutImage, 1);
    sViewsWithIds.put(R.id.profilePhoto, 2);
    sViewsWithIds.put(R.id.tvPlaceholderLetter, 3);
    sViewsWithIds.put(R.id.btnCancel, 4);
    sViewsWithIds.put(R.id.tvName, 5);
  }

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public ContactInviteBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ContactInviteBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order follows ContactRowBinding's parameters, so slot 4 becomes cancelButton, slot 1
    // imageLayout, slot 2 profilePhoto, slot 5 nameText and slot 3 placeholderText.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[4]
        , (RelativeLayout) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // Slot 0 is the root RelativeLayout. Its tag is cleared before the binding is attached to the
    // root view and the first pass is scheduled.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id without storing the value, since the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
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
      // A pass only clears the flag, ending the pending state that invalidateAll set.
      this.dirtyFlags = 0;
    }
  }
}
