/*
 * Holds the views of a screen with two recycler lists, each paired with an image and a text view.
 * A concrete subclass passes them to the constructor in the order imageOne, imageTwo, listOne,
 * listTwo, textOne, textTwo. The constructor stores each one as given, so swapping two arguments
 * of the same type would swap the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoRecyclerBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final RecyclerView listOne;
    public final RecyclerView listTwo;
    public final TextView textOne;
    public final TextView textTwo;

    protected TwoRecyclerBinding(Object bindingComponent, View view, int localFieldCount
            , ImageView imageOne
            , ImageView imageTwo
            , RecyclerView listOne
            , RecyclerView listTwo
            , TextView textOne
            , TextView textTwo
            ) {
        super(bindingComponent, view, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
