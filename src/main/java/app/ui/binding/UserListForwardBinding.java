/*
 * Concrete binding for the user list layout with a forward panel. The constructor maps the view
 * tree into twelve slots, passes them to BaseUserListBinding with casts and requests a first
 * rebind. The layout binds no variables or listeners, so executeBindings only clears the dirty
 * flag, and the other overrides accept or ignore input without touching the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

public class UserListForwardBinding extends BaseUserListBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps view ids to slot indices. Slot 0 is the root RelativeLayout, which has no entry, and
   * R.id.toolbar lands in slot 1 as rlToolbar.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it to
   * 0, both under the instance lock.
   */
  private long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btnBack, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.btnNext, 4);
    sViewsWithIds.put(R.id.loaderView, 5);
    sViewsWithIds.put(R.id.etSearch, 6);
    sViewsWithIds.put(R.id.btnStarChat, 7);
    sViewsWithIds.put(R.id.recViewUsers, 8);
    sViewsWithIds.put(R.id.rlForwardUser, 9);
    sViewsWithIds.put(R.id.btnForward, 10);
    sViewsWithIds.put(R.id.tvUserList, 11);
  }

  public UserListForwardBinding(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root plus the eleven ids listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, sViewsWithIds));
  }

  private UserListForwardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order (btnBack is slot 2, btnForward slot 10), so each
    // argument is picked by index. A cast fails during construction if a view in the layout has a
    // different type.
    super(bindingComponent, root, 0, (ImageButton) bindings[2], (Button) bindings[10], (Button) bindings[4], (TextView) bindings[7], (EditText) bindings[6], (LottieAnimationView) bindings[5], (RecyclerView) bindings[8], (RelativeLayout) bindings[9], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[3], (EditText) bindings[11]);
    // Clears the root's tag, then setRootTag records this binding on the root view.
    this.rlRoot.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable id as set, though none is stored.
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
    // Any earlier value is replaced by 1, then a rebind is scheduled that will clear it.
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
