/*
 * Maps a twenty-slot document message row layout to typed view references for its parent binding.
 * It covers the date and reply areas, the document icon and progress bar, name, size, status
 * icons, resend button and time. Slots 0 and 1, a RelativeLayout and a LinearLayout, are not in
 * the id table; they are found by tag and kept in this class, while slots 2 to 19 come from ids.
 * The class binds no variables, so invalidateAll only marks it dirty and executeBindings only
 * clears that mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DocumentMessageBinding extends DocumentUserMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 are held by the two tagged layouts; a new
        // view would take slot 20 and raise the count passed to mapBindings.
        sViewsWithIds.put(com.weldatro.R.id.layoutDate, 2);
        sViewsWithIds.put(com.weldatro.R.id.layoutReply, 3);
        sViewsWithIds.put(com.weldatro.R.id.RLBase, 4);
        sViewsWithIds.put(com.weldatro.R.id.layoutDocumentUser, 5);
        sViewsWithIds.put(com.weldatro.R.id.RLForward, 6);
        sViewsWithIds.put(com.weldatro.R.id.imgViewForward, 7);
        sViewsWithIds.put(com.weldatro.R.id.layoutIconProgressBar, 8);
        sViewsWithIds.put(com.weldatro.R.id.layoutDocIcon, 9);
        sViewsWithIds.put(com.weldatro.R.id.ivDocumentIcon, 10);
        sViewsWithIds.put(com.weldatro.R.id.tvIconExtension, 11);
        sViewsWithIds.put(com.weldatro.R.id.progressBarDocument, 12);
        sViewsWithIds.put(com.weldatro.R.id.tvDocumentName, 13);
        sViewsWithIds.put(com.weldatro.R.id.layoutStatus, 14);
        sViewsWithIds.put(com.weldatro.R.id.ivMsgDelivered, 15);
        sViewsWithIds.put(com.weldatro.R.id.ivMsgSend, 16);
        sViewsWithIds.put(com.weldatro.R.id.tvDocSizeExtension, 17);
        sViewsWithIds.put(com.weldatro.R.id.imgBtnResend, 18);
        sViewsWithIds.put(com.weldatro.R.id.userMsgTime, 19);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout rootLinearLayout;
    private long mDirtyFlags;

    public DocumentMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 20 must equal the highest slot in the table plus one, here 19 + 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private DocumentMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot numbers jump, for example 4, then
        // 6, then 18. Reordering them would hand views to the wrong parameters or fail the casts.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[6]
                , (ImageButton) bindings[18]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (View) bindings[2]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[8]
                , (View) bindings[3]
                , (RelativeLayout) bindings[14]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
                , (TextView) bindings[19]
        );
        mDirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object) null);
        // The LinearLayout in slot 1 was found by tag too, so its tag is cleared just like the
        // root's.
        rootLinearLayout = (LinearLayout) bindings[1];
        rootLinearLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            mDirtyFlags = 0L;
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
            // Setting 1 marks the binding pending; the value of the bit matters only in being
            // nonzero, since executeBindings tests none.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
