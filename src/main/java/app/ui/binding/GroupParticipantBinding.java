/*
 * Binds a selected-participant row. It exposes the check icon, avatar, name and count views and
 * holds the Participant that a subclass renders through setItem. Callers inflate a row with
 * inflate and then call setItem on each bind.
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
import com.weldatro.model.Participant;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GroupParticipantBinding extends ViewDataBinding {

  public final ImageView checkIcon;
  public final RelativeLayout rootLayout;
  public final RelativeLayout selectedLayout;
  public final SimpleDraweeView avatarView;
  public final TextView nameText;
  public final TextView countText;
  /**
   * Null until setItem runs; subclasses read it when binding the views.
   */
  protected Participant item;

  protected GroupParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView checkIcon,
                                    RelativeLayout rootLayout, RelativeLayout selectedLayout,
                                    SimpleDraweeView avatarView, TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.rootLayout = rootLayout;
    this.selectedLayout = selectedLayout;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.countText = countText;
  }

  /**
   * Implemented by the concrete binding, which receives the row's Participant here.
   */
  public abstract void setItem(Participant item);

  /**
   * Convenience overload using the library's default binding component.
   */
  public static GroupParticipantBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupParticipantBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object bindingComponent) {
    // Inflates R.layout.adapter_add_group_info_selected_participants; the cast throws
    // ClassCastException if that layout's binding is another type.
    return (GroupParticipantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_add_group_info_selected_participants, root, attachToRoot, bindingComponent);
  }
}
