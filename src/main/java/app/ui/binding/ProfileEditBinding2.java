/*
 * Exposes every view of a form with four text inputs (four EditTexts, each with a
 * TextInputLayout), three Lottie animations, two avatar images, three labels, a sign-up container
 * and four dividers. It also holds an ImageChooserListener as the view model. Subclasses pass the
 * views to the constructor and implement setViewModel to store the listener in the protected
 * field, which getViewModel reads back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ImageChooserListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding class for a screen with four text inputs.
 */
public abstract class ProfileEditBinding2 extends ViewDataBinding {
    public final LottieAnimationView loaderView;
    public final LottieAnimationView suggestionAnimation;
    public final EditText etBabbleUsername;
    public final EditText etEmail;
    public final EditText etFullName;
    public final EditText etPassword;
    public final ImageView imgAvatar;
    public final TextInputLayout tilUsername;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilFullName;
    public final TextInputLayout tilPassword;
    public final LottieAnimationView animSave;
    /**
     * A Fresco SimpleDraweeView, whereas imgAvatar is a plain ImageView.
     */
    public final SimpleDraweeView ivProfilePhoto;
    /**
     * A RelativeLayout rather than a Button, so click handling is attached to the layout itself.
     */
    public final RelativeLayout btnSignUp;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvNote;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final View dividerEnd;
    /** Bound screen view model. */
    protected ImageChooserListener viewModel;

    /**
     * Parameters are positional: the four EditTexts and the four TextInputLayouts form adjacent
     * same-type runs, and the three Lottie views are split between loaderView, suggestionAnimation
     * and animSave, so an order slip compiles but crosses views.
     */
    protected ProfileEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  LottieAnimationView loaderView, LottieAnimationView suggestionAnimation,
                                  EditText etBabbleUsername, EditText etEmail,
                                  EditText etFullName, EditText etPassword,
                                  ImageView imgAvatar, TextInputLayout tilUsername,
                                  TextInputLayout tilEmail, TextInputLayout tilFullName,
                                  TextInputLayout tilPassword, LottieAnimationView animSave,
                                  SimpleDraweeView ivProfilePhoto, RelativeLayout btnSignUp,
                                  TextView tvTitle, TextView tvSubtitle,
                                  TextView tvNote, View dividerTop,
                                  View dividerMiddle, View dividerBottom,
                                  View dividerEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loaderView = loaderView;
        this.suggestionAnimation = suggestionAnimation;
        this.etBabbleUsername = etBabbleUsername;
        this.etEmail = etEmail;
        this.etFullName = etFullName;
        this.etPassword = etPassword;
        this.imgAvatar = imgAvatar;
        this.tilUsername = tilUsername;
        this.tilEmail = tilEmail;
        this.tilFullName = tilFullName;
        this.tilPassword = tilPassword;
        this.animSave = animSave;
        this.ivProfilePhoto = ivProfilePhoto;
        this.btnSignUp = btnSignUp;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
    }

    /**
     * Bind presenter/view model.
     */
    public abstract void setViewModel(ImageChooserListener viewModel);

    /**
     * Get bound view model.
     */
    public ImageChooserListener getViewModel() {
        // Returns null before setViewModel has stored a listener.
        return viewModel;
    }
}
