/*
 * Exposes an ImageButton and two TextViews as public final fields. The protected constructor
 * stores them in the order imgBtnCost, tVCoinsDescription, tVNumberOfCoins, and CoinsBindingImpl
 * passes slots 3, 2 and 1 to match that order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoinsItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton imgBtnCost;
    @NonNull
    public final android.widget.TextView tVCoinsDescription;
    @NonNull
    public final android.widget.TextView tVNumberOfCoins;
    protected CoinsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton imgBtnCost, android.widget.TextView tVCoinsDescription
    , android.widget.TextView tVNumberOfCoins) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnCost = imgBtnCost;
        this.tVCoinsDescription = tVCoinsDescription;
        this.tVNumberOfCoins = tVNumberOfCoins;
    }
}
