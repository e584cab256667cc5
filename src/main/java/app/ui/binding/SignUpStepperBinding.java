/*
 * Concrete binding for the sign-up stepper layout. The constructor maps the view tree into a slot
 * array once, hands the views to BaseSignUpStepperBinding and schedules a full rebind. Changes are
 * tracked in a dirty-flag word guarded by the instance lock: setState and invalidateAll set bits
 * and request a rebind, executeBindings takes and clears the bits, and hasPendingBindings reports
 * whether any remain. The only thing bound is the back button's click listener, built around this
 * object, whose onItemClick calls the presenter's proceed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;
import app.viewmodel.SignUpStepperPresenter;

public class SignUpStepperBinding extends BaseSignUpStepperBinding implements ClickListener.ClickHandler {
  /**
   * There are no included layouts, so mapBindings is given null for them.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root and slot 1
   * the back button; neither is listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final RelativeLayout root;

  /**
   * Created once in the constructor with this object as its handler, and reused for every bind.
   */
  private final View.OnClickListener clickListener;

  /**
   * Bit 2 means the listener still needs binding and bit 1 means a presenter was set. The starting
   * value of -1 marks everything dirty until the constructor's invalidateAll replaces it with 2.
   */
  private long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(com.weldatro.R.id.toolbar, 2);
    sViewsWithIds.put(com.weldatro.R.id.tvStepCounter, 3);
    sViewsWithIds.put(com.weldatro.R.id.stepperView, 4);
    sViewsWithIds.put(com.weldatro.R.id.progressBar1, 5);
    sViewsWithIds.put(com.weldatro.R.id.ivStar1, 6);
    sViewsWithIds.put(com.weldatro.R.id.progressBar2, 7);
    sViewsWithIds.put(com.weldatro.R.id.ivStar2, 8);
    sViewsWithIds.put(com.weldatro.R.id.progressBar3, 9);
    sViewsWithIds.put(com.weldatro.R.id.ivStar3, 10);
    sViewsWithIds.put(com.weldatro.R.id.progressBar4, 11);
    sViewsWithIds.put(com.weldatro.R.id.ivStar4, 12);
    sViewsWithIds.put(com.weldatro.R.id.progressBar5, 13);
    sViewsWithIds.put(com.weldatro.R.id.ivStar5, 14);
    sViewsWithIds.put(com.weldatro.R.id.frameLayoutSignUp, 15);
  }

  public SignUpStepperBinding(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: the root, the back button, and the fourteen views listed in sViewsWithIds at
    // indices 2 through 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, sViewsWithIds));
  }

  private SignUpStepperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the base expects. The progress bars and stars interleave, with
    // progress bars at odd and stars at even indices from 5 to 14, so each cast picks its view by
    // index rather than in sequence.
    super(bindingComponent, root, 0, (ImageButton) bindings[1], (FrameLayout) bindings[15], (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[14], (ProgressBar) bindings[5], (ProgressBar) bindings[7], (ProgressBar) bindings[9], (ProgressBar) bindings[11], (ProgressBar) bindings[13], (RelativeLayout) bindings[4], (Toolbar) bindings[2], (TextView) bindings[3]);
    // Clears the back button's tag and, below, the root's tag after mapping; setRootTag then
    // records this binding on the root view.
    this.backButton.setTag(null);
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.setRootTag(root);
    // Must exist before invalidateAll below, whose rebind installs it on the back button.
    clickListener = new ClickListener(this, 1);
    // Sets the flags to 2 so that the first executeBindings attaches the click listener.
    this.invalidateAll();
  }

  @Override
  public final void onItemClick(int id, View view) {
    final SignUpStepperPresenter state = this.state;
    if ((state != null)) {
      state.proceed();
    }
  }

  @Override
  public void setState(SignUpStepperPresenter state) {
    // The presenter is stored first, then bit 1 is set under the lock, listeners are notified and
    // a rebind is requested. hasPendingBindings reports true until the next executeBindings clears
    // the flags.
    this.state = state;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns false for every id, so a variable set by id through the generic API is never
    // accepted here; setState is the way in.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the base is 0, so there are no observed fields and no change
    // is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a setState that arrives during the bind marks
    // a fresh pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The back button's listener is bound once, on the initial full invalidation
    if ((dirtyFlags & 2) != 0) {
      this.backButton.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any dirty bit is set; it locks the same object as the methods that write the
    // flags.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Replaces the flags with bit 2 alone, dropping bit 1, then schedules a rebind.
    synchronized(this) {
        dirtyFlags = 2;
    }
    requestRebind();
  }
}
