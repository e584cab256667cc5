package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoadingViewModel;

/**
 * Chat input holder that also carries a bindable LoadingViewModel.
 */
public abstract class ChatInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout RLChatInput;
    @NonNull
    public final android.widget.EditText messageInput;
    @NonNull
    public final android.widget.ImageButton imgBtnSend;
    @Bindable
    protected LoadingViewModel mViewModel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;
    @NonNull
    public final android.widget.RelativeLayout rlMsgInput;
    protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout RLChatInput, android.widget.EditText messageInput
    , android.widget.ImageButton imgBtnSend
    , androidx.recyclerview.widget.RecyclerView messageList, android.widget.RelativeLayout rlMsgInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RLChatInput = RLChatInput;
        this.messageInput = messageInput;
        this.imgBtnSend = imgBtnSend;
        this.messageList = messageList;
        this.rlMsgInput = rlMsgInput;
    }
    /**
     * Subclasses store the model and schedule a rebind; null clears it.
     */
    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
    @Nullable
    public LoadingViewModel getViewModel() {
        return mViewModel;
    }
}
