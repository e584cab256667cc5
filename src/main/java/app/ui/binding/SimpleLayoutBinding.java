/*
 * Holds the two container views of a layout, a LinearLayout and a RelativeLayout, with no
 * variables or inflate helpers; a concrete subclass passes both views to the protected
 * constructor, which stores them after initialising ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutContainer;
    @NonNull
    public final android.widget.RelativeLayout layoutRoot;

    protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout layoutContainer
        , android.widget.RelativeLayout layoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.layoutRoot = layoutRoot;
    }
}
