// Stand-in for the old android-youtube-player API (com.pierfrancescosoffritti.androidyoutubeplayer.player),
// used by app/pip: that version is not served, and YouTube itself is an outside service that
// cannot be reached here.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.view.View;

/** Shows or hides the player's own controls. */
public class PlayerUIController {
    private final View controls;

    PlayerUIController(View controls) {
        this.controls = controls;
    }

    public void showUI(boolean show) {
        controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
