/*
 * Finds the five views of a contact request row by id and passes them to
 * GroupCallSelectedMembersBinding, keeping the root layout itself. Binding state is a single flag:
 * invalidateAll sets it while the object is built, and executeBindings clears it without touching
 * any view, because there are no variables or observed fields.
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

public class ContactRequestBinding extends GroupCallSelectedMembersBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 5 with the root in slot 0, giving the 6 slots requested from mapBindings.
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

  public ContactRequestBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ContactRequestBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts hand slots 4, 1, 2, 5 and 3 to the parent constructor in that order. A widget of
    // another type in the layout throws ClassCastException here.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[4]
        , (RelativeLayout) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    // The root layout from slot 0 has its tag cleared, then this binding is attached to the root
    // and a first pass is requested.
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
    // Any id is reported as set, and the value is dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so every notification returns false and causes no rebind.
    switch (localFieldId) {
    }
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
