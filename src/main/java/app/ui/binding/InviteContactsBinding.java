/*
 * Holds typed references to the adapter_invite_contacts layout: an invite button, item and avatar
 * containers, a Fresco photo view and three text views. The fields are final and are set once by a
 * subclass constructor. Both inflate overloads end in inflateInternal with this layout id; the
 * short one uses the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class InviteContactsBinding extends ViewDataBinding {
  protected InviteContactsBinding(Object bindingComponent, View root, int localFieldCount, Button btnInvite,
      RelativeLayout rlItem, RelativeLayout rlAvatar, SimpleDraweeView profilePhoto, TextView tvFullname,
      TextView tvUsername, TextView tvPlaceholder) {
    // localFieldCount is passed on unchanged and sets how many observable slots the base class
    // tracks.
    super(bindingComponent, root, localFieldCount);
    this.btnInvite = btnInvite;
    this.rlItem = rlItem;
    this.rlAvatar = rlAvatar;
    this.profilePhoto = profilePhoto;
    this.tvFullname = tvFullname;
    this.tvUsername = tvUsername;
    this.tvPlaceholder = tvPlaceholder;
  }
  public final Button btnInvite;

  public final RelativeLayout rlItem;
  public final RelativeLayout rlAvatar;
  public final SimpleDraweeView profilePhoto;
  public final TextView tvFullname;
  public final TextView tvUsername;
  public final TextView tvPlaceholder;

  public static InviteContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteContactsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast assumes the binding class built for adapter_invite_contacts extends this type.
    return (InviteContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_invite_contacts, root, attachToRoot, bindingComponent);
  }
}
