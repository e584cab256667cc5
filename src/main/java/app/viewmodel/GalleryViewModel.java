/*
 * Backs the gallery screen's data binding with a send label taken from string resources, and
 * closes the screen when the close control is tapped.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.weldatro.R;
import com.weldatro.view.activity.DashboardActivity;
import com.weldatro.view.activity.GalleryWithDirectoryActivity;

public class GalleryViewModel {
    private Context context;
    public ObservableField<String> sendLabel;
    private GalleryWithDirectoryActivity galleryActivity;

    public GalleryViewModel(GalleryWithDirectoryActivity context){
        this.context = context;

        galleryActivity  = context;

        sendLabel = new ObservableField<>(context.getString(R.string.send_to));
    }

    /**
     * Sets both static flags, clearing DashboardActivity.forwardPending and raising
     * GalleryWithDirectoryActivity.isOpeningDirectory, before finishing, so other screens read the
     * new values once this activity is gone.
     */
    public void onCloseClick(View view) {

        DashboardActivity.forwardPending = false;
        GalleryWithDirectoryActivity.isOpeningDirectory = true;
        galleryActivity.finish();
    }
}
