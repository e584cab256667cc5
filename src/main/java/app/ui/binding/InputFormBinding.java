/*
 * Holds public references to every view of a form layout built around one text input: submit and
 * back buttons, a search field, its TextInputLayout, header, body, footer and banner layouts, a
 * loader, two image views and eleven labels. The fields are final and set once in the constructor,
 * so the binding never swaps views after creation. There is no view model and no inflate method
 * here; a subclass supplies the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding class for a layout with a text input.
 */
public abstract class InputFormBinding extends ViewDataBinding {
    public final Button btnSubmit;
    public final EditText etSearch;
    public final ImageButton btnBack;
    public final ImageView imgIcon;
    public final RelativeLayout rlToolbar;
    public final RelativeLayout rlBody;
    public final LinearLayout llContainer;
    public final LottieAnimationView loaderView;
    /**
     * A Fresco SimpleDraweeView, as is imgCover, unlike the plain ImageView imgIcon.
     */
    public final SimpleDraweeView imgProfile;
    public final SimpleDraweeView imgCover;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlFooter;
    public final RelativeLayout rlBanner;
    /**
     * The Material TextInputLayout wrapping the text input; tvError is a separate TextView.
     */
    public final TextInputLayout tilInput;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvLabel;
    public final TextView tvValue;
    public final TextView tvHint;
    public final TextView tvMinCoins;
    public final TextView tvStatus;
    public final TextView tvAction;
    public final TextView tvNote;
    public final TextView tvExtra;
    public final TextView tvError;
    public final View viewDivider;

    /**
     * Matching is purely positional: eleven TextViews and five RelativeLayouts share types, some
     * of them adjacent, so a subclass that passes tvTitle and tvSubtitle, or rlHeader and
     * rlFooter, in the wrong order still compiles but wires the wrong views.
     */
    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button btnSubmit, EditText etSearch, ImageButton btnBack,
                               ImageView imgIcon, RelativeLayout rlToolbar,
                               RelativeLayout rlBody, LinearLayout llContainer,
                               LottieAnimationView loaderView, SimpleDraweeView imgProfile,
                               SimpleDraweeView imgCover, RelativeLayout rlHeader,
                               RelativeLayout rlFooter, RelativeLayout rlBanner,
                               TextInputLayout tilInput, TextView tvTitle,
                               TextView tvSubtitle, TextView tvLabel,
                               TextView tvValue, TextView tvHint,
                               TextView tvMinCoins, TextView tvStatus,
                               TextView tvAction, TextView tvNote,
                               TextView tvExtra, TextView tvError,
                               View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etSearch = etSearch;
        this.btnBack = btnBack;
        this.imgIcon = imgIcon;
        this.rlToolbar = rlToolbar;
        this.rlBody = rlBody;
        this.llContainer = llContainer;
        this.loaderView = loaderView;
        this.imgProfile = imgProfile;
        this.imgCover = imgCover;
        this.rlHeader = rlHeader;
        this.rlFooter = rlFooter;
        this.rlBanner = rlBanner;
        this.tilInput = tilInput;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.tvHint = tvHint;
        this.tvMinCoins = tvMinCoins;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
        this.tvNote = tvNote;
        this.tvExtra = tvExtra;
        this.tvError = tvError;
        this.viewDivider = viewDivider;
    }
}
