/*
 * Attaches the fragment_chats view tree to ProfileHeaderBinding's thirty-one views plus the
 * included item_cards binding, and wires four buttons to the presenter. The included binding sits
 * in slot 32 and is the one local field this binding watches. It is kept in step with this
 * binding: invalidation, pending state, lifecycle owner and presenter are passed down to it, and
 * each rebind runs its pending work. The listeners read the presenter when a button is clicked,
 * and no view of this layout is written from it. executeBindings only clears flags and rebinds the
 * include.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weldatro.R;

import app.viewmodel.ButtonBarState;

/**
 * Binding of layout fragment_chats to ProfileHeaderBinding's views: the chat list (memberList),
 * the starred chats (btnArchiveChat in backButton), the star plans (imgBtnSubscriptionPlan in
 * muteButton) and the buttons that call the presenter: new conversation, new group and the call
 * history. The profile cards (item_cards, included under the root) share the presenter.
 */
public class FragmentChatsBinding extends ProfileHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts size 33 matches the bindings array. setIncludes says the root, in
        // slot 0, holds one item_cards include whose binding goes to slot 32, after the 31
        // ID-mapped slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, new String[] {"item_cards"},
            new int[] {32},
            new int[] {R.layout.item_cards});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.btnArchiveChat, 4);
        sViewsWithIds.put(R.id.shareButton, 5);
        sViewsWithIds.put(R.id.moreButton, 6);
        sViewsWithIds.put(R.id.searchButton, 7);
        sViewsWithIds.put(R.id.followButton, 8);
        sViewsWithIds.put(R.id.messageButton, 9);
        sViewsWithIds.put(R.id.collapsingToolbar, 10);
        sViewsWithIds.put(R.id.favoriteButton, 11);
        sViewsWithIds.put(R.id.reportButton, 12);
        sViewsWithIds.put(R.id.blockButton, 13);
        sViewsWithIds.put(R.id.imgBtnSubscriptionPlan, 14);
        sViewsWithIds.put(R.id.coverImage, 15);
        sViewsWithIds.put(R.id.infoLayout, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.loadingAnimation, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.mediaList, 20);
        sViewsWithIds.put(R.id.memberList, 21);
        sViewsWithIds.put(R.id.headerLayout, 22);
        sViewsWithIds.put(R.id.footerLayout, 23);
        sViewsWithIds.put(R.id.actionsLayout, 24);
        sViewsWithIds.put(R.id.nameText, 25);
        sViewsWithIds.put(R.id.bioText, 26);
        sViewsWithIds.put(R.id.postCountText, 27);
        sViewsWithIds.put(R.id.followersText, 28);
        sViewsWithIds.put(R.id.followingText, 29);
        sViewsWithIds.put(R.id.likesText, 30);
        sViewsWithIds.put(R.id.joinedText, 31);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentChatsBinding(DataBindingComponent bindingComponent, View root) {
        // 33 slots: the root at 0, mapped views at 1 to 31 and the include at 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentChatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves id 0 for headerInfo. The include's binding is passed
        // between slots 15 and 16, so the base parameter order, not the slot number, decides where
        // each cast goes.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (AppBarLayout) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (CollapsingToolbarLayout) bindings[10]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[14]
            , (ImageView) bindings[15]
            , (ProfileOptionsBinding) bindings[32]
            , (RelativeLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LottieAnimationView) bindings[18]
            , (NestedScrollView) bindings[19]
            , (RecyclerView) bindings[20]
            , (RecyclerView) bindings[21]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.backButton.setOnClickListener(v -> {
            // Each listener reads the presenter field when clicked, not when attached, so
            // setPresenter can come after construction; until then a click does nothing.
            if (presenter != null) {
                presenter.goBack();
            }
        });
        this.messageButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.leaveGroup();
            }
        });
        this.followButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.openDashboard();
            }
        });
        this.shareButton.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.verifyAccount();
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is set, and the include is invalidated as well, so both
                // bindings rebuild on the next pass.
                mDirtyFlags = 0x4L;
        }
        headerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the included binding also counts as pending here.
        if (headerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Every id is rejected, so the presenter can only be given through setPresenter.
        variableSet = false;
            return variableSet;
    }

    public void setPresenter(ButtonBarState presenter) {
        this.presenter = presenter;
        // No dirty bit is set and no rebind is requested, because this layout's own views read
        // nothing from the presenter; the included cards receive it as their view model.
        headerInfo.setViewModel(presenter);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding observe with the same lifecycle as this
        // one.
        headerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the included headerInfo binding; any other id returns false.
                return onHeaderInfo((ProfileOptionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderInfo(ProfileOptionsBinding headerInfo, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which leads to a rebind; other field ids
        // from the include are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings here keeps the cards in step whenever this
        // binding rebinds.
        executeBindingsOn(headerInfo);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerInfo
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
