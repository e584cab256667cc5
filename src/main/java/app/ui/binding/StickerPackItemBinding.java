/*
 * Maps a sticker pack row into thirteen slots, passes twelve of them to MyStickersAdapterBinding,
 * and keeps the root RelativeLayout in rlRoot. No variables are bound: setVariable stores nothing,
 * and executeBindings only clears the flag set by invalidateAll, which is the flag
 * hasPendingBindings checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class StickerPackItemBinding extends MyStickersAdapterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Ids fill slots 1 to 12; slot 0, the root, is found by its tag, hence 13 slots below. Slot 1
   * (rlMain) is a separate view from the root in slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rlMain, 1);
    sViewsWithIds.put(R.id.tvStickerPackName, 2);
    sViewsWithIds.put(R.id.tvNew, 3);
    sViewsWithIds.put(R.id.tvPackageSize, 4);
    sViewsWithIds.put(R.id.llStickers, 5);
    sViewsWithIds.put(R.id.ivSticker1, 6);
    sViewsWithIds.put(R.id.ivSticker2, 7);
    sViewsWithIds.put(R.id.ivSticker3, 8);
    sViewsWithIds.put(R.id.ivSticker4, 9);
    sViewsWithIds.put(R.id.ivSticker5, 10);
    sViewsWithIds.put(R.id.btnDelete, 11);
    sViewsWithIds.put(R.id.progressBarStickers, 12);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rlRoot;
  /**
   * -1 marks a pass as pending from construction until executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public StickerPackItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private StickerPackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: slot 11 (btnDelete) comes first, then the sticker
    // views in slots 6 to 10. Those five SimpleDraweeViews share a type, so a mix-up still
    // compiles.
    super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
    );
    // The root is held here rather than in the superclass, and its tag is cleared once mapping has
    // read it.
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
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
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The whole pass is clearing the flag under the lock; no view is written.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
