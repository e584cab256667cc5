package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PassCodeViewModel;

/**
 * Form screen holder with many images and a bindable PassCodeViewModel.
 */
public abstract class FormEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.ImageView imageViewBadge;
    @NonNull
    public final android.widget.ImageView imageViewCover;
    @NonNull
    public final android.widget.ImageView imageViewIcon;
    @NonNull
    public final android.widget.ImageView ivCode;
    @NonNull
    public final android.widget.ImageView ivPic;
    @NonNull
    public final android.widget.ImageView ivPin;
    @NonNull
    public final android.widget.ImageView ivPlus;
    /**
     * Set only through the subclass's setViewModel; null until then.
     */
    @Bindable
    protected PassCodeViewModel mViewModel;
    @NonNull
    public final android.widget.RelativeLayout relativeBottom;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    @NonNull
    public final android.widget.TextView tvCodeTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Fifteen views in field order, excluding mViewModel; a subclass passing them out of order
     * gets ClassCastException or swapped widgets of the same type, which fail silently.
     */
    protected FormEditBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton backButton, android.widget.Button btnCancel
    , android.widget.Button btnSave, android.widget.EditText editText
    , android.widget.ImageView imageViewBadge, android.widget.ImageView imageViewCover
    , android.widget.ImageView imageViewIcon, android.widget.ImageView ivCode
    , android.widget.ImageView ivPic, android.widget.ImageView ivPin
    , android.widget.ImageView ivPlus
    , android.widget.RelativeLayout relativeBottom
    , android.widget.RelativeLayout toolbarLayout
    , android.widget.TextView tvCodeTitle, android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.editText = editText;
        this.imageViewBadge = imageViewBadge;
        this.imageViewCover = imageViewCover;
        this.imageViewIcon = imageViewIcon;
        this.ivCode = ivCode;
        this.ivPic = ivPic;
        this.ivPin = ivPin;
        this.ivPlus = ivPlus;
        this.relativeBottom = relativeBottom;
        this.toolbarLayout = toolbarLayout;
        this.tvCodeTitle = tvCodeTitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the model and schedule a rebind; passing null detaches it.
     */
    public abstract void setViewModel(@Nullable PassCodeViewModel viewModel);
    @Nullable
    public PassCodeViewModel getViewModel() {
        return mViewModel;
    }
}
