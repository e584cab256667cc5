/*
 * Holds ten typed view references, among them a RecyclerView and a ViewPager, for a concrete
 * binding to pass in through the protected constructor. Each is stored once in a public final
 * field, and the first three arguments go unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class SearchLayoutBinding extends ViewDataBinding {

    public final EditText searchEditText;

    public final ImageButton clearButton;

    public final ImageButton backButton;

    public final RecyclerView resultsList;

    public final RelativeLayout emptyLayout;

    public final RelativeLayout loadingLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View divider;

    public final ViewPager pager;

    /**
     * clearButton and backButton share the ImageButton type, and titleText and subtitleText share
     * TextView. Swapping either pair in a subclass's call still compiles, so only the parameter
     * order keeps them in the right fields.
     */
    protected SearchLayoutBinding(Object component, View root, int localFieldCount, EditText searchEditText, ImageButton clearButton, ImageButton backButton, RecyclerView resultsList, RelativeLayout emptyLayout, RelativeLayout loadingLayout, TextView titleText, TextView subtitleText, View divider, ViewPager pager) {

        super(component, root, localFieldCount);

        this.searchEditText = searchEditText;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.resultsList = resultsList;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.pager = pager;

    }

}
