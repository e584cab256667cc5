/*
 * Holds direct references to the views of a message row layout and binds no data to them. The
 * constructor maps the layout into twelve slots, passes slots 1 to 11 to the superclass and keeps
 * slot 0 as the root. With no variables or observables, the dirty flag only records whether a
 * rebind was requested, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChatMessageBinding extends ChatStickerFriendBinding {

    private static final ViewDataBinding.IncludedLayouts NO_INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps layout ids to slots 2 to 11; slots 0 and 1 are filled from view tags instead.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.layoutDate, 2);
        VIEWS_WITH_IDS.put(R.id.layoutReply, 3);
        VIEWS_WITH_IDS.put(R.id.RLBase, 4);
        VIEWS_WITH_IDS.put(R.id.RLForward, 5);
        VIEWS_WITH_IDS.put(R.id.imgViewForward, 6);
        VIEWS_WITH_IDS.put(R.id.tvFriendName, 7);
        VIEWS_WITH_IDS.put(R.id.rlMessageFriend, 8);
        VIEWS_WITH_IDS.put(R.id.imageMessageFriend, 9);
        VIEWS_WITH_IDS.put(R.id.frndMessage, 10);
        VIEWS_WITH_IDS.put(R.id.frndMsgTime, 11);
    }

    private final RelativeLayout rootLayout;
    /**
     * Bit 1 marks a requested full rebind; -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ChatMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, NO_INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (View) bindings[2]
                , (View) bindings[3]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[7]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to find the root and rlSticker.
        this.rootLayout.setTag(null);
        this.rlSticker.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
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
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

}
