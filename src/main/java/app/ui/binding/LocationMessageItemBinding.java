/*
 * Binds a row layout of eighteen views, with no data variables. The public constructor asks
 * mapBindings for an eighteen-slot array. The private one casts each slot and passes them to the
 * superclass in that class's parameter order, which is not the slot order. Only the root is held
 * here; invalidateAll marks one dirty bit and executeBindings clears it without binding anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class LocationMessageItemBinding extends ChatLocationFriendBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2 to 17 come from this table; slots 0 and 1 are absent and are located by their layout
     * tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layoutDate, 2);
        viewsWithIds.put(R.id.layoutReply, 3);
        viewsWithIds.put(R.id.RLBase, 4);
        viewsWithIds.put(R.id.RLForward, 5);
        viewsWithIds.put(R.id.imgViewForward, 6);
        viewsWithIds.put(R.id.rlLocationMessage, 7);
        viewsWithIds.put(R.id.tvFriendName, 8);
        viewsWithIds.put(R.id.rlLocation, 9);
        viewsWithIds.put(R.id.locationName, 10);
        viewsWithIds.put(R.id.locationAddress, 11);
        viewsWithIds.put(R.id.rlStatusLocation, 12);
        viewsWithIds.put(R.id.ivTranslate, 13);
        viewsWithIds.put(R.id.rlViewDirection, 14);
        viewsWithIds.put(R.id.ivLocPin, 15);
        viewsWithIds.put(R.id.tvViewDirection, 16);
        viewsWithIds.put(R.id.userMsgTime, 17);
    }
    // views
    private final RelativeLayout rootLayout5;
    // variables
    private long dirtyFlags = -1;

    public LocationMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private LocationMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class, because mapBindings fills slots by index; a
        // wrong index here fails with ClassCastException during construction.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[15]
                , (ImageView) bindings[13]
                , (View) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[14]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                );
        this.rootLayout5 = (RelativeLayout) bindings[0];
        this.rootLayout5.setTag(null);
        // Clear the lookup tags on the root and on rightLayout after mapping.
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; with no variables there is nothing to copy into the views.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
