/*
 * Holds a layout's loading ProgressBar and ExoPlayer PlayerView so callers can toggle the spinner
 * and attach a player without view lookups; subclasses supply both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerProgressBinding extends ViewDataBinding {
    public final ProgressBar pbLoading;
    public final PlayerView playerView;

    protected PlayerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar pbLoading, PlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.playerView = playerView;
    }
}
