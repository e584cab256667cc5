/*
 * Binds a card list item that carries no data variables or observables. The constructor finds six
 * views by id, passes them to the superclass and schedules a first pass. executeBindings then only
 * clears the pending flag, because nothing is copied from data into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class CardItemBinding2 extends AdapterCardBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Id-to-slot table for mapBindings. Slot 0 holds the root, so six ids need an array of 7
     * entries, which is the size passed below.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {

        viewsWithIds.put(R.id.RLBase, 1);
        viewsWithIds.put(R.id.imgViewCard, 2);
        viewsWithIds.put(R.id.imgViewSelectedCard, 3);
        viewsWithIds.put(R.id.imgBtnDeleteCard, 4);
        viewsWithIds.put(R.id.tVCardType, 5);
        viewsWithIds.put(R.id.tVCardNumber, 6);

    }

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout2;

    public CardItemBinding2(DataBindingComponent component, View root) {

        this(component,
                root,
                ViewDataBinding.mapBindings(component, root, 7, includes, viewsWithIds));
    }

    private CardItemBinding2(DataBindingComponent component, View root, Object[] bindings) {

        // Arguments are picked by slot number from the table, not in slot order. Each cast throws
        // ClassCastException at construction if the layout uses a different view type.
        super(component, root, 0, (RelativeLayout) bindings[1],
                (ImageButton) bindings[4], (ImageView) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5]
        );

        this.rootLayout2 = (RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, once mapping is done.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings resets it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            this.dirtyFlags = 1;
        }

        requestRebind();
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

            this.dirtyFlags = 0;
        }
    }
}
