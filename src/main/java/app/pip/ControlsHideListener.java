/*
 * Finishes the fade-out that PipController's hide task starts. When the alpha animation ends, it
 * makes the close, expand and play/pause buttons invisible and disabled, so they take no clicks
 * until showControlViews restores them.
 */
package app.pip;

import android.view.View;
import android.view.animation.Animation;

class ControlsHideListener implements Animation.AnimationListener {
    final PipController controller;

    ControlsHideListener(PipController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the layout size unchanged, and the drag handler in PipController tests
        // for exactly INVISIBLE to decide whether the controls are showing.
        controller.closeButton.setVisibility(View.INVISIBLE);
        controller.expandButton.setVisibility(View.INVISIBLE);
        controller.playPauseButton.setVisibility(View.INVISIBLE);

        controller.closeButton.setEnabled(false);
        controller.expandButton.setEnabled(false);
        controller.playPauseButton.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
