/*
 * Typed view holder for one gift billing row: a gift icon, a coin icon, two layouts, and texts for
 * the user name, coins, date and direction. The static inflate methods build it from
 * adapter_gift_billing.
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

public abstract class GiftBillingItemBinding extends ViewDataBinding {
  public final ImageView giftIcon;

  public final ImageView coinIcon;

  public final RelativeLayout itemLayout;

  public final RelativeLayout rootLayout;

  public final TextView userNameText;

  public final TextView coinsText;

  public final TextView dateText;

  public final TextView directionText;

  /**
   * Argument order differs from field order: coinIcon comes before giftIcon, and the TextViews
   * arrive as coins, date, direction and user name. Each is assigned by name below, so a caller
   * must follow this parameter list, not the field list.
   */
  protected GiftBillingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinIcon, ImageView giftIcon, RelativeLayout itemLayout, RelativeLayout rootLayout,
      TextView coinsText, TextView dateText, TextView directionText, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.coinIcon = coinIcon;
    this.itemLayout = itemLayout;
    this.rootLayout = rootLayout;
    this.userNameText = userNameText;
    this.coinsText = coinsText;
    this.dateText = dateText;
    this.directionText = directionText;
  }

  /**
   * Forwards to the overload below with DataBindingUtil's default component.
   */
  public static GiftBillingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates adapter_gift_billing; attachToParent decides whether the row is added to parent at
   * once.
   */
  @Deprecated
  public static GiftBillingItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_gift_billing, parent, attachToParent, component);
  }
}
