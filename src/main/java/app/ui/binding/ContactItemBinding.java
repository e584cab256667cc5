/*
 * Binds a contact item layout to a Participant, writing the participant's name into the inherited
 * tvParticipantName text view. setModel stores the model, marks bit 0 dirty, notifies
 * property-change callbacks and requests a rebind. ViewDataBinding later calls executeBindings,
 * which takes a snapshot of the flags, clears them under the lock and copies the name only when
 * the model bit or the full-rebind bit is set. The other views are located by id and left for
 * callers to drive.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldatro.R;
import com.weldatro.model.Participant;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactItemBinding extends SelectedParticipantsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layoutImage, 2);
    sViewsWithIds.put(R.id.profilePhoto, 3);
    sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
    sViewsWithIds.put(R.id.btnCancel, 5);
  }
  private final RelativeLayout mboundView0;

  // bit 0: model set, bit 1: full rebind
  private long mDirtyFlags = -1L;
  public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: index 0 is the root and 2–5 come from sViewsWithIds. Index 1 has no id entry, so
    // mapBindings fills it from its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (RelativeLayout) bindings[2]
        , (SimpleDraweeView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The tag that mapBindings used to find this view is cleared now that the view is held in a
    // field.
    this.tvParticipantName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This overwrites rather than ORs in the full-rebind bit. That does no harm, because
        // executeBindings treats bit 0 and bit 1 the same.
        mDirtyFlags = 0x2L;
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
    // Every id is refused, so a Participant can only be attached through setModel.
    return false;
  }

  @Override
  public void setModel(Participant Model) {
    this.model = Model;
    synchronized(this) {
      // The flag is set under the lock because executeBindings reads and clears mDirtyFlags under
      // the same monitor.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    // requestRebind schedules executeBindings instead of running it, so several setModel calls
    // made before it runs collapse into one name update.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    Participant model = this.model;
    String modelName = null;

    // Example: after setModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the name is read
    // again. If executeBindings runs with nothing new set, the flags are 0 and the text view is
    // left untouched.
    long dirtyFlagsOrModel = dirtyFlags & 0x3L;
    if (dirtyFlagsOrModel != 0) {
      // With a null model, modelName stays null, and that null is what is passed to the text
      // adapter.
      if (model != null) {
        modelName = model.getName();
      }
    }
    if (dirtyFlagsOrModel != 0) {
      TextViewBindingAdapter.setText(this.tvParticipantName, modelName);
    }
  }
}
