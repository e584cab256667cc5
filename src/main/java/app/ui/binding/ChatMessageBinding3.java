/*
 * Binds a chat message layout that shows a shared contact: its name, number, picture or
 * placeholder letter, forward icon, delivery and send status, resend button and time. No variables
 * or observables exist, so the constructor maps twenty slots, passes nineteen to
 * ChatContactUserBinding and keeps the root. executeBindings only clears the dirty bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class ChatMessageBinding3 extends app.ui.binding.ChatContactUserBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 19 come from this map; slot 1, the LinearLayout stored as containerLinear, and
     * slot 0, the root, are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layoutDate, 2);
        sViewsWithIds.put(R.id.layoutReply, 3);
        sViewsWithIds.put(R.id.RLBase, 4);
        sViewsWithIds.put(R.id.RLContact, 5);
        sViewsWithIds.put(R.id.relativeLayoutOuter, 6);
        sViewsWithIds.put(R.id.RLForward, 7);
        sViewsWithIds.put(R.id.imgViewForward, 8);
        sViewsWithIds.put(R.id.rlContactView, 9);
        sViewsWithIds.put(R.id.rlUserPic, 10);
        sViewsWithIds.put(R.id.sdUserPic, 11);
        sViewsWithIds.put(R.id.tvPlaceholderLetter, 12);
        sViewsWithIds.put(R.id.tvContactName, 13);
        sViewsWithIds.put(R.id.tvContactNumber, 14);
        sViewsWithIds.put(R.id.layoutStatus, 15);
        sViewsWithIds.put(R.id.imageMsgDelivered, 16);
        sViewsWithIds.put(R.id.imageMsgSend, 17);
        sViewsWithIds.put(R.id.imgBtnResend, 18);
        sViewsWithIds.put(R.id.userMsgTime, 19);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ChatMessageBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // Twenty slots: the root, the container and the eighteen mapped ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 20, sIncludes, sViewsWithIds));
    }

    private ChatMessageBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The argument order follows the superclass parameter list, not the slot numbers: slot 4
        // (RLBase) comes first and slot 1 comes eleventh. Swapping two slots of the same type
        // would compile and bind the wrong views without any error.
        super(_bindingComponent, _root, 0
                , (android.widget.RelativeLayout) _bindings[4]
                , (android.widget.RelativeLayout) _bindings[5]
                , (android.widget.RelativeLayout) _bindings[7]
                , (android.widget.ImageView) _bindings[16]
                , (android.widget.ImageView) _bindings[17]
                , (android.widget.ImageButton) _bindings[18]
                , (android.widget.ImageView) _bindings[8]
                , (android.view.View) _bindings[2]
                , (android.view.View) _bindings[3]
                , (android.widget.RelativeLayout) _bindings[15]
                , (android.widget.LinearLayout) _bindings[1]
                , (android.widget.RelativeLayout) _bindings[6]
                , (android.widget.RelativeLayout) _bindings[9]
                , (android.widget.RelativeLayout) _bindings[10]
                , (com.facebook.drawee.view.SimpleDraweeView) _bindings[11]
                , (android.widget.TextView) _bindings[13]
                , (android.widget.TextView) _bindings[14]
                , (android.widget.TextView) _bindings[12]
                , (android.widget.TextView) _bindings[19]
        );
        // containerLinear is declared in the superclass; its tag is cleared together with the
        // root's.
        this.containerLinear.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single dirty bit; it is set here and cleared only by executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id and reports it as set, since this layout has no variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
