/*
 * Gives typed access to one selected-participant row (remove button, row container, photo, name
 * and status) and declares a Participant model variable. inflate without a component uses the data
 * binding default and delegates to the deprecated overload, which inflates
 * R.layout.adapter_selected_participants and casts the binding the runtime creates. The model
 * field is protected with no getter here, and setModel is abstract, so storing the model is left
 * to the subclass.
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
import com.weldatro.model.Participant;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SelectedParticipantsBinding extends ViewDataBinding {

    // views
    public final ImageButton btnRemove;
    public final RelativeLayout layoutRow;
    public final SimpleDraweeView ivParticipantPhoto;
    public final TextView tvParticipantName;
    public final TextView tvParticipantStatus;
    // variables
    protected Participant model;

    public static SelectedParticipantsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectedParticipantsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the binding for this layout is not a
        // SelectedParticipantsBinding.
        return (SelectedParticipantsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_selected_participants, root, attachToRoot, bindingComponent);
    }

    protected SelectedParticipantsBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton btnRemove
            , RelativeLayout layoutRow
            , SimpleDraweeView ivParticipantPhoto
            , TextView tvParticipantName
            , TextView tvParticipantStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnRemove = btnRemove;
        this.layoutRow = layoutRow;
        this.ivParticipantPhoto = ivParticipantPhoto;
        this.tvParticipantName = tvParticipantName;
        this.tvParticipantStatus = tvParticipantStatus;
    }

    public abstract void setModel(Participant model);
}
