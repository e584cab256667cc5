/*
 * Concrete binding for the location message row. The public constructor has mapBindings collect
 * twenty-one views into an array. Slots 0 and 1 hold two RelativeLayouts that the id map does not
 * list, and slots 2 to 20 hold the id-listed views. The private constructor forwards nineteen
 * views to LocationMessageBinding, keeps the two unlisted layouts privately, and schedules a
 * rebind. Nothing is bound, so a rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class LocationMessageBindingImpl extends LocationMessageBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to fixed slots 2 to 20, which leaves 0 and 1 for the two views found without an
        // id entry; the highest slot is 20, so the array length is 21.
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.rlMain, 5);
        sViewsWithIds.put(R.id.RLForward, 6);
        sViewsWithIds.put(R.id.imgViewForward, 7);
        sViewsWithIds.put(R.id.rlLocationMessage, 8);
        sViewsWithIds.put(R.id.rlLocation, 9);
        sViewsWithIds.put(R.id.locationName, 10);
        sViewsWithIds.put(R.id.locationAddress, 11);
        sViewsWithIds.put(R.id.rlStatusLocation, 12);
        sViewsWithIds.put(R.id.ivTranslate, 13);
        sViewsWithIds.put(R.id.rlViewDirection, 14);
        sViewsWithIds.put(R.id.ivLocPin, 15);
        sViewsWithIds.put(R.id.tvViewDirection, 16);
        sViewsWithIds.put(R.id.ivMsgDelivered, 17);
        sViewsWithIds.put(R.id.ivMsgSend, 18);
        sViewsWithIds.put(R.id.imgBtnResendLocation, 19);
        sViewsWithIds.put(R.id.userMsgTime, 20);
    }
    // views
        @NonNull
        private final android.widget.RelativeLayout rootLayout;
    @NonNull
        private final android.widget.RelativeLayout locationRootLayout;
    private long dirtyFlags = -1L;
    public LocationMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LocationMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameter order. For example, RLBase sits in slot
        // 4 but is the first view argument, ivTranslate in slot 13 is the eighth, and userMsgTime
        // in slot 20 is the last.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is a second RelativeLayout whose tag is cleared like the root's, so the tag read
        // during mapping does not stay on the view.
        this.locationRootLayout = (android.widget.RelativeLayout) bindings[1];
        this.locationRootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the rebind it schedules sees a fully built
        // binding.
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
            if (dirtyFlags != 0) {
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
        // Cleared under the same lock that invalidateAll and hasPendingBindings use, so a value
        // written on one thread is seen by the others. No view updates follow, because nothing is
        // bound.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
