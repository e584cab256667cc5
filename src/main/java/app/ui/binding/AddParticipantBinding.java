/*
 * Holds typed references to the views of the add-participant list item layout and inflates that
 * layout through the data binding runtime. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.adapter_add_participant, and the returned binding
 * is cast to this abstract type. Callers then read the views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weldatro.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AddParticipantBinding extends ViewDataBinding {

    /**
     * Stores each view argument in the field of the same name, after the base constructor has
     * recorded the binding component, root view and observable slot count. The fields are final,
     * so they cannot be replaced after construction.
     */
    protected AddParticipantBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Button actionButton,
            ImageView checkImage,
            RelativeLayout firstLayout,
            RelativeLayout secondLayout,
            View divider,
            SimpleDraweeView avatarImage,
            RelativeLayout itemLayout,
            TextView nameText,
            TextView phoneText,
            TextView statusText

    ) {
        super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.checkImage = checkImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.statusText = statusText;
    }

    public final Button actionButton;
    public final ImageView checkImage;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final View divider;
    public final SimpleDraweeView avatarImage;
    public final RelativeLayout itemLayout;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView statusText;

    /**
     * Takes the default binding component from DataBindingUtil and delegates to the four-argument
     * overload. With attachToRoot true, the inflated layout is added to root.
     */
    public static AddParticipantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddParticipantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AddParticipantBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_add_participant, root, attachToRoot, bindingComponent);
    }
}
