/*
 * Binds a chat message row whose root is a RelativeLayout. mapBindings fills a 25-slot array from
 * the root view: slot 1 has no id entry, and 23 id-marked views fill slots 2 to 24. The
 * constructor casts 24 of these views and passes them to the superclass. No variables or observed
 * fields exist, so setVariable, onFieldChange and executeBindings do no view work, and the only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChatMessageBinding2 extends app.ui.binding.ChatMessageUserBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots start at 2 because slot 0 is the root and slot 1 is filled by mapBindings from the
     * view's binding tag rather than through an id.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layoutDate, 2);
        viewsWithIds.put(R.id.layoutReply, 3);
        viewsWithIds.put(R.id.RLBase, 4);
        viewsWithIds.put(R.id.layoutUserMessage, 5);
        viewsWithIds.put(R.id.RLForward, 6);
        viewsWithIds.put(R.id.imgViewForward, 7);
        viewsWithIds.put(R.id.rl, 8);
        viewsWithIds.put(R.id.lin_preview, 9);
        viewsWithIds.put(R.id.imgViewImage, 10);
        viewsWithIds.put(R.id.txtViewTitle, 11);
        viewsWithIds.put(R.id.txtViewSiteName, 12);
        viewsWithIds.put(R.id.txtViewDescription, 13);
        viewsWithIds.put(R.id.userMessage, 14);
        viewsWithIds.put(R.id.rlSpeechToSpeech, 15);
        viewsWithIds.put(R.id.ivSpeechToSpeech, 16);
        viewsWithIds.put(R.id.ivSpeechToSpeechface, 17);
        viewsWithIds.put(R.id.ivSpeechToSpeechPins, 18);
        viewsWithIds.put(R.id.ivTranslate, 19);
        viewsWithIds.put(R.id.imgBtnResend, 20);
        viewsWithIds.put(R.id.layoutStatus, 21);
        viewsWithIds.put(R.id.imageMsgDelivered, 22);
        viewsWithIds.put(R.id.imageMsgSend, 23);
        viewsWithIds.put(R.id.userMsgTime, 24);
    }
    /**
     * The initial all-ones value is short-lived, because the constructor ends with invalidateAll,
     * which sets it to 0x1.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ChatMessageBinding2(DataBindingComponent bindingComponent, View root) {
       // 25 is the array length, covering indices 0 through 24 and matching the highest slot in
       // viewsWithIds.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }
    private ChatMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 0 is the root itself, which is kept in this class rather than passed to the
        // superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags of the root and replyLayout after mapBindings has run, leaving them
        // unset for other code.
        this.rootLayout.setTag(null);
        this.replyLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Always returns true, even for an unknown id, without storing the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to handle, and false
        // means no rebind is requested.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag and updates no view, so the pending state ends after one pass.
            dirtyFlags = 0x0L;
        }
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

}
