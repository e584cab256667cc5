/*
 * Concrete binding for a friend's image message row. It maps the inflated view tree into fifteen
 * slots and fills ChatImageFriendBinding's view fields from them. Most views are found through the
 * id table. Slot 1 has no id entry and is passed as friendNameLayout, and its tag is cleared after
 * mapping, as is the root's in slot 0. With no variables or observed fields, the dirty flag only
 * tracks whether a pending pass remains.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class FriendImageMessageBinding extends ChatImageFriendBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids start at slot 2, because slot 0 is the root and slot 1 is taken by the view passed as
    // friendNameLayout. The highest slot, 14, needs an array of 15.
    sViewsWithIds.put(R.id.layoutDate, 2);
    sViewsWithIds.put(R.id.layoutReply, 3);
    sViewsWithIds.put(R.id.RLBase, 4);
    sViewsWithIds.put(R.id.RLForward, 5);
    sViewsWithIds.put(R.id.imgViewForward, 6);
    sViewsWithIds.put(R.id.tvFriendName, 7);
    sViewsWithIds.put(R.id.imageMessageFriend, 8);
    sViewsWithIds.put(R.id.imageMessageFriendWebp, 9);
    sViewsWithIds.put(R.id.llImageSize, 10);
    sViewsWithIds.put(R.id.tvImageSize, 11);
    sViewsWithIds.put(R.id.progressBarDownloadImage, 12);
    sViewsWithIds.put(R.id.frndMessage, 13);
    sViewsWithIds.put(R.id.frndMsgTime, 14);
  }

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1L;

  public FriendImageMessageBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FriendImageMessageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow ChatImageFriendBinding's parameter order. For example, slot 4 (RLBase) becomes
    // baseLayout, slot 13 messageText, slot 14 timeText and slot 1 friendNameLayout. A layout
    // widget whose type differs from its cast throws ClassCastException here.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (ImageView) bindings[8]
        , (SimpleDraweeView) bindings[9]
        , (ImageView) bindings[6]
        , (View) bindings[2]
        , (View) bindings[3]
        , (LinearLayout) bindings[10]
        , (ProgressBar) bindings[12]
        , (RelativeLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        );
    // The root RelativeLayout in slot 0 is kept only here and has its tag cleared.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // friendNameLayout is assigned by the super call, so clearing its tag has to come after it.
    this.friendNameLayout.setTag(null);
    setRootTag(root);
    // Attaches the binding to the root view and schedules the first pass, which only clears the
    // flag.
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
    // Accepts every variable id and stores nothing, since the row has no variables.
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
      // No expressions are applied. Clearing the flag is the whole pass, and hasPendingBindings
      // returns false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
