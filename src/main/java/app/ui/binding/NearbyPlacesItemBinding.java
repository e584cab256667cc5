/*
 * Binds one row of the nearby places list, holding its icon, row layout and two texts. It inflates
 * itself from the adapter_nearby_places layout. The three-argument inflate supplies the default
 * binding component and delegates to the four-argument one, which hands the work to
 * ViewDataBinding.inflateInternal.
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

public abstract class NearbyPlacesItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RelativeLayout rowLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Has the same shape as ChooseLanguageItemBinding's constructor but binds a different layout, so
   * the two bindings are not interchangeable.
   */
  protected NearbyPlacesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RelativeLayout rowLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static NearbyPlacesItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NearbyPlacesItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_nearby_places, root, attachToRoot, component);
  }
}
