/*
 * Scans external storage for folders that hold image or video files and shows one grid tile per
 * folder. Tapping a tile hands that folder's files to MultiplePhotosActivity through the static
 * selectedFiles and isOpeningDirectory fields. loadDirectories walks each top-level folder with
 * the recursive collectMediaFiles, which appends to the shared imageFiles field. onPause and
 * onResume use MyApplication.isConnected so that the passcode is offered after any pause not
 * caused by opening a folder or pressing back. Any Placeholder event on the bus finishes the
 * activity.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractGridBinding;
import app.ui.adapter.GalleryDirectoryAdapter;
import app.chat.ui.PassCodeFragment;
import app.viewmodel.GalleryViewModel;

import com.weldatro.MyApplication.MyApplication;
import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.MediaItem;
import com.weldatro.model.MediaDirectory;
import com.weldatro.model.PasscodeSettings;
import com.weldatro.utils.data.Placeholder;
import com.weldatro.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryWithDirectoryActivity extends AppCompatActivity {
    /**
     * Static; setupViews resets it to an empty list, and a tile tap points it at the tapped
     * folder's list.
     */
    public static List<MediaItem> selectedFiles = new ArrayList<>();
    /**
     * Set before leaving for a folder or going back so that onPause does not flag a passcode
     * check; onResume clears it.
     */
    public static boolean isOpeningDirectory = false;
    private List<MediaDirectory> directories = new ArrayList<>();
    /**
     * Accumulator shared with collectMediaFiles; loadDirectories replaces it for each top-level
     * folder so each MediaDirectory keeps its own list.
     */
    private List<MediaItem> imageFiles = new ArrayList<>();
    private AbstractGridBinding binding;


    /**
     * Depth-first walk. A file is kept when its absolute path contains .png, .jpg, .jpeg, .mp4 or
     * .gif anywhere, matched case-sensitively, so "a.jpg.txt" is kept and "B.JPG" is not. Items
     * stay in listFiles order.
     */
    private void collectMediaFiles(String directoryPath) {
        File dir = new File(directoryPath);

        if (dir.exists()) {
            File[] files = dir.listFiles();
            // listFiles returns null for an unreadable folder or an I/O error, and such folders
            // are skipped.
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        MediaItem mediaFile = new MediaItem();
                        mediaFile.setImage(file.getAbsolutePath());
                        mediaFile.setLastModDate(new Date(file.lastModified()));
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath.contains(".png") || absolutePath.contains(".jpg") || absolutePath.contains(".jpeg") || absolutePath.contains(".mp4") || absolutePath.contains(".gif"))
                            imageFiles.add(mediaFile);
                    } else if (file.isDirectory()) {
                        collectMediaFiles(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    private void setupViews() {
        selectedFiles = new ArrayList<>();
        binding.setViewModel(new GalleryViewModel(this));
        binding.executePendingBindings();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // setupViews only reads the extras inside this null check, and the click handler
            // further down checks them as well, so a tile tap works when the intent carries no
            // extras.
            binding.getViewModel().sendLabel.set(getString(R.string.send_to) + " " + AppUtils.decodeString(extras.getString("username")));
        }
        // The scan finishes before the adapter is built, so the grid is filled from the complete
        // directories list.
        loadDirectories(Environment.getExternalStorageDirectory().getPath());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Each tile is half the screen width less 4 px; a 1080 px wide screen gives 1080 / 2 - 4 =
        // 536.
        int width = Math.round(displayMetrics.widthPixels) / 2 - 4;
        GalleryDirectoryAdapter adapter = new GalleryDirectoryAdapter(this, directories, width);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener((adapterView, view, i, l) -> {
            selectedFiles = new ArrayList<>();
            // selectedFiles now refers to the folder's own list rather than a copy made here.
            selectedFiles = directories.get(i).getMediaList();
            isOpeningDirectory = true;
            Intent intent = new Intent(GalleryWithDirectoryActivity.this, MultiplePhotosActivity.class);
            intent.putExtra("directory", directories.get(i).getDirectoryName());
            if (extras != null)
                intent.putExtra("conversation", extras.getString("conversation"));
            startActivity(intent);
        });

    }

    /**
     * Only direct child folders of path become tiles, each holding all media found anywhere below
     * it. Folders with no media are dropped, and files lying directly in path are ignored.
     */
    public void loadDirectories(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    imageFiles = new ArrayList<>();
                    collectMediaFiles(child.getAbsolutePath());
                    MediaDirectory mediaDirectory = new MediaDirectory();
                    mediaDirectory.setDirectoryName(child.getAbsolutePath());
                    mediaDirectory.setMediaList(imageFiles);
                    if (imageFiles.size() != 0)
                        directories.add(mediaDirectory);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_with_directory);
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Placeholder g) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the passcode fragment exists, back is swallowed.
        PassCodeFragment passCodeFragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.pass_code));
        if (passCodeFragment == null) {
            super.onBackPressed();
            // onPause runs after this method returns, so setting the flag here keeps that pause
            // from requesting a passcode.
            isOpeningDirectory = true;
            DashboardActivity.forwardPending = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flags a passcode check for the next resume unless the pause comes from opening a folder
        // or going back.
        if (!isOpeningDirectory)
            MyApplication.isConnected = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PasscodeSettings settings = RealmDataStore.getInstance().loadFirstProfile();
        // The passcode is shown only when the flag is set, the whole-app lock is on, and passcode
        // or biometrics is enabled; it is placed in rootViewGallery.
        if (MyApplication.isConnected) {
            if (settings != null && settings.getWholeAppLocked() == 1) {
                if (settings.getPasscodeEnabled() == 1 || settings.getBiometricsEnabled() == 1)
                    AppUtils.showPasscodeIfNeeded(settings, this, getSupportFragmentManager(), R.id.rootViewGallery);
            }
        }
        // Both flags are reset on every resume, so the next pause decides again.
        MyApplication.isConnected = false;
        isOpeningDirectory = false;
    }
}
