/*
 * Holds the views of a list screen: four recycler lists, an empty-state layout, five texts, an
 * image and an included profile options header that has its own binding. A concrete subclass
 * passes the views in and this class stores them. The header binding is registered as a child so
 * the two update together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding2 extends ViewDataBinding {

    public final ImageView imageView;
    /**
     * The included layout's binding rather than a plain view; the header's views are reached
     * through that binding's own fields.
     */
    public final ProfileOptionsBinding headerView;
    public final LinearLayout layoutContainer;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final RecyclerView listThree;
    public final RelativeLayout layoutEmpty;
    public final RecyclerView listFour;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;

    protected ListScreenBinding2(Object bindingComponent, View view, int localFieldCount
            , ImageView imageView
            , ProfileOptionsBinding headerView
            , LinearLayout layoutContainer
            , RecyclerView listOne
            , RecyclerView listTwo
            , RecyclerView listThree
            , RelativeLayout layoutEmpty
            , RecyclerView listFour
            , TextView textOne
            , TextView textTwo
            , TextView textThree
            , TextView textFour
            , TextView textFive
            ) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.headerView = headerView;
        // Registers the header as contained in this binding, so running this binding's pending
        // bindings also runs the header's. The header field must already be assigned when this
        // call is made, which the ordering here ensures.
        setContainedBinding(this.headerView);
        this.layoutContainer = layoutContainer;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.listThree = listThree;
        this.layoutEmpty = layoutEmpty;
        this.listFour = listFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }
}
