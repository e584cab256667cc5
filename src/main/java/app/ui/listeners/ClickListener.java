package app.ui.listeners;

import android.view.View;

/**
 * Forwards clicks to a shared handler, tagged with the position given at construction.
 */
public final class ClickListener implements View.OnClickListener {

    final ClickHandler handler;
    /**
     * Not updated on rebinding; a reused view needs a new listener for its new position.
     */
    final int position;


    public ClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onItemClick(position, v);
    }


    /**
     * Receives clicks tagged with the position of the listener that caught them.
     */
    public interface ClickHandler {
        void onItemClick(int position, View v);
    }

}
