/*
 * Forwards back and up navigation to the listener given at construction: navigateBack calls its
 * onBackPressed and navigateUp calls its onNavigateUp.
 */
package app.viewmodel;

import app.chat.ui.MediaPreviewFragment;

public class NavigationDelegate {
    private NavigationListener listener;


    public NavigationDelegate(MediaPreviewFragment listener) {
        this.listener = listener;
    }

    public void navigateBack() {
        listener.onBackPressed();
    }

    public void navigateUp() {
        listener.onNavigateUp();
    }

    public interface NavigationListener {

        void onBackPressed();


        void onNavigateUp();

    }
}
