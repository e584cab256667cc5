/*
 * Holds final references to the views of a chat screen layout, one field per view, for a subclass
 * that supplies them after mapping the view tree. The constructor passes the binding component,
 * root and observed-field count to ViewDataBinding, then stores each view as given without
 * checking any for null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class ChatBinding2 extends ViewDataBinding {
  public final EditText etMessage;

  public final ImageButton ibSend;

  public final ImageButton ibAttach;

  public final RecyclerView rvMessages;

  public final RelativeLayout rlInput;

  public final RelativeLayout rlReply;

  public final TextView tvName;

  public final TextView tvStatus;

  public final View viewSeparator;

  public final ViewPager vpPager;

  /**
   * Parameter order fixes which view lands in which field, so a subclass must pass the views in
   * exactly this order; the two ImageButtons, two RelativeLayouts and two TextViews can be swapped
   * without a compile error.
   */
  protected ChatBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMessage, ImageButton ibSend, ImageButton ibAttach, RecyclerView rvMessages,
      RelativeLayout rlInput, RelativeLayout rlReply, TextView tvName, TextView tvStatus,
      View viewSeparator, ViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMessage = etMessage;
    this.ibSend = ibSend;
    this.ibAttach = ibAttach;
    this.rvMessages = rvMessages;
    this.rlInput = rlInput;
    this.rlReply = rlReply;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.viewSeparator = viewSeparator;
    this.vpPager = vpPager;
  }
}
