/*
 * Binds the change-password screen's views into the fields of PhoneLayoutBinding and tracks
 * whether a rebind is pending. The public constructor runs mapBindings over the root with the
 * static id-to-index table, and the private constructor casts each array slot into a superclass
 * field. The binding has no variables and no observable fields, so its only state is mDirtyFlags.
 * invalidateAll marks it dirty and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChangePasswordBinding extends PhoneLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // Maps view ids to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1, which is nonzero, so hasPendingBindings reports true even before the
   * constructor's invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlToolbar, 1);
    sViewsWithIds.put(R.id.btnCross, 2);
    sViewsWithIds.put(R.id.btnDone, 3);
    sViewsWithIds.put(R.id.loaderView, 4);
    sViewsWithIds.put(R.id.ivLogo, 5);
    sViewsWithIds.put(R.id.layoutCurrentPassword, 6);
    sViewsWithIds.put(R.id.etCurrentPassword, 7);
    sViewsWithIds.put(R.id.viewCurrentPassword, 8);
    sViewsWithIds.put(R.id.layoutNewPassword, 9);
    sViewsWithIds.put(R.id.etNewPassword, 10);
    sViewsWithIds.put(R.id.viewNewPassword, 11);
    sViewsWithIds.put(R.id.layoutConfirmPassword, 12);
    sViewsWithIds.put(R.id.etConfirmPassword, 13);
    sViewsWithIds.put(R.id.viewConfirmPassword, 14);
  }

  public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
    // The array has 15 slots, indices 0 to 14. The id table fills 1 to 14, so slot 0 is not taken
    // from it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A field count of 0 means no observable fields are tracked, which matches onFieldChange
    // returning false. The casts follow the superclass parameter order, not the id order; for
    // example, slot 2 (btnCross) comes first. Any index change in the static table must be
    // mirrored here.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.EditText) bindings[13]
        , (android.widget.EditText) bindings[7]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[11]
        );
    // Resets countryLayout's tag to null before the root is tagged with this binding.
    this.countryLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, after every field has been assigned.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Reports any variable id as set and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind step; no view is updated. Holding the lock keeps this
      // write from interleaving with invalidateAll.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Trace: the flags are -1 at field init, 1 after invalidateAll and 0 after executeBindings.
      // This method therefore returns true, true, then false.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag bit 0x1 under the lock. requestRebind is then called outside the
        // lock, so the lock is not held while the rebind is scheduled.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
