/*
 * Holds fifteen public final view references for a contact row layout, assigned once in the
 * constructor after ViewDataBinding receives the component, root and observed-field count. No
 * variables, setters or inflate helpers are declared; a subclass supplies the mapped views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ContactItemBinding3 extends ViewDataBinding {
  public final ImageButton ibClose;

  public final ImageView ivAvatar;

  public final RelativeLayout rlUnread;
  
  public final SimpleDraweeView sdvPhoto;

  public final RelativeLayout rlOnline;

  public final RelativeLayout rlTyping;

  public final RelativeLayout rlBadge;

  public final Space spacerTop;

  public final Space spacerBottom;

  public final TextView tvTitle;

  public final TextView tvSubtitle;

  public final TextView tvTime;

  public final View viewDivider1;

  public final View viewDivider2;

  public final View viewDivider3;

  /**
   * The three plain View dividers, the two Space spacers and the RelativeLayouts each share a type
   * with neighbours, so swapped arguments compile and bind the wrong view; the subclass call must
   * keep this order.
   */
  protected ContactItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibClose, ImageView ivAvatar, RelativeLayout rlUnread,
      SimpleDraweeView sdvPhoto, RelativeLayout rlOnline, RelativeLayout rlTyping,
      RelativeLayout rlBadge, Space spacerTop, Space spacerBottom, TextView tvTitle,
      TextView tvSubtitle, TextView tvTime, View viewDivider1, View viewDivider2, View viewDivider3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibClose = ibClose;
    this.ivAvatar = ivAvatar;
    this.rlUnread = rlUnread;
    this.sdvPhoto = sdvPhoto;
    this.rlOnline = rlOnline;
    this.rlTyping = rlTyping;
    this.rlBadge = rlBadge;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }
}
