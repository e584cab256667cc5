/*
 * Binds a contact row layout that has no data variables. Seven views found by id go to the
 * superclass, and the root layout is kept in a field only to clear its tag. The single dirty flag
 * just records whether a binding pass is still due.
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
import com.facebook.drawee.view.SimpleDraweeView;

public class ContactItemBinding2 extends GroupMembersCallsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Seven ids plus the root in slot 0 give the 8 entries requested from mapBindings in the
     * constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {

        viewsWithIds.put(R.id.layoutMain, 1);
        viewsWithIds.put(R.id.layoutImage, 2);
        viewsWithIds.put(R.id.profilePhoto, 3);
        viewsWithIds.put(R.id.tvPlaceholderLetter, 4);
        viewsWithIds.put(R.id.tvName, 5);
        viewsWithIds.put(R.id.tvDescription, 6);
        viewsWithIds.put(R.id.icTick, 7);

    }

    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout3;

    public ContactItemBinding2(DataBindingComponent component, View root) {

        this(component,
                root,
                ViewDataBinding.mapBindings(component, root, 8, includes, viewsWithIds));
    }

    private ContactItemBinding2(DataBindingComponent component, View root, Object[] bindings) {

        // The zero tells the superclass that this binding watches no observable fields, which is
        // why onFieldChange always returns false.
        super(component, root, 0, (ImageView) bindings[7],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[1],
                (SimpleDraweeView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[4]);

        this.rootLayout3 = (RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind. executeBindings later resets it to 0, and that
        // is the only change executeBindings makes.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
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
        // Reports any variable id as accepted while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {

            this.dirtyFlags = 0;
        }
    }
}
