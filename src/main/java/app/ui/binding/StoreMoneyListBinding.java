/*
 * Gives typed access to the views of a store money list item: four layouts, the coins and shield
 * images, and the price, best-value, coins, description and title labels. The static inflate
 * methods build an instance from adapter_store_money_list, and StoreCoinsBindingImpl shows a
 * subclass that fills the constructor from mapped views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base binding class for store money list items.
 */
public abstract class StoreMoneyListBinding extends ViewDataBinding {
    public final RelativeLayout rlBackground;
    /**
     * In StoreCoinsBindingImpl this field receives slot 0, the layout's root view.
     */
    public final RelativeLayout rlRoot;
    public final RelativeLayout rlBestValue;
    public final RelativeLayout rlBottom;
    public final ImageView imgCoins;
    /**
     * A Fresco SimpleDraweeView, unlike imgCoins, which is a plain ImageView.
     */
    public final SimpleDraweeView imgShield;
    public final TextView tvActualPrice;
    public final TextView tvBestValue;
    public final TextView tvCoins;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * Parameters are positional; four RelativeLayouts and five TextViews form same-type runs, so a
     * subclass must keep this exact order or views are crossed without a compile error.
     */
    protected StoreMoneyListBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, RelativeLayout rlBackground,
                                    RelativeLayout rlRoot, RelativeLayout rlBestValue,
                                    RelativeLayout rlBottom, ImageView imgCoins,
                                    SimpleDraweeView imgShield, TextView tvActualPrice,
                                    TextView tvBestValue, TextView tvCoins,
                                    TextView tvDescription, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlBackground = rlBackground;
        this.rlRoot = rlRoot;
        this.rlBestValue = rlBestValue;
        this.rlBottom = rlBottom;
        this.imgCoins = imgCoins;
        this.imgShield = imgShield;
        this.tvActualPrice = tvActualPrice;
        this.tvBestValue = tvBestValue;
        this.tvCoins = tvCoins;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    public static StoreMoneyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component, so callers need not supply one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StoreMoneyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object _bindingComponent) {
        // inflateInternal inflates the layout and returns its binding cast to this type; with
        // attachToParent true, the view is also added to parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_store_money_list, parent, attachToParent, _bindingComponent);
    }
}
