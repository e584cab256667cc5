/*
 * Binding for a translation language picker screen that sends clicks through one handler instead
 * of separate per-view listeners. The constructor maps sixteen slots, passes most views to the
 * ProfileFormBinding superclass, keeps the root and back button itself, and builds four
 * ClickListener objects carrying ids 1 to 4. Those ids match the cases onItemClick switches on,
 * each calling a ProfileState action on the current item. executeBindings attaches the listeners
 * to the back button, the save button and two layouts after a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldatro.R;

import app.ui.listeners.ClickListener;
import app.viewmodel.ProfileState;

public class TranslateLanguageBinding extends ProfileFormBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.tvTitle, 6);
        viewsWithIds.put(R.id.loaderView, 7);
        viewsWithIds.put(R.id.layoutTranslate, 8);
        viewsWithIds.put(R.id.tvUserLangCode, 9);
        viewsWithIds.put(R.id.tvUserLanguage, 10);
        viewsWithIds.put(R.id.ivPointer, 11);
        viewsWithIds.put(R.id.tvFriendLangCode, 12);
        viewsWithIds.put(R.id.tvFriendLanguage, 13);
        viewsWithIds.put(R.id.etSearch, 14);
        viewsWithIds.put(R.id.recViewTranslateLanguages, 15);
    }

    private final RelativeLayout rootLayout;
    private final ImageButton backButton;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private long mDirtyFlags = -1L;

    public TranslateLanguageBinding(DataBindingComponent component, View view) {
        // Slots 5 to 15 are found by view id. Slots 0 to 4 come from binding tags in the layout,
        // with slot 0 as the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, includes, viewsWithIds));
    }

    private TranslateLanguageBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (Button) objects[2], (EditText) objects[14], (LinearLayout) objects[4], (ImageView) objects[11],
                (RelativeLayout) objects[8], (LottieAnimationView) objects[7], (RecyclerView) objects[15], (RelativeLayout) objects[5],
                (TextView) objects[12], (TextView) objects[13], (TextView) objects[6], (TextView) objects[9], (TextView) objects[10],
                (LinearLayout) objects[3]);
        // Tags on mapped views are cleared so the binding tags from the layout do not stay on the
        // views.
        this.saveButton.setTag(null);
        this.formLayout.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageButton) objects[1];
        this.backButton.setTag(null);
        this.buttonLayout.setTag(null);
        setRootTag(view);
        // The id given to each listener is the onItemClick case for its view, per the assignments
        // in executeBindings: 1 for the back button, 2 for the save button, 3 for buttonLayout and
        // 4 for formLayout.
        this.clickListener4 = new ClickListener(this, 4);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings tests, so setting it is what triggers
            // listener attachment.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i1) {
        return false;
    }

    /**
     * The item field is read at click time rather than captured at bind time. A click after the
     * item changes therefore reaches the new item, and with no item set it does nothing. For
     * example, a tap on the save button arrives as id 2 and calls onActionClick.
     */
    @Override
    public final void onItemClick(int i, View view) {
        ProfileState param;
        switch (i) {
            case 1: {
                param = item;
                if ((param != null ? 1 : 0) != 0) {
                    param.onBackClick();
                }
                break;
            }
            case 2: {
                param = item;
                if ((param != null ? 1 : 0) != 0) {
                    param.onActionClick();
                }
                break;
            }
            case 3: {
                param = item;
                if ((param != null ? 1 : 0) != 0) {
                    param.onUserLanguageClick();
                }
                break;
            }
            case 4: {
                param = item;
                if ((param != null ? 1 : 0) != 0) {
                    param.onFriendLanguageClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. The view-to-id mapping is fixed and
        // the handler reads the item on each click, so nothing has to be reapplied when the item
        // changes.
        if ((j & 0x2L) != 0) {
            this.saveButton.setOnClickListener(this.clickListener2);
            this.formLayout.setOnClickListener(this.clickListener4);
            this.backButton.setOnClickListener(this.clickListener1);
            this.buttonLayout.setOnClickListener(this.clickListener3);
        }
    }
}
