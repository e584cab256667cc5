/*
 * Holds one bindable visibility value for a progress indicator, which starts as View.GONE until a
 * caller sets it.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

public class ProgressState {
    public ObservableInt visibility;

    public ProgressState(FragmentActivity fragmentActivity) {
        visibility = new ObservableInt(View.GONE);

    }
}
