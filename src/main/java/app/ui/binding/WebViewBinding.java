/*
 * Exposes five public final views: an ImageButton, a ProgressBar, a RelativeLayout, a TextView and
 * a WebView. A subclass supplies them once through the protected constructor, in the same order as
 * the field declarations.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for a toolbar, loadingBar bar and WebView screen.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ProgressBar loadingBar;
    @NonNull
    public final android.widget.RelativeLayout rlToolbar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * Each argument is stored in the field of the same name after the superclass receives the
     * component, root and field count; the WebView is the last parameter.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton backButton, android.widget.ProgressBar loadingBar
    , android.widget.RelativeLayout rlToolbar, android.widget.TextView titleText
    , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.loadingBar = loadingBar;
        this.rlToolbar = rlToolbar;
        this.titleText = titleText;
        this.webView = webView;
    }
}
