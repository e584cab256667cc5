package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for a toolbar, progress bar and WebView screen.
 */
public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton imgBtnBack;
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.RelativeLayout rlToolbar;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.webkit.WebView webView;
    /**
     * The parameters follow field order, so subclasses must pass views in this sequence.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.ImageButton imgBtnBack, android.widget.ProgressBar progress
    , android.widget.RelativeLayout rlToolbar, android.widget.TextView tvTitle
    , android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnBack = imgBtnBack;
        this.progress = progress;
        this.rlToolbar = rlToolbar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
