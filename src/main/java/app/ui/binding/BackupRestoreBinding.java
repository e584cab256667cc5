/*
 * Binds a backup-and-restore layout whose root is a ScrollView. The constructor collects eleven
 * id-marked views into an array and hands them to the superclass, and no variables or observables
 * are bound. The dirty flag only tracks whether a rebind is pending, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;

public class BackupRestoreBinding extends ChatCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array, so the ids fill slots 1 to 11 and slot
     * 0 holds the root ScrollView.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rootViewLogin, 1);
        viewsWithIds.put(R.id.layoutMain, 2);
        viewsWithIds.put(R.id.tv_backup_time, 3);
        viewsWithIds.put(R.id.tv_backup_size, 4);
        viewsWithIds.put(R.id.tv_email, 5);
        viewsWithIds.put(R.id.tv_backup_text, 6);
        viewsWithIds.put(R.id.cv_restore, 7);
        viewsWithIds.put(R.id.tv_skip, 8);
        viewsWithIds.put(R.id.tv_no_backup_found, 9);
        viewsWithIds.put(R.id.tv_media_downloaded, 10);
        viewsWithIds.put(R.id.loaderView, 11);
    }
    /**
     * Starts with all bits set, but the invalidateAll call at the end of the constructor replaces
     * it with 0x2. Any non-zero value means a rebind is pending.
     */
    private long dirtyFlags = -1L;
    // views
    private final ScrollView scrollView;

    public BackupRestoreBinding(DataBindingComponent bindingComponent, View root) {
       // The 12 passed to mapBindings is the array size: the root at index 0 plus indices 1 to 11
       // from viewsWithIds.
       this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private BackupRestoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[7]
            , (LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.scrollView = (ScrollView) bindings[0];
        // Clears the root's tag once mapBindings has run, leaving it unset.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable id as set while storing nothing, so callers never see a failure
        // here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

@Override
public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings resets the flag to
            // zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
