/*
 * Data-binding base for layout adapter_babblers_and_connected_layout; it holds the row's views as
 * public final fields and creates the concrete binding for that layout through the inflate
 * methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldatro.R;

/**
 * Binding base for a babbler / connection row: avatar, name, counts, status and the follow button.
 */
public abstract class AdapterBabblersAndConnectedBinding extends ViewDataBinding {
  public final SimpleDraweeView avatarImage;

  public final TextView nameText;

  public final TextView countText;

  public final RelativeLayout statusLayout;

  public final TextView statusText;

  public final Button actionButton;

  public final ImageButton closeButton;

  /**
   * The subclass finds the views and passes them in; _localFieldCount is the number of observable
   * fields the binding tracks, and it goes to ViewDataBinding.
   */
  protected AdapterBabblersAndConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SimpleDraweeView avatarImage
      , TextView nameText
      , TextView countText
      , RelativeLayout statusLayout
      , TextView statusText
      , Button actionButton
      , ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.countText = countText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
  }

  /**
   * Uses the default binding component set on DataBindingUtil.
   */
  @NonNull
  public static AdapterBabblersAndConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterBabblersAndConnectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class that data binding
    // registered for this layout id.
    return ViewDataBinding.<AdapterBabblersAndConnectedBinding>inflateInternal(inflater, R.layout.adapter_babblers_and_connected_layout, root, attachToRoot, component);
  }
}
