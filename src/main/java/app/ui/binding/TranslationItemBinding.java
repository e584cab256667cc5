/*
 * Binds a translation card layout in which mapBindings fills 22 slots: slot 0 is the root and
 * slots 1 to 21 come from ids. All 22 views are passed to the superclass, the root included, so no
 * root field is kept here. There are no variables or observables, so executeBindings does nothing
 * but clear the dirty flag set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class TranslationItemBinding extends app.ui.binding.ProfileCardBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Twenty-one ids map one-to-one onto slots 1 to 21.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.innerView, 1);
        viewsWithIds.put(R.id.rlHeader, 2);
        viewsWithIds.put(R.id.layoutImage, 3);
        viewsWithIds.put(R.id.profilePhoto, 4);
        viewsWithIds.put(R.id.tvPlaceholderLetter, 5);
        viewsWithIds.put(R.id.ibCross, 6);
        viewsWithIds.put(R.id.tvTitle, 7);
        viewsWithIds.put(R.id.rlSeperatorSenderLanguage, 8);
        viewsWithIds.put(R.id.viewLeftSender, 9);
        viewsWithIds.put(R.id.spaceLeftSender, 10);
        viewsWithIds.put(R.id.textViewSenderLanguage, 11);
        viewsWithIds.put(R.id.spaceRightSender, 12);
        viewsWithIds.put(R.id.viewRightSender, 13);
        viewsWithIds.put(R.id.tvMessage, 14);
        viewsWithIds.put(R.id.rlSeperator, 15);
        viewsWithIds.put(R.id.viewLeft, 16);
        viewsWithIds.put(R.id.spaceLeft, 17);
        viewsWithIds.put(R.id.textViewReceiverLanguage, 18);
        viewsWithIds.put(R.id.spaceRight, 19);
        viewsWithIds.put(R.id.viewRight, 20);
        viewsWithIds.put(R.id.tvTranslatedMessage, 21);
    }
    /**
     * Set to 0x1 by invalidateAll at the end of the constructor and cleared by executeBindings.
     */
    private long dirtyFlags = -1L;

    public TranslationItemBinding(DataBindingComponent bindingComponent, View root) {
       // 22 gives indices 0 to 21, the root plus every id slot.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }
    private TranslationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Space) bindings[17]
            , (android.widget.Space) bindings[10]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            );
        // Clears footerLayout's tag once mapBindings has finished with it.
        this.footerLayout.setTag(null);
        // Ties the binding to the root so it can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true for any id and keeps nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing was registered with updateRegistration, so field changes
        // never trigger a rebind.
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so scheduling does not hold the binding's monitor.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll ran after the last executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
