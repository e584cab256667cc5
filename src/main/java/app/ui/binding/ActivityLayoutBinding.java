/*
 * Holds non-null references to the twenty-four views of one inflated layout, plus a
 * BackupPresenter slot, so callers reach those views as fields instead of searching the view tree.
 * A concrete subclass supplies the views through the protected constructor. That constructor first
 * hands the binding component, root view and local field count to ViewDataBinding, then stores
 * each view in its final field. The presenter field is not assigned anywhere in this class, and
 * setViewModel is left abstract, so how a new presenter leads to a rebind is up to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BackupPresenter;

public abstract class ActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.TextView tvSubtitle;
    @NonNull
    public final android.widget.Switch switchToggle;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView loaderView;
    @NonNull
    public final android.widget.TextView tvAction;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout layoutTop;
    @NonNull
    public final android.widget.RelativeLayout layoutCenter;
    @NonNull
    public final android.widget.RelativeLayout layoutBottomPanel;
    @NonNull
    public final android.widget.RelativeLayout layoutLeftPanel;
    @NonNull
    public final android.widget.LinearLayout layoutGroup;
    @NonNull
    public final android.widget.RelativeLayout layoutContent;
    @NonNull
    public final android.widget.TextView tvHeader;
    @NonNull
    public final android.widget.TextView tvSecondary;
    @NonNull
    public final android.widget.TextView tvFooter;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    public final android.widget.TextView tvLabel;
    @NonNull
    public final android.widget.TextView tvDescription;
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvNote;
    @NonNull
    public final android.widget.TextView tvExtra;
    @NonNull
    public final android.widget.TextView tvMisc;
    /**
     * Stays null until a subclass assigns it; nothing in this class reads it, so any
     * presenter-driven view update depends entirely on the subclass.
     */
    protected BackupPresenter viewModel;

    protected ActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
        , android.widget.Button btnSubmit
        , android.widget.ImageButton btnBack
        , android.widget.TextView tvSubtitle
        , android.widget.Switch switchToggle
        , com.airbnb.lottie.LottieAnimationView loaderView
        , android.widget.TextView tvAction
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout layoutTop
        , android.widget.RelativeLayout layoutCenter
        , android.widget.RelativeLayout layoutBottomPanel
        , android.widget.RelativeLayout layoutLeftPanel
        , android.widget.LinearLayout layoutGroup
        , android.widget.RelativeLayout layoutContent
        , android.widget.TextView tvHeader
        , android.widget.TextView tvSecondary
        , android.widget.TextView tvFooter
        , android.widget.TextView tvHint
        , android.widget.TextView tvLabel
        , android.widget.TextView tvDescription
        , android.widget.TextView tvDetail
        , android.widget.TextView tvNote
        , android.widget.TextView tvExtra
        , android.widget.TextView tvMisc
    ) {
        // Java requires the superclass call before any field assignment; the local field count
        // tells ViewDataBinding how many observable fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.btnSubmit = btnSubmit;
        this.btnBack = btnBack;
        this.tvSubtitle = tvSubtitle;
        this.switchToggle = switchToggle;
        this.loaderView = loaderView;
        this.tvAction = tvAction;
        this.progressBar = progressBar;
        this.layoutTop = layoutTop;
        this.layoutCenter = layoutCenter;
        this.layoutBottomPanel = layoutBottomPanel;
        this.layoutLeftPanel = layoutLeftPanel;
        this.layoutGroup = layoutGroup;
        this.layoutContent = layoutContent;
        this.tvHeader = tvHeader;
        this.tvSecondary = tvSecondary;
        this.tvFooter = tvFooter;
        this.tvHint = tvHint;
        this.tvLabel = tvLabel;
        this.tvDescription = tvDescription;
        this.tvDetail = tvDetail;
        this.tvNote = tvNote;
        this.tvExtra = tvExtra;
        this.tvMisc = tvMisc;
    }
    /**
     * The nullable annotation allows null here; storing the presenter and scheduling the rebind
     * are both left to the subclass.
     */
    public abstract void setViewModel(@Nullable BackupPresenter viewModel);

}
