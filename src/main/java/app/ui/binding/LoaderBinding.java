/*
 * Keeps final references to a progress bar and its message text; no data is bound, so callers set
 * the message directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {

    public final TextView messageText;
    public final ProgressBar progressBar;

    /**
     * progressBar is passed before messageText.
     */
    protected LoaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

}
