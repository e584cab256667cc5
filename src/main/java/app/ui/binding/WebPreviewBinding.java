package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding that holds five views, including a WebView and a back ImageButton, as public
 * final fields set once by a subclass through the constructor.
 */
public abstract class WebPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton buttonBack;
    @NonNull
    public final RelativeLayout layoutProgress;
    @NonNull
    public final RelativeLayout layoutContainer;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final WebView webView;

    /**
     * layoutProgress and layoutContainer share a type, so passing them in swapped order compiles
     * but assigns each field the other view.
     */
    protected WebPreviewBinding(Object bindingComponent, View root, int localFieldCount,
                          ImageButton buttonBack, RelativeLayout layoutProgress, RelativeLayout layoutContainer,
                          TextView textViewTitle, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.buttonBack = buttonBack;
        this.layoutProgress = layoutProgress;
        this.layoutContainer = layoutContainer;
        this.textViewTitle = textViewTitle;
        this.webView = webView;
    }
}
