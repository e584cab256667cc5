/*
 * Binds a gallery directory screen to a GalleryViewModel. The title text follows an observable
 * string field of the model, and back button clicks go to the model's onCloseClick. setViewModel
 * and changes to the observed field set bits in dirtyFlags and request a rebind. executeBindings
 * later copies and clears those bits under the lock, then updates only the views whose bits are
 * set. One DirectoryClickListener is created lazily and rebound to whichever model is current.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.GalleryViewModel;
import com.weldatro.R;
import com.weldatro.BR;

public class GalleryDirectoryBinding extends AbstractGridBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the toolbar and grid are found by id, in slots 3 and 4. Slots 1 and 2, the back button
   * and title text, have no entry here, and slot 0 is the root, so the array size is 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbarGalleryDirectory, 3);
    sViewsWithIds.put(R.id.directoryGridView, 4);
  }

  /**
   * Created on the first pass with a non-null model and reused afterwards.
   */
  private DirectoryClickListener clickListener;

  /* flag mapping
      flag 0 (0x1L): directoryName
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidate all
    flag mapping end*/
  private long dirtyFlags = -1L;

  private final TextView titleText;

  public GalleryDirectoryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GalleryDirectoryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable-field slot, used as local field 0 for the model's title
    // string.
    super(bindingComponent, root, 1
        , (ImageButton) bindings[1]
        , (GridView) bindings[4]
        , (RelativeLayout) bindings[0]
        , (RelativeLayout) bindings[3]
        );
    // Clears the tags on the back button, title and root, which are taken by slot rather than by
    // id. It then attaches the binding to the root and schedules the first pass.
    this.backButton.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only a fieldId of 0 sets bit 0x1 and returns true, telling the base class a rebind is needed.
   * Any other id changes nothing.
   */
  private boolean onChangeDirectoryName(ObservableField<String> DirectoryName, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(GalleryViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // An object of another type throws ClassCastException at this cast. Unknown ids return false,
    // so the caller knows nothing was applied.
    if (BR.viewModel == variableId) {
      setViewModel((GalleryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDirectoryName((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits for the next pass rather than being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ObservableField<String> directoryName = null;
    java.lang.String titleTextJavaLangStringDirectoryName = null;
    DirectoryClickListener viewModelCloseClickListener = null;
    GalleryViewModel viewModel = this.viewModel;

    // 0x7 covers all three bits. For example, a title-only change (0x1) enters here but skips the
    // listener steps guarded by 0x6.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.directoryName
          directoryName = viewModel.sendLabel;
        }
        // Registers the current string field as local field 0, so its change notifications reach
        // onChangeDirectoryName for the model that is bound now.
        updateRegistration(0, directoryName);


        if (directoryName != null) {
          // read viewModel.directoryName.get()
          titleTextJavaLangStringDirectoryName = directoryName.get();
        }
        // Listener work runs only when the model changed or everything was invalidated, and only
        // for a non-null model. Otherwise the local listener stays null.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
          // the listener instance is reused and rebound to the current view model
          DirectoryClickListener clickListener = this.clickListener;
          if (clickListener == null) {
            clickListener = new DirectoryClickListener();
            this.clickListener = clickListener;
          }
          // bind returns the same instance, now pointing at this model, so the button does not get
          // a new listener object on each pass.
          viewModelCloseClickListener = clickListener.bind(viewModel);
        }
    }
    // With bit 0x2 or 0x4 set and a null model, this installs a null listener and removes the old
    // one.
    if ((dirtyFlags & 0x6L) != 0) {
      this.backButton.setOnClickListener(viewModelCloseClickListener);
    }
    // Runs for any dirty bit, so the title is set from the field's latest get().
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleTextJavaLangStringDirectoryName);
    }
  }

  /**
   * Static nested class, so it holds no reference to the binding. Each bind call replaces its
   * model.
   */
  public static class DirectoryClickListener implements android.view.View.OnClickListener {
        private GalleryViewModel viewModel;
        public DirectoryClickListener bind(GalleryViewModel value) {
            this.viewModel = value;
            // Returns null for a null model, which lets executeBindings clear the button's
            // listener.
            return (value == null) ? null : this;
        }
      @Override
      public void onClick(android.view.View arg0) {
        this.viewModel.onCloseClick(arg0);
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
    synchronized(this) {
        // Sets only bit 0x4. That bit lies inside both 0x7 and 0x6, so the next pass refreshes
        // both the title and the listener.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
