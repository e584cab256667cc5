/*
 * Holds the views of a privacy settings screen: back and close buttons, a Lottie animation, a
 * content layout and two switches. It also keeps a PrivacySettings view model. A concrete subclass
 * supplies the views through the constructor and implements setViewModel, and getViewModel returns
 * whatever that setter stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel.PrivacySettings;

public abstract class SettingsSwitchBinding2 extends ViewDataBinding {

    public final ImageButton backButton;
    public final ImageButton closeButton;
    public final LottieAnimationView animationView;
    public final RelativeLayout layoutContent;
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    /**
     * Null until a subclass's setViewModel assigns it, so getViewModel returns null before
     * binding.
     */
    protected PrivacySettings viewModel;

    protected SettingsSwitchBinding2(Object bindingComponent, View view, int localFieldCount
            , ImageButton backButton
            , ImageButton closeButton
            , LottieAnimationView animationView
            , RelativeLayout layoutContent
            , SwitchCompat switchOne
            , SwitchCompat switchTwo
            ) {
        super(bindingComponent, view, localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.animationView = animationView;
        this.layoutContent = layoutContent;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
    }

    public PrivacySettings getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(PrivacySettings viewModel);
}
