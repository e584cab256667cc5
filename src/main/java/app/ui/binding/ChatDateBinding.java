/*
 * Holds typed references to the views of the adapter_chat_date layout: the date row, the icon, the
 * divider and the date text. A subclass fills them in through the constructor. The short inflate
 * uses the default binding component and delegates to the overload that takes a component.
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

public abstract class ChatDateBinding extends ViewDataBinding {
  protected ChatDateBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout rlDate,
      ImageView ivIcon, View viewDivider, TextView tvDate) {
    super(bindingComponent, root, localFieldCount);
    this.rlDate = rlDate;
    this.ivIcon = ivIcon;
    this.viewDivider = viewDivider;
    this.tvDate = tvDate;
  }
  public final RelativeLayout rlDate;

  public final ImageView ivIcon;
  public final View viewDivider;
  public final TextView tvDate;

  public static ChatDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatDateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal builds the binding for this layout id. The cast holds only if that layout's
    // binding class extends ChatDateBinding.
    return (ChatDateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_chat_date, root, attachToRoot, bindingComponent);
  }
}
