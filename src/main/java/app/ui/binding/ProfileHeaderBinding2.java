/*
 * Holds typed references to a profile header's views, including four image buttons, a RecyclerView
 * and two texts, so callers reach them without id lookups. The constructor first gives
 * ViewDataBinding the component, root and observed-field count, then stores each view in a final
 * field. No view model or inflate helper is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {
  public final RelativeLayout headerLayout;

  public final ImageButton backButton;

  public final ImageButton menuButton;

  public final RelativeLayout bodyLayout;

  public final ImageButton shareButton;

  public final ImageButton moreButton;

  public final ImageView iconView;

  public final RecyclerView listView;

  public final RelativeLayout footerLayout;

  public final TextView nameText;

  public final TextView infoText;

  /**
   * Layouts and buttons alternate in the parameter list, so callers must follow this exact order
   * rather than grouping arguments by type.
   */
  protected ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headerLayout, ImageButton backButton, ImageButton menuButton,
      RelativeLayout bodyLayout, ImageButton shareButton, ImageButton moreButton,
      ImageView iconView, RecyclerView listView, RelativeLayout footerLayout, TextView nameText,
      TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.bodyLayout = bodyLayout;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.iconView = iconView;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.infoText = infoText;
  }
}
