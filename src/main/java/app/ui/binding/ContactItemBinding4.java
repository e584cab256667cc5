/*
 * Maps a row layout of fourteen views onto the fields declared by ContactItemBinding3 and passes
 * them all through its constructor. The views cover a header, an image, a title, a message and a
 * separator. There are no variables or observed fields, so the only binding work is one dirty bit
 * that executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactItemBinding4 extends ContactItemBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rlHeader, 1);
        sViewsWithIds.put(R.id.layoutImage, 2);
        sViewsWithIds.put(R.id.profilePhoto, 3);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.ibCross, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.tvMessage, 8);
        sViewsWithIds.put(R.id.rlSeperator, 9);
        sViewsWithIds.put(R.id.viewLeft, 10);
        sViewsWithIds.put(R.id.spaceLeft, 11);
        sViewsWithIds.put(R.id.ivPlay, 12);
        sViewsWithIds.put(R.id.spaceRight, 13);
        sViewsWithIds.put(R.id.viewRight, 14);
    }
    private long dirtyFlags = -1;

    public ContactItemBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot in the table, so every cast below reads a slot that
        // mapBindings filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ContactItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells ViewDataBinding that no fields are observed. Each cast must match the
        // view's real type, or construction throws ClassCastException; for example, slot 3
        // (profilePhoto) must be a SimpleDraweeView.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageView) bindings[12]
                , (RelativeLayout) bindings[2]
                , (SimpleDraweeView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[0]
                , (android.widget.Space) bindings[11]
                , (android.widget.Space) bindings[13]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[14]
        );
        // Clears the binding tag on this view now that it is mapped, leaving the tag free for
        // other uses.
        this.rlBadge.setTag(null);
        // Links root to this binding so that the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
