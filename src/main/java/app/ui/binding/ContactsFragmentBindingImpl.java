/*
 * Keeps the contacts screen's views in step with a ContactListPresenter2. Two ObservableInt fields
 * set the visibility of the empty-state text and the loading animation, an ObservableField<String>
 * supplies the empty-state text, and back-button clicks go to the model's onClose. Changes are
 * recorded as bits in mDirtyFlags: setViewModel and invalidateAll request a rebind themselves,
 * while the observable callbacks return true so the base class does. executeBindings later takes
 * and clears the bits and refreshes only the views they name. Every read and write after
 * construction happens under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatro.R;

import app.viewmodel.ContactListPresenter2;
import com.weldatro.BR;

public class ContactsFragmentBindingImpl extends ContactsFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 4 to 10 of the array built by mapBindings. Slots 0 to 3 hold the root
   * and the three views the bindings write to.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.etSearch, 6);
    sViewsWithIds.put(R.id.cv_sync, 7);
    sViewsWithIds.put(R.id.tv_contact, 8);
    sViewsWithIds.put(R.id.iv_arrow_, 9);
    sViewsWithIds.put(R.id.recViewContacts, 10);
  }

  /**
   * One listener instance is created lazily and reused across passes; each pass only swaps the
   * model it forwards to.
   */
  private ContactClickListener mViewModelOnCloseAndroidViewViewOnClickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-rebind
   * bit 0x10.
   */
  private long mDirtyFlags = -1L;

  public ContactsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // Asks mapBindings for an array of 11 views, one per slot from 0 to 10, which the private
    // constructor then casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ContactsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 here is the number of observable slots, matching local field ids 0 to 2 used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.ImageButton) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.EditText) bindings[6]
        , (android.widget.ImageView) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the tags on the four views found by tag rather than by id. It then links the root to
    // this binding and schedules the first full bind.
    this.backButton.setTag(null);
    this.loadingAnimation.setTag(null);
    this.rootLayout.setTag(null);
    this.emptyStateText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the bits rather than ORing them, because 0x10 is part of every mask in
      // executeBindings and so already forces every block to run.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * Reached through slot 0, which updateRegistration ties to the model's emptyVisibility.
   * Returning true tells the base class a rebind is needed; any other field id is ignored.
   */
  private boolean onTitleVisibilityChanged(ObservableInt TitleVisibility, int fieldId) {
    // field id 0 means "all properties changed"
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1 is the model's listVisibility; bit 0x2 refreshes only the loading animation's
   * visibility.
   */
  private boolean onVisibilityChanged(ObservableInt Visibility, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 is the model's countText; bit 0x4 makes the next pass re-read the string and set it on
   * emptyStateText.
   */
  private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. Any other id returns false so the
        // caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((ContactListPresenter2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The casts rely on updateRegistration having placed an ObservableInt in slots 0 and 1 and an
    // ObservableField<String> in slot 2.
    switch (localFieldId) {
      case 0 :
        return onTitleVisibilityChanged((ObservableInt) object, fieldId);
      case 1 :
        return onVisibilityChanged((ObservableInt) object, fieldId);
      case 2 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(ContactListPresenter2 ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Bit 0x8 makes the next pass re-read every field of the new model and re-register each
      // slot, replacing observers left on the old model.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes a snapshot and clears it under the lock, so a change landing mid-pass sets a fresh
      // bit and triggers another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableInt viewModelTitleVisibility = null;
    int viewModelTitleVisibilityGet = 0;
    ObservableField<String> viewModelTitle = null;
    String viewModelTitleGet = null;
    android.view.View.OnClickListener viewModelOnCloseAndroidViewViewOnClickListener = null;
    ObservableInt viewModelVisibility = null;
    int viewModelVisibilityGet = 0;
    app.viewmodel.ContactListPresenter2 viewModel = mViewModel;

    // 0x1f covers all five bits, and each mask below combines the model and full-rebind bits 0x18
    // with one field bit. For example, a lone emptyVisibility change gives 0x1, so only the 0x19
    // blocks run and just emptyStateText's visibility is reset.
    if ((dirtyFlags & 0x1fL) != 0) {

      if ((dirtyFlags & 0x19L) != 0) {

        // read viewModel.titleVisibility
        viewModelTitleVisibility = ((viewModel != null) ? viewModel.emptyVisibility : null);
        // With a null model this registers null, which drops any observer on the old field. The
        // visibility then stays 0, the value of View.VISIBLE.
        updateRegistration(0, viewModelTitleVisibility);
        if (viewModelTitleVisibility != null) {
          viewModelTitleVisibilityGet = viewModelTitleVisibility.get();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        // read viewModel.visibility
        viewModelVisibility = ((viewModel != null) ? viewModel.listVisibility : null);
        updateRegistration(1, viewModelVisibility);
        if (viewModelVisibility != null) {
          viewModelVisibilityGet = viewModelVisibility.get();
        }
      }
      if ((dirtyFlags & 0x18L) != 0) {

        // read viewModel::onClose

        if (viewModel != null) {

          // setValue hands back the cached listener. With a null model this block is skipped, the
          // local stays null, and the back button's listener is cleared.
          viewModelOnCloseAndroidViewViewOnClickListener = (((mViewModelOnCloseAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseAndroidViewViewOnClickListener = new ContactClickListener()) : mViewModelOnCloseAndroidViewViewOnClickListener).setValue(viewModel));
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        // read viewModel.title
        viewModelTitle = ((viewModel != null) ? viewModel.countText : null);
        updateRegistration(2, viewModelTitle);
        if (viewModelTitle != null) {
          viewModelTitleGet = viewModelTitle.get();
        }
      }
    }
    if ((dirtyFlags & 0x18L) != 0) {

      this.backButton.setOnClickListener(viewModelOnCloseAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      this.loadingAnimation.setVisibility(viewModelVisibilityGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewBindingAdapter.setText(this.emptyStateText, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.emptyStateText.setVisibility(viewModelTitleVisibilityGet);
    }
  }

  public static class ContactClickListener implements android.view.View.OnClickListener{
    private ContactListPresenter2 value;
    public ContactClickListener setValue(ContactListPresenter2 value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // value is the model from the last pass that had one, and the tapped view is passed through
      // to its onClose.
      value.onClose(view);
    }
  }
  /* flag mapping
      flag 0 (0x1L): ViewModel.titleVisibility
      flag 1 (0x2L): ViewModel.visibility
      flag 2 (0x4L): ViewModel.title
      flag 3 (0x8L): ViewModel
      flag 4 (0x10L): full rebind
    flag mapping end*/
}
