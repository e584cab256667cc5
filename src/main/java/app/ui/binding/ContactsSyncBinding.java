/*
 * Concrete binding for a contacts sync card list that nests a second binding for an included
 * header layout. Its constructor maps the inflated tree into ten slots, hands most of them to the
 * CardListBinding superclass, then marks everything dirty. Pending checks, invalidation and
 * execution each cover the nested headerInfo binding as well as this binding's own flags, so the
 * header refreshes with the card. No values of its own are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatro.R;

public class ContactsSyncBinding extends CardListBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 1 is the tagged view containing an item_cards include. mapBindings puts that
        // include's own binding in slot 2, which is why objects[2] is cast to
        // ProfileOptionsBinding rather than to a view.
        includes.setIncludes(1, new String[]{"item_cards"}, new int[]{2},
                new int[]{R.layout.item_cards});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cv_sync, 3);
        viewsWithIds.put(R.id.tv_contact, 4);
        viewsWithIds.put(R.id.iv_arrow_, 5);
        viewsWithIds.put(R.id.tv_babblers_you_know, 6);
        viewsWithIds.put(R.id.rv_registered_contacts, 7);
        viewsWithIds.put(R.id.tv_all_contacts, 8);
        viewsWithIds.put(R.id.rv_contacts, 9);
    }

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ContactsSyncBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includes, viewsWithIds));
    }

    private ContactsSyncBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 1, (CardView) objects[3], (ImageView) objects[5], (ProfileOptionsBinding) objects[2], (RelativeLayout) objects[1],
                (RecyclerView) objects[9], (RecyclerView) objects[7], (TextView) objects[8], (TextView) objects[6], (TextView) objects[4]);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.permissionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if this card's flags are set or the nested header still has
        // bindings of its own to run.
        return this.headerInfo.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The nested binding is invalidated too, so the next pass refreshes the header and not
        // just this card's flags.
        this.headerInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the nested header binding. Field id 0 means it reported a change to all its
     * properties, which sets bit 0x1 and makes onFieldChange answer true.
     */
    private boolean onItemCardsChanged(ProfileOptionsBinding ItemCards, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i1) {
        switch (i) {
            case 0:
                return onItemCardsChanged((ProfileOptionsBinding) object, i1);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This layout reads no variable, so clearing the flags is the whole local pass.
        // executeBindingsOn then runs the header's pending work.
        executeBindingsOn(headerInfo);
    }
}
