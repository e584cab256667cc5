/*
 * Holds typed references to an icon and three text views (name, subtitle and time) for a contact
 * row. With no presenter and no inflate helper, callers do all the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContactInfoBinding extends ViewDataBinding {

  public final ImageView iconView;
  public final TextView nameText;
  public final TextView subtitleText;
  public final TextView timeText;

  protected ContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView,
      TextView nameText, TextView subtitleText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }
}
