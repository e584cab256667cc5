/*
 * Holds typed references to a layout with a close button, two buttons, a text input, seven icon
 * images, a toolbar and an input layout, and title and subtitle texts. It also holds a slot for a
 * PassCodeViewModel. A concrete subclass passes the views to the protected constructor and
 * implements setViewModel. getViewModel just returns the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.PassCodeViewModel;

public abstract class SettingsBinding4 extends ViewDataBinding {
    public final ImageButton closeButton;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final EditText messageInput;
    public final ImageView sendIcon;
    public final ImageView micIcon;
    public final ImageView cameraIcon;
    public final ImageView galleryIcon;
    public final ImageView stickerIcon;
    public final ImageView gifIcon;
    public final ImageView locationIcon;
    public final RelativeLayout toolbarLayout;
    public final RelativeLayout inputLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments must arrive in the same order the subclass reads the views. Several share the
     * ImageView type, so a wrong order would still compile but bind the wrong icons.
     */
    protected SettingsBinding4(Object bindingComponent, View root, int localFieldCount,
            ImageButton closeButton, Button primaryButton, Button secondaryButton,
            EditText messageInput, ImageView sendIcon, ImageView micIcon, ImageView cameraIcon,
            ImageView galleryIcon, ImageView stickerIcon, ImageView gifIcon,
            ImageView locationIcon, RelativeLayout toolbarLayout, RelativeLayout inputLayout,
            TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageInput = messageInput;
        this.sendIcon = sendIcon;
        this.micIcon = micIcon;
        this.cameraIcon = cameraIcon;
        this.galleryIcon = galleryIcon;
        this.stickerIcon = stickerIcon;
        this.gifIcon = gifIcon;
        this.locationIcon = locationIcon;
        this.toolbarLayout = toolbarLayout;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each subclass decides how storing the view model marks the binding for a rebind.
     */
    public abstract void setViewModel(PassCodeViewModel viewModel);

    public PassCodeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Stays null until a subclass assigns it, so getViewModel can return null before that.
     */
    protected PassCodeViewModel viewModel;
}
