/*
 * Binds the call layout's thirteen view slots to the fields of AudioCallAdapterBinding without any
 * data expressions. The static map places twelve views by id, mapBindings fills the array, and the
 * constructor passes each slot to the superclass. The dirty-flag methods only track whether the
 * single pass queued by invalidateAll has run, and executeBindings clears the flag without
 * updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class CallBinding extends AudioCallAdapterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids map to slots 1 to 12; slot 0 is not in this map and is filled by mapBindings from the
   * root's tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.RLBase, 1);
    sViewsWithIds.put(R.id.tVConnecting, 2);
    sViewsWithIds.put(R.id.RLImage, 3);
    sViewsWithIds.put(R.id.sdvImageBackgroud, 4);
    sViewsWithIds.put(R.id.tvPlaceholderLetterBg, 5);
    sViewsWithIds.put(R.id.RLCameraOff, 6);
    sViewsWithIds.put(R.id.imgViewAudioOff, 7);
    sViewsWithIds.put(R.id.btnCancel, 8);
    sViewsWithIds.put(R.id.textViewUsername, 9);
    sViewsWithIds.put(R.id.tVRinging, 10);
    sViewsWithIds.put(R.id.RLReconnecting, 11);
    sViewsWithIds.put(R.id.tVReconnecting, 12);
  }
  /**
   * Starts with all bits set, so a rebind counts as pending until the first executeBindings pass
   * clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public CallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private CallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must follow the superclass constructor rather than slot order; slot 0, the
    // root, is passed seventh.
    super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
    );
    // Clears the view tag on the inherited layoutFive view once mapping has read it.
    this.layoutFive.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
  public boolean setVariable(int variableId, Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
}
