/*
 * Binds a four-view button bar and routes each view's click to an action on item. No id table is
 * given, so the views are found by tag. The constructor builds four ClickListener objects, each
 * holding this binding and a source id, then calls invalidateAll, which sets dirty bit 2 and
 * requests a rebind. executeBindings later sees that bit and attaches the listeners to the views.
 * A click comes back through onItemClick with the listener's id, and nothing happens when item is
 * null. The dirty flags are read and reset under the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ClickListener;

public class ActionButtonsBinding2 extends ButtonBarBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener fourthClickListener;
    private long mDirtyFlags;

    public ActionButtonsBinding2(DataBindingComponent bindingComponent, View root) {
        // The count of 4 sizes the bindings array to slots 0 to 3, which the private constructor
        // casts into one layout and three buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (RelativeLayout) bindings[0]
        );
        // All bits are set first; invalidateAll at the end narrows the flags to 2, the only bit
        // executeBindings tests.
        mDirtyFlags = -1L;
        barLayout.setTag((Object) null);
        neutralButton.setTag((Object) null);
        positiveButton.setTag((Object) null);
        negativeButton.setTag((Object) null);
        setRootTag(root);
        // The id passed here is the value onItemClick switches on, so the field name and the
        // handler it reaches differ. For example, secondClickListener, with id 3, reaches case 3.
        secondClickListener = new ClickListener(this, 3);
        thirdClickListener = new ClickListener(this, 4);
        firstClickListener = new ClickListener(this, 1);
        fourthClickListener = new ClickListener(this, 2);
        // This call must follow the four listener assignments, since the rebind it requests
        // attaches those listeners to the views.
        invalidateAll();
    }

    // Dispatches a click by the source id its listener was created with
    @Override
    public final void onItemClick(int position, View view) {
        boolean flag = false;
        switch (position) {
            case 1:
                // A null item turns the click into a no-op; flag is used only for this test.
                flag = item != null;
                if (flag) {
                    item.subscribe();
                }
                break;

            case 2:
                flag = item != null;
                if (flag) {
                    item.reportUser();
                }
                break;

            case 3:
                flag = item != null;
                if (flag) {
                    item.openRewards();
                }
                break;

            case 4:
                flag = item != null;
                if (flag) {
                    item.editProfile();
                }
                break;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means an invalidateAll that runs meanwhile shows
            // up in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 2 is set by invalidateAll, so the listeners are attached on the first pass and again
        // after each later invalidateAll. For example, negativeButton gets id 1 (subscribe) and
        // barLayout gets id 2 (reportUser).
        if ((dirtyFlags & 2L) != 0L) {
            barLayout.setOnClickListener(fourthClickListener);
            neutralButton.setOnClickListener(secondClickListener);
            positiveButton.setOnClickListener(thirdClickListener);
            negativeButton.setOnClickListener(firstClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
