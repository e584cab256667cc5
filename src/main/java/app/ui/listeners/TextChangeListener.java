/*
 * Forwards each after-text-changed event from data binding to a handler, tagged with the position
 * fixed when the listener was built, so one handler can serve many rows.
 */
package app.ui.listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangeListener implements TextViewBindingAdapter.AfterTextChanged {

    final TextChangeHandler handler;
    final int position;


    public TextChangeListener(TextChangeHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable e) {
        handler.onTextChanged(position, e);
    }

    /**
     * Receives text changes tagged with the position of the listener that caught them.
     */
    public interface TextChangeHandler {
        void onTextChanged(int position, Editable e);
    }

}
