/*
 * Holds typed references to the three views of a list item (an icon, a container and a label) and
 * keeps the bound LanguageItem for subclasses to read when they bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatro.model.LanguageItem;

public abstract class AvatarItemBinding extends ViewDataBinding {

  public final ImageView iconView;
  public final RelativeLayout container;
  public final TextView labelText;
  /**
   * Null until a subclass assigns it, since this class offers no setter or getter.
   */
  protected LanguageItem item;

  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
      RelativeLayout container, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
    this.labelText = labelText;
  }
}
