/*
 * Holds fifteen views of an edit form: a toolbar and a bottom RelativeLayout, two TextViews, an
 * EditText, an ImageButton, two Buttons and seven ImageViews. It also declares a bindable
 * PassCodeViewModel slot. The protected constructor stores the views once. setViewModel is left
 * abstract, and getViewModel reads the protected mViewModel field, which this class never assigns.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PassCodeViewModel;

public abstract class FormEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.Button cancelButton;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.ImageView badgeView;
    @NonNull
    public final android.widget.ImageView coverView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.ImageView avatarView;
    @NonNull
    public final android.widget.ImageView photoView;
    @NonNull
    public final android.widget.ImageView thumbView;
    @NonNull
    public final android.widget.ImageView ivPlus;
    @Bindable
    protected PassCodeViewModel mViewModel;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    @NonNull
    public final android.widget.TextView tvCodeTitle;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The image parameters come in the order avatarView, coverView, iconView, badgeView,
     * photoView, thumbView, while the fields declare badgeView first. Storage is by name, so only
     * this parameter order constrains a subclass.
     */
    protected FormEditBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton backButton, android.widget.Button cancelButton
    , android.widget.Button saveButton, android.widget.EditText nameInput
    , android.widget.ImageView avatarView, android.widget.ImageView coverView
    , android.widget.ImageView iconView, android.widget.ImageView badgeView
    , android.widget.ImageView photoView, android.widget.ImageView thumbView
    , android.widget.ImageView ivPlus
    , android.widget.RelativeLayout bottomLayout
    , android.widget.RelativeLayout toolbarLayout
    , android.widget.TextView tvCodeTitle, android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.badgeView = badgeView;
        this.coverView = coverView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.photoView = photoView;
        this.thumbView = thumbView;
        this.ivPlus = ivPlus;
        this.bottomLayout = bottomLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvCodeTitle = tvCodeTitle;
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract, so each concrete binding decides how the model is kept and when views are rebound.
     */
    public abstract void setViewModel(@Nullable PassCodeViewModel viewModel);
    /**
     * Returns the field as it stands, so callers must allow for null before a model has been set.
     */
    @Nullable
    public PassCodeViewModel getViewModel() {
        return mViewModel;
    }
}
