/*
 * Binds a chat list row whose views are found once by id and handed to AbstractProfileBinding,
 * with no variables or observed fields to update afterwards. The public constructor maps the
 * inflated tree into a thirteen-slot array, and the private one casts those slots into the
 * parent's view arguments. After that, the dirty flag only records whether a binding pass is still
 * due; executeBindings writes nothing to the views and just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatItemBinding extends AbstractProfileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids in
   * slots 1 to 12 plus the root give the 13 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutMain, 1);
    sViewsWithIds.put(R.id.layoutImage, 2);
    sViewsWithIds.put(R.id.profilePhoto, 3);
    sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
    sViewsWithIds.put(R.id.layoutNameMsg, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvGroupMsgSender, 7);
    sViewsWithIds.put(R.id.imgViewCallIcon, 8);
    sViewsWithIds.put(R.id.tvIncomingOutgoing, 9);
    sViewsWithIds.put(R.id.imgBtnInfo, 10);
    sViewsWithIds.put(R.id.tvTime, 11);
    sViewsWithIds.put(R.id.unreadCount, 12);
  }

  /**
   * Starts with every bit set, so the binding reads as pending. invalidateAll in the constructor
   * then narrows it to the single bit 0x1.
   */
  private long dirtyFlags = -1L;

  public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ChatItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks a slot by index, so the indexes must match the id table above and the
    // parent's parameter order. A layout widget of another type fails here with
    // ClassCastException. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[10]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[5]
        , (SimpleDraweeView) bindings[3]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        );
    // Clears the tag on the slot-0 layout, attaches this binding to the root view, and schedules
    // the first binding pass.
    this.layoutFour.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings hold while writing
    // it.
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
    // Accepts every id and reports it as set, although nothing is stored, because this layout
    // declares no variables.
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
    synchronized(this) {
      // Nothing is bound to views, so a pass only resets the flag. hasPendingBindings then returns
      // false until the next invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
