/*
 * Binds one row of the language chooser list, holding its icon, row layout and two texts. It
 * inflates itself from the adapter_choose_language layout through ViewDataBinding.inflateInternal.
 * The three-argument inflate fills in the default binding component and delegates to the
 * four-argument one.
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

public abstract class ChooseLanguageItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RelativeLayout rowLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ChooseLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RelativeLayout rowLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ChooseLanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseLanguageItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is typed as this abstract class. Its concrete type is whichever binding the data
    // binding library maps to this layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_choose_language, root, attachToRoot, component);
  }
}
