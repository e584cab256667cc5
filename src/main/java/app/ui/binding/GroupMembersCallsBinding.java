/*
 * Holds typed references to a member row layout with an avatar image, a drawee avatar view, name,
 * status and time texts, and two relative layouts. The protected constructor takes the views from
 * a concrete subclass. The static inflate methods load the group-members-for-calls layout and
 * return it as this binding, so adapters can create rows without looking up ids.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class GroupMembersCallsBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final RelativeLayout rootLayout;
    public final RelativeLayout infoLayout;
    /**
     * A drawee view, which loads its image through the Fresco pipeline instead of a plain bitmap
     * set on an ImageView.
     */
    public final SimpleDraweeView avatarView;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView timeText;

    protected GroupMembersCallsBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView avatarImage, RelativeLayout rootLayout, RelativeLayout infoLayout,
            SimpleDraweeView avatarView, TextView nameText, TextView statusText, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.infoLayout = infoLayout;
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    /**
     * Uses the default binding component, and attachToRoot follows LayoutInflater rules.
     */
    public static GroupMembersCallsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupMembersCallsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes this layout resource maps to this binding type.
        return (GroupMembersCallsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_group_members_for_calls, root, attachToRoot, component);
    }
}
