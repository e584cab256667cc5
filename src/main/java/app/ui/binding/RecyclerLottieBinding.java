/*
 * Holds typed references to a list screen with a text input, a send button, a loading Lottie
 * animation, a message RecyclerView and header and footer layouts. It also holds a slot for a
 * FollowResponsePresenter. A subclass supplies the views through the constructor and must
 * implement setViewModel. getViewModel only returns the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.FollowResponsePresenter;

public abstract class RecyclerLottieBinding extends ViewDataBinding {
    public final EditText inputField;
    public final ImageButton sendButton;
    public final LottieAnimationView loadingAnimation;
    public final RecyclerView messageList;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;

    protected RecyclerLottieBinding(Object bindingComponent, View root, int localFieldCount,
            EditText inputField, ImageButton sendButton, LottieAnimationView loadingAnimation,
            RecyclerView messageList, RelativeLayout headerLayout, RelativeLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.sendButton = sendButton;
        this.loadingAnimation = loadingAnimation;
        this.messageList = messageList;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Implementations decide how storing the presenter triggers a rebind.
     */
    public abstract void setViewModel(FollowResponsePresenter viewModel);

    public FollowResponsePresenter getViewModel() {
        return viewModel;
    }

    /**
     * Null until a subclass assigns it; getViewModel returns it unchanged.
     */
    protected FollowResponsePresenter viewModel;
}
