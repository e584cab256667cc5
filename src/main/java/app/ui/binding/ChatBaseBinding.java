/*
 * Holds 22 views of one layout as public final fields, so callers reach them directly. A subclass
 * locates the views and hands them to the constructor. The constructor passes the binding
 * component, root view and observable field count to ViewDataBinding and then stores each view in
 * its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ChatBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout layoutFirst;
    @NonNull
    public final RelativeLayout layoutSecond;
    @NonNull
    public final RelativeLayout layoutThird;
    @NonNull
    public final RelativeLayout layoutFourth;
    @NonNull
    public final RelativeLayout layoutFifth;
    @NonNull
    public final RelativeLayout layoutSixth;
    @NonNull
    public final ImageButton buttonAction;
    @NonNull
    public final ImageView imageViewOne;
    @NonNull
    public final ImageView imageViewTwo;
    @NonNull
    public final ImageView imageViewThree;
    @NonNull
    public final ImageView imageViewFour;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout layoutExtraOne;
    @NonNull
    public final RelativeLayout layoutExtraTwo;
    @NonNull
    public final TextView textViewOne;
    @NonNull
    public final TextView textViewTwo;
    @NonNull
    public final TextView textViewThree;
    @NonNull
    public final TextView textViewFour;
    @NonNull
    public final TextView textViewFive;
    @NonNull
    public final TextView textViewSix;
    @NonNull
    public final TextView textViewSeven;

    protected ChatBaseBinding(Object bindingComponent, View root, int localFieldCount,
                          RelativeLayout layoutFirst, RelativeLayout layoutSecond, RelativeLayout layoutThird,
                          RelativeLayout layoutFourth, RelativeLayout layoutFifth, RelativeLayout layoutSixth,
                          ImageButton buttonAction, ImageView imageViewOne, ImageView imageViewTwo,
                          ImageView imageViewThree, ImageView imageViewFour, LottieAnimationView lottieAnimation,
                          RecyclerView recyclerView, RelativeLayout layoutExtraOne,
                          RelativeLayout layoutExtraTwo, TextView textViewOne, TextView textViewTwo,
                          TextView textViewThree, TextView textViewFour, TextView textViewFive,
                          TextView textViewSix, TextView textViewSeven) {
        // localFieldCount is the number of observable fields the ViewDataBinding base tracks for
        // this binding. It must match what the subclass later reports through onFieldChange.
        super(bindingComponent, root, localFieldCount);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.buttonAction = buttonAction;
        this.imageViewOne = imageViewOne;
        this.imageViewTwo = imageViewTwo;
        this.imageViewThree = imageViewThree;
        this.imageViewFour = imageViewFour;
        this.lottieAnimation = lottieAnimation;
        this.recyclerView = recyclerView;
        this.layoutExtraOne = layoutExtraOne;
        this.layoutExtraTwo = layoutExtraTwo;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.textViewFour = textViewFour;
        this.textViewFive = textViewFive;
        this.textViewSix = textViewSix;
        this.textViewSeven = textViewSeven;
    }
}
