/*
 * Gives typed access to the group-info members layout: a back button, header and members
 * containers, the group photo drawee view, and text views for the name, member count and
 * description. The three-argument inflate fills in the default binding component and forwards to
 * the four-argument one, which inflates R.layout.adapter_group_info_members through the data
 * binding runtime and casts the result. The protected constructor only stores views that a
 * subclass has already found.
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

public abstract class GroupMembersBinding extends ViewDataBinding {

    // views
    public final ImageButton btnBack;
    public final RelativeLayout layoutTop;
    public final RelativeLayout layoutMembers;
    public final SimpleDraweeView ivGroupPhoto;
    public final RelativeLayout layoutGroupInfo;
    public final TextView tvGroupName;
    public final TextView tvMemberCount;
    public final TextView tvDescription;

    public static GroupMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupMembersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the runtime creates a binding of another type for
        // this layout.
        return (GroupMembersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_group_info_members, root, attachToRoot, bindingComponent);
    }

    protected GroupMembersBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton btnBack
            , RelativeLayout layoutTop
            , RelativeLayout layoutMembers
            , SimpleDraweeView ivGroupPhoto
            , RelativeLayout layoutGroupInfo
            , TextView tvGroupName
            , TextView tvMemberCount
            , TextView tvDescription
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.layoutTop = layoutTop;
        this.layoutMembers = layoutMembers;
        this.ivGroupPhoto = ivGroupPhoto;
        this.layoutGroupInfo = layoutGroupInfo;
        this.tvGroupName = tvGroupName;
        this.tvMemberCount = tvMemberCount;
        this.tvDescription = tvDescription;
    }

}
