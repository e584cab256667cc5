/*
 * Holds the views of a chat input screen together with a ContactSyncHelper view model. The views
 * are send and attach buttons, an input field, a Lottie animation, message and sticker lists,
 * input and empty-state layouts, two texts and a divider. A concrete subclass supplies the views
 * through the constructor and implements setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.ContactSyncHelper;

public abstract class ChatInputBinding2 extends ViewDataBinding {

    public final ImageButton sendButton;
    public final EditText inputText;
    public final ImageButton attachButton;
    public final LottieAnimationView animationView;
    public final RecyclerView messageList;
    public final RecyclerView stickerList;
    public final RelativeLayout layoutInput;
    public final RelativeLayout layoutEmpty;
    public final TextView titleText;
    public final TextView hintText;
    public final View divider;
    /**
     * Written only through a subclass's setViewModel and stays null until then. There is no getter
     * here, so only subclasses and classes in this package can read it.
     */
    protected ContactSyncHelper viewModel;

    protected ChatInputBinding2(Object bindingComponent, View view, int localFieldCount
            , ImageButton sendButton
            , EditText inputText
            , ImageButton attachButton
            , LottieAnimationView animationView
            , RecyclerView messageList
            , RecyclerView stickerList
            , RelativeLayout layoutInput
            , RelativeLayout layoutEmpty
            , TextView titleText
            , TextView hintText
            , View divider
            ) {
        super(bindingComponent, view, localFieldCount);
        this.sendButton = sendButton;
        this.inputText = inputText;
        this.attachButton = attachButton;
        this.animationView = animationView;
        this.messageList = messageList;
        this.stickerList = stickerList;
        this.layoutInput = layoutInput;
        this.layoutEmpty = layoutEmpty;
        this.titleText = titleText;
        this.hintText = hintText;
        this.divider = divider;
    }

    public abstract void setViewModel(ContactSyncHelper viewModel);
}
