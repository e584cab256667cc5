/*
 * Keeps final references to the views of a contact list screen: back and next buttons, a title, a
 * toolbar layout and a RecyclerView of contacts. It declares no variables or inflate helpers, so a
 * subclass supplies each view through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactListBinding extends ViewDataBinding {

    public final ImageButton buttonBack;
    public final ImageButton buttonNext;
    public final RecyclerView recyclerContacts;
    public final TextView textTitle;
    public final RelativeLayout layoutTool;

    /**
     * layoutTool comes before textTitle here, the reverse of the field order.
     */
    protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton buttonBack
        , ImageButton buttonNext
        , RecyclerView recyclerContacts
        , RelativeLayout layoutTool
        , TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonNext = buttonNext;
        this.recyclerContacts = recyclerContacts;
        this.layoutTool = layoutTool;
        this.textTitle = textTitle;
    }

}
