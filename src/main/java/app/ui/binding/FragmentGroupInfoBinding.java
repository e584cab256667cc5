/*
 * Attaches the fragment_group_info view tree to ToolbarListBinding's thirty views and keeps some
 * of them in sync with a GroupInfoViewModel. Click listeners are set once in the constructor and
 * forward to whatever presenter is held at click time. setPresenter or invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings then registers the presenter's nine observables under
 * local ids 0 to 8 and copies their current values into text, image and visibility properties. A
 * later change in any of them comes back through onFieldChange, which sets the presenter bit
 * again, so every value is re-read on the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weldatro.R;

import app.viewmodel.GroupInfoViewModel;

/**
 * Binding of layout fragment_group_info to ToolbarListBinding's views. The buttons call the
 * presenter: back, change icon (moreButton), change name (searchButton), description
 * (filterButton), add members (addButton) and leave or delete (bottomLayout); the presenter's
 * observables drive their visibility, the description label, the leave/delete row's title and
 * icon, the upload progress and the left-group note (emptyLayout).
 */
public class FragmentGroupInfoBinding extends ToolbarListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is the root. For example, R.id.progressBar takes slot 11
        // and is cast to ProgressBar.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.groupImage, 4);
        sViewsWithIds.put(R.id.searchButton, 5);
        sViewsWithIds.put(R.id.addButton, 6);
        sViewsWithIds.put(R.id.moreButton, 7);
        sViewsWithIds.put(R.id.filterButton, 8);
        sViewsWithIds.put(R.id.sortButton, 9);
        sViewsWithIds.put(R.id.refreshButton, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.listView, 12);
        sViewsWithIds.put(R.id.headerLayout, 13);
        sViewsWithIds.put(R.id.searchLayout, 14);
        sViewsWithIds.put(R.id.filterLayout, 15);
        sViewsWithIds.put(R.id.emptyLayout, 16);
        sViewsWithIds.put(R.id.errorLayout, 17);
        sViewsWithIds.put(R.id.bottomLayout, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.groupNameText, 20);
        sViewsWithIds.put(R.id.groupDescriptionText, 21);
        sViewsWithIds.put(R.id.countText, 22);
        sViewsWithIds.put(R.id.statusText, 23);
        sViewsWithIds.put(R.id.hintText, 24);
        sViewsWithIds.put(R.id.messageText, 25);
        sViewsWithIds.put(R.id.dateText, 26);
        sViewsWithIds.put(R.id.labelText, 27);
        sViewsWithIds.put(R.id.topDivider, 28);
        sViewsWithIds.put(R.id.middleDivider, 29);
        sViewsWithIds.put(R.id.bottomDivider, 30);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentGroupInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 31 slots: the root plus the thirty mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private FragmentGroupInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields, one for each observable registered in executeBindings.
        super(bindingComponent, root, 9
            , (AppBarLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (CollapsingToolbarLayout) bindings[3]
            , (SimpleDraweeView) bindings[4]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[18]
            , (Toolbar) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (View) bindings[28]
            , (View) bindings[29]
            , (View) bindings[30]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.backButton.setOnClickListener(v -> {
            // Listeners read the presenter field at click time, so they work once setPresenter has
            // run and do nothing before. The back button alone passes the clicked view on.
            if (presenter != null) {
                presenter.onActionButtonClick(v);
            }
        });
        this.moreButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.openImagePicker();
            }
        });
        this.searchButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.openChangeName();
            }
        });
        this.filterButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.openAddDescription();
            }
        });
        this.addButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.openAddParticipants();
            }
        });
        this.bottomLayout.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onActionClicked();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which executeBindings accepts in place of the
                // presenter bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Every variable id is refused; the presenter has its own setter.
        variableSet = false;
            return variableSet;
    }

    public void setPresenter(GroupInfoViewModel presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // The presenter bit makes the next pass register this presenter's observables and
            // re-read them.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any of the presenter's observables (local fields 0 to 8) changed: all are read again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // For example, progressVisibility at local id 8 notifying with field id 0 sets bit 0x1 and
        // requests a rebind. A change reported with any other field id is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupInfoViewModel presenter = this.presenter;
        // Mask 0x3 accepts either bit. Example: a new binding after invalidateAll holds 0x2 and
        // has no presenter, so it returns here and the views keep their layout values.
        if ((dirtyFlags & 0x3L) == 0 || presenter == null) {
            return;
        }
        // updateRegistration ties each observable to a fixed local id and drops whatever object
        // that id held before. After a presenter swap, only the new observables report to
        // onFieldChange.
        updateRegistration(0, presenter.titleText);
        updateRegistration(1, presenter.descriptionText);
        updateRegistration(2, presenter.iconDrawable);
        updateRegistration(3, presenter.addMemberVisibility);
        updateRegistration(4, presenter.changeNameVisibility);
        updateRegistration(5, presenter.changeIconVisibility);
        updateRegistration(6, presenter.changeDescriptionVisibility);
        updateRegistration(7, presenter.deleteVisibility);
        updateRegistration(8, presenter.progressVisibility);
        // All nine values are copied on every pass, whichever one changed, since a single bit
        // covers them all.
        this.labelText.setText(presenter.titleText.get());
        this.hintText.setText(presenter.descriptionText.get());
        this.sortButton.setImageDrawable(presenter.iconDrawable.get());
        // Each visibility value goes straight to setVisibility, so it should be one of
        // View.VISIBLE, View.INVISIBLE or View.GONE.
        this.addButton.setVisibility(presenter.addMemberVisibility.get());
        this.searchButton.setVisibility(presenter.changeNameVisibility.get());
        this.moreButton.setVisibility(presenter.changeIconVisibility.get());
        this.filterButton.setVisibility(presenter.changeDescriptionVisibility.get());
        this.emptyLayout.setVisibility(presenter.deleteVisibility.get());
        this.progressBar.setVisibility(presenter.progressVisibility.get());
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter and its observables
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
