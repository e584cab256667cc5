/*
 * Holds typed references to the views of a phone entry layout: back and clear buttons, three
 * EditText fields, three TextInputLayouts, an arrow image, a Lottie loader, two containers and
 * three dividers. A subclass passes the views in, and the constructor hands the binding component,
 * root and observable slot count to ViewDataBinding. The views then stay in public final fields
 * for callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneLayoutBinding extends ViewDataBinding {

    /**
     * Each of the fifteen view arguments maps to the field of the same name. The base call comes
     * first, so the views are assigned only after the root and slot count are recorded.
     */
    protected PhoneLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageButton backButton,
            ImageButton clearButton,
            EditText phoneEditText,
            EditText codeEditText,
            EditText nameEditText,
            ImageView arrowImage,
            TextInputLayout phoneInputLayout,
            TextInputLayout codeInputLayout,
            TextInputLayout nameInputLayout,
            LottieAnimationView loaderView,
            RelativeLayout phoneLayout,
            RelativeLayout countryLayout,
            View divider1,
            View divider2,
            View divider3
    ) {
        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;
        this.clearButton = clearButton;
        this.phoneEditText = phoneEditText;
        this.codeEditText = codeEditText;
        this.nameEditText = nameEditText;
        this.arrowImage = arrowImage;
        this.phoneInputLayout = phoneInputLayout;
        this.codeInputLayout = codeInputLayout;
        this.nameInputLayout = nameInputLayout;
        this.loaderView = loaderView;
        this.phoneLayout = phoneLayout;
        this.countryLayout = countryLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
    }

    /**
     * Public and final, so callers read the views directly but cannot swap them after
     * construction.
     */
    public final ImageButton backButton;
    public final ImageButton clearButton;
    public final EditText phoneEditText;
    public final EditText codeEditText;
    public final EditText nameEditText;
    public final ImageView arrowImage;
    public final TextInputLayout phoneInputLayout;
    public final TextInputLayout codeInputLayout;
    public final TextInputLayout nameInputLayout;
    public final LottieAnimationView loaderView;
    public final RelativeLayout phoneLayout;
    public final RelativeLayout countryLayout;
    public final View divider1;
    public final View divider2;
    public final View divider3;

}
