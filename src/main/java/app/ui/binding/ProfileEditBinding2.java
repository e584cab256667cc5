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
    public final LottieAnimationView loaderOverlay;
    public final EditText etFirstName;
    public final EditText etLastName;
    public final EditText etEmail;
    public final EditText etPhone;
    public final ImageView imgAvatar;
    public final TextInputLayout tilFirstName;
    public final TextInputLayout tilLastName;
    public final TextInputLayout tilEmail;
    public final TextInputLayout tilPhone;
    public final LottieAnimationView animSave;
    public final SimpleDraweeView imgCover;
    public final RelativeLayout rlRoot;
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
     * Stores each view in its final field. Several parameters share a type: four EditTexts, four
     * TextInputLayouts, three Lottie views and four divider Views. A subclass passing them in
     * another order still compiles, so keep the order aligned with every subclass.
     */
    protected ProfileEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                  LottieAnimationView loaderView, LottieAnimationView loaderOverlay,
                                  EditText etFirstName, EditText etLastName,
                                  EditText etEmail, EditText etPhone,
                                  ImageView imgAvatar, TextInputLayout tilFirstName,
                                  TextInputLayout tilLastName, TextInputLayout tilEmail,
                                  TextInputLayout tilPhone, LottieAnimationView animSave,
                                  SimpleDraweeView imgCover, RelativeLayout rlRoot,
                                  TextView tvTitle, TextView tvSubtitle,
                                  TextView tvNote, View dividerTop,
                                  View dividerMiddle, View dividerBottom,
                                  View dividerEnd) {
        // The superclass is initialised first; the assignments below only copy references.
        super(_bindingComponent, _root, _localFieldCount);
        this.loaderView = loaderView;
        this.loaderOverlay = loaderOverlay;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.imgAvatar = imgAvatar;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tilEmail = tilEmail;
        this.tilPhone = tilPhone;
        this.animSave = animSave;
        this.imgCover = imgCover;
        this.rlRoot = rlRoot;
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
        return viewModel;
    }
}
