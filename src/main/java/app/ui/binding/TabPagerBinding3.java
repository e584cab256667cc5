/*
 * Binds a tabbed pager layout to a StickersViewModel and drives only the Lottie animation's
 * visibility, taken from the model's loadingVisibility ObservableInt. setViewModel stores the
 * model, sets bit 1 and requests a rebind. executeBindings then reads the ObservableInt, registers
 * it in observable slot 0 and passes its value to lottieAnim.setVisibility. Once registered, a
 * change to that ObservableInt reaches onFieldChange, which sets bit 0 and leads ViewDataBinding
 * to schedule another pass. This way the animation follows the model without setViewModel being
 * called again, while all other views are found by id and left to callers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;
import com.google.android.material.tabs.TabLayout;

import app.viewmodel.StickersViewModel;

public class TabPagerBinding3 extends MainTabsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rlTablayout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.btnBack, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
  }
  private final RelativeLayout mboundView0;

  // bit 0: visibility field changed, bit 1: view model set, bit 2: full rebind
  private long mDirtyFlags = -1L;
  public TabPagerBinding3(DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 is the root and 2–6 come from sViewsWithIds. Slot 1 has no id entry, so
    // mapBindings fills it from its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private TabPagerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local observable-field count, giving the single registration slot that holds
    // loadingVisibility.
    super(bindingComponent, root, 1
        , (ImageButton) bindings[4]
        , (LottieAnimationView) bindings[1]
        , (RelativeLayout) bindings[2]
        , (TabLayout) bindings[5]
        , (RelativeLayout) bindings[3]
        , (ViewPager) bindings[6]
        );
    this.lottieAnim.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    // Every id is refused, so the model can only be attached through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(StickersViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // The flag is set under the lock because executeBindings reads and clears mDirtyFlags under
      // the same monitor.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable registered, through updateRegistration in executeBindings.
    // Every other slot falls through to false.
    switch (localFieldId) {
        case 0 :
            return onChangeVisibility((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVisibility(ObservableInt ViewModelVisibility, int fieldId) {
    // ObservableInt reports a change to its value with field id 0, so that id is accepted and any
    // other is ignored. Returning true is what makes ViewDataBinding schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    StickersViewModel viewModel = this.viewModel;
    ObservableInt viewModelVisibility = null;
    int viewModelVisibilityGet = 0;

    // The 0x7 mask covers all three bits, so a visibility change, a new model or a full invalidate
    // each cause the value to be read again.
    long dirtyFlagsOrViewModel = dirtyFlags & 0x7L;
    if (dirtyFlagsOrViewModel != 0) {
      if (viewModel != null) {
        viewModelVisibility = viewModel.loadingVisibility;
      }
      // This is called even when viewModelVisibility is null. Null drops the listener on any
      // ObservableInt registered before, and a different instance replaces it, so a replaced model
      // stops driving the animation.
      updateRegistration(0, viewModelVisibility);

      if (viewModelVisibility != null) {
        viewModelVisibilityGet = viewModelVisibility.get();
      }
    }
    if (dirtyFlagsOrViewModel != 0) {
      // Example: with no model, viewModelVisibilityGet stays 0, which equals View.VISIBLE, so the
      // animation is shown. A model whose loadingVisibility holds View.GONE (8) hides it on the
      // next pass.
      this.lottieAnim.setVisibility(viewModelVisibilityGet);
    }
  }
}
