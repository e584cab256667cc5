/*
 * Binds a dialog of three buttons over a clickable root to a stickerPack listener object. The
 * constructor creates four click listeners, each carrying an id, and the first executeBindings
 * attaches them. A click then comes back through onItemClick, which reads the current stickerPack
 * and calls the matching method on it. Because the listener is looked up at click time, replacing
 * stickerPack takes effect on the next click without reattaching anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MessageOptionsBinding extends StickerPackDialogBinding implements app.ui.listeners.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is found by id; every mapped view beyond the root comes from a binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    private final android.view.View.OnClickListener callback3;
    private final android.view.View.OnClickListener callback4;
    private final android.view.View.OnClickListener callback1;
    private final android.view.View.OnClickListener callback2;
    // 0x1: stickerPack changed, 0x2: full rebind
    private long dirtyFlags = -1;

    public MessageOptionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in 0 and the three buttons in 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[3]
        );
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnThird.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback ids must match the cases in onItemClick; the listener passes the id back.
        callback3 = new app.ui.listeners.ClickListener(this, 3);
        callback4 = new app.ui.listeners.ClickListener(this, 4);
        callback1 = new app.ui.listeners.ClickListener(this, 1);
        callback2 = new app.ui.listeners.ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x2, replacing any pending bits, so the next
                // executeBindings attaches all four click listeners.
                dirtyFlags = 0x2L;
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
    public void setStickerPack(@Nullable app.viewmodel.ImageChooserListener stickerPack) {
        // The listener is stored before the dirty bit is set, so any rebind this requests already
        // sees it.
        this.mStickerPack = stickerPack;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * Each source id selects one listener method: 3 calls onFirstButtonClick, 2 calls
     * onSecondButtonClick, 4 calls onThirdButtonClick and 1 calls onRootClick. While no
     * stickerPack is set, a click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                app.viewmodel.ImageChooserListener stickerPackValue = mStickerPack;
                boolean conditionNotNull = stickerPackValue != null;
                if (conditionNotNull) {
                    stickerPackValue.onFirstButtonClick();
                }
                break;
            }
            case 4: {
                app.viewmodel.ImageChooserListener stickerPackValue = mStickerPack;
                boolean conditionNotNull = stickerPackValue != null;
                if (conditionNotNull) {
                    stickerPackValue.onThirdButtonClick();
                }
                break;
            }
            case 1: {
                app.viewmodel.ImageChooserListener stickerPackValue = mStickerPack;
                boolean conditionNotNull = stickerPackValue != null;
                if (conditionNotNull) {
                    stickerPackValue.onRootClick();
                }
                break;
            }
            case 2: {
                app.viewmodel.ImageChooserListener stickerPackValue = mStickerPack;
                boolean conditionNotNull = stickerPackValue != null;
                if (conditionNotNull) {
                    stickerPackValue.onSecondButtonClick();
                }
                break;
            }
        }
    }

    /**
     * Returns false for every id, so the stickerPack has to be set through setStickerPack rather
     * than by id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen under one lock, so a bit that another thread sets
            // after the copy survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit attaches listeners. A setStickerPack call alone leaves dirty at
        // 0x1, and 0x1 & 0x2 = 0, so nothing is reattached; none is needed, since the listener is
        // read at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnFirst.setOnClickListener(this.callback3);
            this.btnSecond.setOnClickListener(this.callback2);
            this.btnThird.setOnClickListener(this.callback4);
            this.rootLayout.setOnClickListener(this.callback1);
        }
    }
}
