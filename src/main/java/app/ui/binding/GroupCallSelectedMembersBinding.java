/*
 * Abstract binding for one selected member item in a group call list. It keeps the close button,
 * container, avatar and two text views as public final fields. Its static inflate methods produce
 * the concrete binding from the adapter layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GroupCallSelectedMembersBinding extends ViewDataBinding {
  public final ImageButton closeButton;
  public final RelativeLayout containerLayout;
  public final SimpleDraweeView avatarView;
  public final TextView nameText;
  public final TextView subtitleText;

  protected GroupCallSelectedMembersBinding(Object component, View view, int i, ImageButton closeButton,
                                            RelativeLayout containerLayout, SimpleDraweeView avatarView,
                                            TextView nameText, TextView subtitleText) {
    super(component, view, i);
    this.closeButton = closeButton;
    this.containerLayout = containerLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  public static GroupCallSelectedMembersBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attach) {
    // Uses the app-wide default component held by DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupCallSelectedMembersBinding inflate(LayoutInflater inflater,
                                                        ViewGroup parent, boolean attach,
                                                        Object component) {
    // inflateInternal inflates the layout into parent, attaching it only when attach is true. It
    // returns the binding that DataBindingUtil resolves for that layout, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_group_call_selected_members, parent,
      attach, component);
  }
}
