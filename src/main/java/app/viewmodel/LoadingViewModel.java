/*
 * Exposes one bindable visibility value for a loading view, starting hidden (View.GONE).
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentActivity;

public class LoadingViewModel {

    public ObservableInt visibility;

    public LoadingViewModel(FragmentActivity activity) {
        visibility = new ObservableInt(View.GONE);
    }
}
