/*
 * Finds the views of a sign-up screen by id and passes them to AbstractStatsBinding, which holds
 * them as fields; the screen binds no variables. After construction, the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears. A binding pass therefore has no effect
 * on the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class SignUpBinding extends AbstractStatsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ten ids fill slots 1 to 10 and slot 0 is the root, so mapBindings is asked for 11 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imageViewLogo, 1);
    sViewsWithIds.put(R.id.layoutAppName, 2);
    sViewsWithIds.put(R.id.tvCopyrightText, 3);
    sViewsWithIds.put(R.id.rlSignUpDialog, 4);
    sViewsWithIds.put(R.id.rlSignUp, 5);
    sViewsWithIds.put(R.id.tvSignUpWithEmail, 6);
    sViewsWithIds.put(R.id.layoutBottom, 7);
    sViewsWithIds.put(R.id.tvHaveAccount, 8);
    sViewsWithIds.put(R.id.tvLogIn, 9);
    sViewsWithIds.put(R.id.tvCopyright, 10);
  }

  /**
   * All bits are set at first, so the binding reads as pending. invalidateAll in the constructor
   * replaces this with 0x1.
   */
  private long dirtyFlags = -1L;

  public SignUpBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SignUpBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Order must match AbstractStatsBinding's parameters. Slot 0, the root, is passed among the
    // view arguments. All five TextViews share a type, so only their position keeps them apart.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[7]
        , (LinearLayout) bindings[5]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[10]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        );
    // tertiaryLayout is assigned by the super call, so its tag can only be cleared after it. The
    // binding is then attached to the root and the first pass is scheduled.
    this.tertiaryLayout.setTag(null);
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
    // Accepts any id and stores nothing, since there is no variable to set.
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
    // The whole pass is clearing the flag. hasPendingBindings then reports false until
    // invalidateAll runs again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
