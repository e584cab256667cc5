/*
 * Holds the views of a mall list item (an image, title and price texts, a count and their layouts)
 * and inflates the item from R.layout.adapter_mall. With no bound variable, callers fill the views
 * directly after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class MallItemBinding extends ViewDataBinding {

  public final RelativeLayout rootLayout;
  public final SimpleDraweeView imageView;
  public final RelativeLayout marketLayout;
  public final RelativeLayout titleLayout;
  public final RelativeLayout priceLayout;
  public final TextView titleText;
  public final TextView priceText;
  public final RelativeLayout footerLayout;
  public final TextView countText;

  /**
   * The five RelativeLayouts come first and the image view after them, unlike the field order;
   * since those five share a type, a swapped argument compiles yet points a field at the wrong
   * layout.
   */
  protected MallItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RelativeLayout marketLayout, RelativeLayout titleLayout,
      RelativeLayout priceLayout, RelativeLayout footerLayout, SimpleDraweeView imageView,
      TextView titleText, TextView priceText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.marketLayout = marketLayout;
    this.titleLayout = titleLayout;
    this.priceLayout = priceLayout;
    this.footerLayout = footerLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    this.priceText = priceText;
    this.countText = countText;
  }

  /**
   * Default-component overload; the four-argument form is deprecated.
   */
  public static MallItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Throws ClassCastException if the binding for R.layout.adapter_mall is another type.
    return (MallItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_mall, root, attachToRoot, bindingComponent);
  }
}
