/*
 * Holds references to one list row's root and content layouts, two images and a label. The
 * protected constructor gives the base class the root and field count, then stores each view once
 * in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
  public final RelativeLayout contentLayout;

  public final ImageView avatarView;

  public final RelativeLayout rootLayout;

  public final TextView labelText;

  public final ImageView statusIcon;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, RelativeLayout contentLayout, ImageView avatarView,
      ImageView statusIcon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.statusIcon = statusIcon;
    this.labelText = labelText;
  }
}
