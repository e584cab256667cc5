/*
 * Binds the backup screen layout to a BackupPresenter. The constructor maps the inflated view tree
 * into a 26-slot array and hands the views to the superclass. setViewModel, or setVariable with
 * the viewModel id, stores the presenter and sets dirty bit 0x1. invalidateAll sets bit 0x2.
 * executeBindings then wires two click listeners that forward clicks to the presenter. mDirtyFlags
 * is shared by every method and guarded by the binding's own monitor. Each nested listener class
 * is created once per binding and pointed at the current presenter on each rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

import app.viewmodel.BackupPresenter;
import com.weldatro.BR;

public class BackupBinding extends ActivityLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each layout id to its slot in the bindings array. Slots 0 to 2 are not in this map, so
   * mapBindings fills them from view tags instead, which is why rlRoot, ibClose and btnSubmit have
   * their tags cleared in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rlToolbar, 3);
    sViewsWithIds.put(R.id.loaderView, 4);
    sViewsWithIds.put(R.id.rlBackUp, 5);
    sViewsWithIds.put(R.id.textViewLastBackup, 6);
    sViewsWithIds.put(R.id.textViewBackupText, 7);
    sViewsWithIds.put(R.id.tv_google_drive_backup, 8);
    sViewsWithIds.put(R.id.textViewLocal, 9);
    sViewsWithIds.put(R.id.textViewPrepareGoogleDrive, 10);
    sViewsWithIds.put(R.id.tv_progress, 11);
    sViewsWithIds.put(R.id.progressBar6, 12);
    sViewsWithIds.put(R.id.btnCancelBackup, 13);
    sViewsWithIds.put(R.id.googleDriveSettings, 14);
    sViewsWithIds.put(R.id.messageNotEncrypted, 15);
    sViewsWithIds.put(R.id.rlBackUpToGoogleDrive, 16);
    sViewsWithIds.put(R.id.textViewBackUpGoogleDrive, 17);
    sViewsWithIds.put(R.id.rlGoogleAccount, 18);
    sViewsWithIds.put(R.id.textViewGoogleAccount, 19);
    sViewsWithIds.put(R.id.tv_account, 20);
    sViewsWithIds.put(R.id.rlBackUpOver, 21);
    sViewsWithIds.put(R.id.textViewBackUpOver, 22);
    sViewsWithIds.put(R.id.rlIncludeVideos, 23);
    sViewsWithIds.put(R.id.backUpGoogleDrive, 24);
    sViewsWithIds.put(R.id.include_videos_switch, 25);
  }
  // views
  @NonNull
  private final RelativeLayout rlRoot;
  @NonNull
  private final ImageButton ibClose;
  /**
   * Cached listeners, created on the first rebind with a non-null presenter and reused afterwards,
   * so a rebind allocates no new listener objects.
   */
  private BackupCancelClickListener backupListener;
  private BackupToggleClickListener toggleListener;
  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public BackupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the slot count, one past the highest slot (25) used in the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private BackupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices must follow the superclass constructor's parameter order; a wrong index either
    // fails the cast or silently binds another view of the same type.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Switch) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
    );
    this.btnSubmit.setTag(null);
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.ibClose = (android.widget.ImageButton) bindings[1];
    this.ibClose.setTag(null);
    // setRootTag links the root view back to this binding, and invalidateAll queues the first
    // executeBindings pass.
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, which lies inside the 0x3 mask tested in executeBindings, so a full
        // invalidation re-attaches both listeners.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the initial -1, means a rebind is still owed.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable BackupPresenter ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // OR keeps any pending invalidation bit. For example, invalidateAll followed by setViewModel
      // leaves 0x2 | 0x1 = 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers with property id 2, then queues a rebind; the new presenter reaches the
    // views only when executeBindings runs.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted, and the cast throws ClassCastException for a non-null
    // object of another type; every other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((BackupPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setViewModel racing with this pass sets fresh bits
    // that cause another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so both listeners see the same presenter for the whole pass.
    BackupPresenter viewModel = this.viewModel;
    BackupCancelClickListener viewModelOnBackupClickAndroidViewViewANDViewModelOnBackupClickEtC = null;
    BackupToggleClickListener viewModelOnBackClickAndroidViewViewANDViewModelOnBackupClickEtC = null;

    // Either bit (0x1 presenter set, 0x2 full invalidation) recomputes the listeners; with no
    // dirty bits, no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {



          // With a null presenter both locals stay null, so the setOnClickListener calls below
          // detach any earlier listeners.
          if (viewModel != null) {
      // read viewModel::onBackupClick
        viewModelOnBackupClickAndroidViewViewANDViewModelOnBackupClickEtC = (((backupListener == null) ? (backupListener = new BackupCancelClickListener()) : backupListener).setSettings(viewModel));
      // read viewModel::onBackClick
        viewModelOnBackClickAndroidViewViewANDViewModelOnBackupClickEtC = (((toggleListener == null) ? (toggleListener = new BackupToggleClickListener()) : toggleListener).setSettings(viewModel));
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // btnSubmit ends up calling onBackupClick and ibClose calls onBackClick.
      this.btnSubmit.setOnClickListener(viewModelOnBackupClickAndroidViewViewANDViewModelOnBackupClickEtC);
      this.ibClose.setOnClickListener(viewModelOnBackClickAndroidViewViewANDViewModelOnBackupClickEtC);

    }
  }
    public static class BackupCancelClickListener implements View.OnClickListener{
        private BackupPresenter settings;
        public BackupCancelClickListener setSettings(BackupPresenter settings){
            this.settings = settings;
            // Returns null for a null presenter, so the caller clears the view's listener;
            // otherwise it returns itself. Because a listener is attached only through this return
            // value, onClick never runs with a null presenter.
            return (settings == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.settings.onBackupClick(arg0);
        }
    }
    public static class BackupToggleClickListener implements View.OnClickListener{
        private BackupPresenter settings;
        public BackupToggleClickListener setSettings(BackupPresenter settings){
            this.settings = settings;
            return (settings == null) ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Same pattern as the other listener, forwarding to onBackClick instead.
            this.settings.onBackClick(arg0);
        }
    }
}
