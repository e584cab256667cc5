/*
 * Holds references to seven views of one layout as public final fields on top of the data binding
 * base class. A subclass supplies the views through the protected constructor. The constructor
 * forwards the component, root and field count to the superclass, then stores each view once, so
 * the fields never change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Avatar card holder; detailText uses the imported TextView type, which is the same class as
 * android.widget.TextView.
 */
public abstract class AvatarCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button doneButton;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarImage;
    @NonNull
    public final android.widget.RelativeLayout middleLayout;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final android.widget.TextView nameText;
    /**
     * Parameters run in the same order as the field declarations, and a subclass must pass its
     * views in this order. _localFieldCount goes unchanged to the superclass, which uses it to
     * size its table of observed fields.
     */
    protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button doneButton, android.widget.RelativeLayout headerLayout
    , com.facebook.drawee.view.SimpleDraweeView avatarImage
    , android.widget.RelativeLayout middleLayout, android.widget.TextView subtitleText
    , TextView detailText
    , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.middleLayout = middleLayout;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.nameText = nameText;
    }
}
