/*
 * Holds the views of a screen with a recycler list, a Lottie animation, a button, top and bottom
 * layouts and three texts. It also keeps a SecurityQuestionsPresenter as its view model. A
 * concrete subclass supplies the views through the constructor and implements setViewModel.
 * getViewModel returns whatever that setter last stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.SecurityQuestionsPresenter;

public abstract class ListWithAnimationBinding extends ViewDataBinding {

    public final Button button;
    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;
    public final RelativeLayout layoutTop;
    public final RelativeLayout layoutBottom;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    /**
     * Null until a subclass's setViewModel assigns it, so getViewModel can return null before the
     * screen is bound.
     */
    protected SecurityQuestionsPresenter viewModel;

    protected ListWithAnimationBinding(Object bindingComponent, View view, int localFieldCount
            , Button button
            , LottieAnimationView animationView
            , RecyclerView recyclerView
            , RelativeLayout layoutTop
            , RelativeLayout layoutBottom
            , TextView titleText
            , TextView subtitleText
            , TextView footerText
            ) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.animationView = animationView;
        this.recyclerView = recyclerView;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public SecurityQuestionsPresenter getViewModel() {
        return viewModel;
    }

    /**
     * A subclass must store the presenter in viewModel here, otherwise getViewModel keeps
     * returning null.
     */
    public abstract void setViewModel(SecurityQuestionsPresenter viewModel);
}
