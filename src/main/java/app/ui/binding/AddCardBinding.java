/*
 * Gathers final references to the views of a card entry screen: save and scan buttons,
 * card-number, expiry, name and postal inputs, an animated loader, a card list, and the labels and
 * layouts that frame them. The class is abstract and extends the data binding base class. It adds
 * no variables, inflate helpers or binding logic, so a concrete subclass has to find every view
 * and hand it to the single constructor. Once set, no reference can change for the life of the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;

public abstract class AddCardBinding extends ViewDataBinding {

    public final Button buttonSave;
    public final CardNumberEditText inputCardNumber;
    public final EditText inputName;
    public final ExpiryDateEditText inputExpiry;
    public final EditText inputPostal;
    public final ImageButton buttonScan;
    public final LottieAnimationView animationLoader;
    public final TextView labelCardNumber;
    public final TextView labelExpiry;
    public final TextView labelCvc;
    public final TextView labelName;
    public final TextView labelPostal;
    public final TextView labelTitle;
    public final RecyclerView recyclerCards;
    public final RelativeLayout layoutContent;
    public final RelativeLayout layoutCard;
    public final RelativeLayout layoutExpiry;
    public final RelativeLayout layoutCvc;
    public final RelativeLayout layoutLoader;
    public final LinearLayout layoutTop;
    public final LinearLayout layoutBottom;

    /**
     * Passes the binding component, the root view and the count of observed local fields to the
     * base class, then stores each view. The parameters run in a different order from the field
     * declarations, so a caller must follow this signature and not the field list. Many
     * neighbouring parameters share a type, such as the five RelativeLayouts and six TextViews, so
     * a swapped pair would still compile and only show up as wrong views at run time.
     */
    protected AddCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutTop
        , LinearLayout layoutBottom
        , RelativeLayout layoutCard
        , RelativeLayout layoutExpiry
        , RelativeLayout layoutCvc
        , Button buttonSave
        , EditText inputName
        , EditText inputPostal
        , CardNumberEditText inputCardNumber
        , ExpiryDateEditText inputExpiry
        , ImageButton buttonScan
        , LottieAnimationView animationLoader
        , RecyclerView recyclerCards
        , RelativeLayout layoutLoader
        , RelativeLayout layoutContent
        , TextView labelCardNumber
        , TextView labelExpiry
        , TextView labelCvc
        , TextView labelName
        , TextView labelPostal
        , TextView labelTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.layoutCard = layoutCard;
        this.layoutExpiry = layoutExpiry;
        this.layoutCvc = layoutCvc;
        this.buttonSave = buttonSave;
        this.inputName = inputName;
        this.inputPostal = inputPostal;
        this.inputCardNumber = inputCardNumber;
        this.inputExpiry = inputExpiry;
        this.buttonScan = buttonScan;
        this.animationLoader = animationLoader;
        this.recyclerCards = recyclerCards;
        this.layoutLoader = layoutLoader;
        this.layoutContent = layoutContent;
        this.labelCardNumber = labelCardNumber;
        this.labelExpiry = labelExpiry;
        this.labelCvc = labelCvc;
        this.labelName = labelName;
        this.labelPostal = labelPostal;
        this.labelTitle = labelTitle;
    }

}
