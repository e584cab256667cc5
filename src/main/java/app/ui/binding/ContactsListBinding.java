/*
 * Holds typed references to the contacts screen's back button, contact list, search bar,
 * empty-state layout and title, so code can reach them without looking them up. It declares no
 * inflate helper and no variables; a subclass supplies the views through the protected
 * constructor, which passes the local field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactsListBinding extends ViewDataBinding {

    // views
    public final ImageButton btnBack;
    public final RecyclerView rvContacts;
    public final RelativeLayout layoutSearch;
    public final RelativeLayout layoutEmpty;
    public final TextView tvTitle;

    protected ContactsListBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton btnBack
            , RecyclerView rvContacts
            , RelativeLayout layoutSearch
            , RelativeLayout layoutEmpty
            , TextView tvTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.rvContacts = rvContacts;
        this.layoutSearch = layoutSearch;
        this.layoutEmpty = layoutEmpty;
        this.tvTitle = tvTitle;
    }
}
