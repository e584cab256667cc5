/*
 * Previews picked images and videos in a horizontal pager that snaps one item per swipe, and hands
 * them on when the user navigates up. mediaList is built from the arguments, either as a JSON list
 * of picker images or as a single path, and EventBus Label events add items at the front. Videos
 * get a JPEG thumbnail written to external storage. On navigate up, images go to ImageCompressTask
 * and get an entry in processedList whose final file is filled in later by onImageSaved; other
 * media is added already complete. The fragment pops itself once processedList matches mediaList
 * in size and every entry has a final file.
 */
package app.chat.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.common.AppConfig;
import app.ui.adapter.MediaAdapter;
import app.ui.binding.EditTextRecyclerBinding;
import app.ui.binding.LoaderBinding;
import app.viewmodel.NavigationDelegate;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.model.MediaFileInfo;
import com.weldatro.utils.ImageCompressTask;
import com.weldatro.utils.data.Label;
import com.weldatro.utils.data.NamedCount;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPreviewFragment extends Fragment implements NavigationDelegate.NavigationListener, ImageCompressTask.ImageCompressCallback {

    private EditTextRecyclerBinding binding;
    /**
     * Holds the last file built or received; each new item overwrites it.
     */
    private File currentFile;
    private List<MediaFileInfo> mediaList = new ArrayList<>();
    /**
     * Holds the entries for one send attempt, and is reset on every onResume; allProcessed
     * compares it against mediaList.
     */
    private List<MediaFileInfo> processedList = new ArrayList<>();
    private MediaAdapter mediaAdapter;
    private Dialog compressionDialog;
    private LoaderBinding compressionBinding;
    /**
     * False between onPause and onResume; non-image items are added to processedList only while it
     * is true.
     */
    private Boolean isResumed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_media_preview, container, false);
        View rootView = binding.getRoot();
        initAnalytics();
        return rootView;
    }

    private void initAnalytics() {
        // The bound model gets this fragment as its NavigationListener, which is how onNavigateUp
        // and onBackPressed are reached.
        binding.setModel(new NavigationDelegate(this));
        binding.executePendingBindings();
        binding.messageList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mediaAdapter = new MediaAdapter(getActivity(), mediaList);
        binding.messageList.setAdapter(mediaAdapter);
        PagerSnapHelper sh = new PagerSnapHelper();
        sh.attachToRecyclerView(binding.messageList);
        Bundle extras = getArguments();
        if (extras != null) {
            // The "check" argument must be present when arguments exist, because equals is called
            // on it directly.
            if (extras.getString("check").equals("one_to_one_chat_activity")) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<Image> type, so Gson can
                // build Image objects.
                Type type = new TypeToken<List<Image>>() {
                }.getType();
                List<Image> imageList = gson.fromJson(extras.getString("image_list"), type);
                for (int i = 0; i < imageList.size(); i++) {
                    // The ".mp4" suffix marks a video; any other path is treated as an image and
                    // gets no thumbnail.
                    if (imageList.get(i).getPath().endsWith(".mp4")) {
                        currentFile = new File(imageList.get(i).getPath());
                        MediaFileInfo fileInfo = new MediaFileInfo();
                        fileInfo.setFilePath(imageList.get(i).getPath());
                        fileInfo.setFinalFile(currentFile);
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(imageList.get(i).getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                        fileInfo.setVideoThumbnail(saveThumbnail(bitmap));
                        fileInfo.setVideoThumbnailFile(new File(saveThumbnail(bitmap)));
                        mediaList.add(fileInfo);
                    } else {
                        currentFile = new File(imageList.get(i).getPath());
                        MediaFileInfo fileInfo = new MediaFileInfo();
                        fileInfo.setFilePath(imageList.get(i).getPath());
                        fileInfo.setFinalFile(currentFile);
                        mediaList.add(fileInfo);
                    }

                }
                mediaAdapter.setItems(mediaList);
            } else {
                String mPath = extras.getString("path");
                // A single path is used only if it ends in ".jpeg" or ".mp4"; any other path
                // leaves mediaList empty.
                if (mPath.endsWith(".jpeg")) {
                    currentFile = new File(mPath);
                    MediaFileInfo fileInfo = new MediaFileInfo();
                    fileInfo.setFilePath(mPath);
                    fileInfo.setFinalFile(currentFile);
                    mediaList.add(fileInfo);
                } else if (mPath.endsWith(".mp4")) {
                    currentFile = new File(mPath);
                    MediaFileInfo fileInfo = new MediaFileInfo();
                    fileInfo.setFilePath(mPath);
                    fileInfo.setFinalFile(currentFile);
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    fileInfo.setVideoThumbnail(saveThumbnail(bitmap));
                    fileInfo.setVideoThumbnailFile(new File(saveThumbnail(bitmap)));
                    mediaList.add(fileInfo);
                }
            }

        }
    }

    private String saveThumbnail(Bitmap bitmap) {
        // Stays empty when any step fails, so callers can receive "" instead of a path.
        String image_file_path = "";
        try {
            RealmDataStore realmDataStore = RealmDataStore.getInstance();
            // The folder sits under external storage and is named with the current user's id;
            // mkdir creates only this last folder level.
            File myDir = new File(Environment.getExternalStorageDirectory() + "/Chatter_" + realmDataStore.getCurrentUserData().getUserId() + File.separator);
            if (!myDir.exists()) {
                myDir.mkdir();
            }
            // The current time in milliseconds makes the name, so each call writes a new file.
            File file = new File(Environment.getExternalStorageDirectory() + "/Chatter_" + realmDataStore.getCurrentUserData().getUserId() + File.separator + "Chatter_IMG_" + System.currentTimeMillis() + ".jpeg");
            try {
                OutputStream fOut = new FileOutputStream(file);
                // JPEG at quality 100 is written straight into the stream and then flushed and
                // closed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
                image_file_path = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return image_file_path;
    }

    public void showCompressionDialog() {
        // The dialog is not cancelable and has no title and a transparent window; onPause cancels
        // it if it is showing.
        compressionDialog = new Dialog(getActivity());
        compressionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        compressionBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_compression_video, null, false);
        compressionDialog.setContentView(compressionBinding.getRoot());
        compressionDialog.setCancelable(false);
        compressionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        compressionDialog.show();
    }

    @Override
    public void onImageSaved(File file) {
        currentFile = file;
        // Each result is written into the first processed entry that has no final file yet.
        for (MediaFileInfo info : processedList) {
            // Results are matched to entries by order. For example, with three pending images, the
            // first callback fills the first entry and the second fills the next.
            if (info.getFinalFile() == null) {
                info.setFinalFile(currentFile);
                break;
            }
        }

        // The pop happens only when this result completes the set; earlier results just fill their
        // entry.
        if (allProcessed()) {
            getFragmentManager().popBackStack();
        }
    }

    private boolean allProcessed() {
        // Sizes are compared first. For example, with 3 media items and 2 processed entries the
        // result is false, even if both entries have files.
        if (mediaList.size() != processedList.size()) {
            return false;
        }
        for (MediaFileInfo info : processedList) {
            if (info.getFinalFile() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart but removal only happens here, so the fragment stays
        // registered across stop and start; the guard in onStart stops a second register.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Label mItemHolder) {
        // The event text is used as a file path, and the new item goes to index 0 before the
        // adapter is refreshed.
        currentFile = new File(mItemHolder.text);
        MediaFileInfo fileInfo = new MediaFileInfo();
        fileInfo.setFilePath(mItemHolder.text);
        fileInfo.setFinalFile(currentFile);
        mediaList.add(0, fileInfo);
        mediaAdapter.setItems(mediaList);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (compressionDialog != null && compressionDialog.isShowing()) {
            compressionDialog.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh list on each resume drops entries left over from an earlier, interrupted send.
        processedList = new ArrayList<>();
        isResumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onNavigateUp() {
        // Images are compressed in the background, other media is passed on directly
        boolean hasOtherMedia = false;
        for (int i = 0; i < mediaList.size(); i++) {
            // Items with an empty path are skipped and add nothing to processedList.
            if (!mediaList.get(i).getFilePath().equals("")) {
                // Matching uses contains rather than endsWith, so ".jpeg", ".jpg" or ".png"
                // anywhere in the path makes the item an image.
                if (mediaList.get(i).getFilePath().contains(".jpeg") || mediaList.get(i).getFilePath().contains(".jpg") || mediaList.get(i).getFilePath().contains(".png")) {
                    // One finish_activity event is posted for each image item.
                    EventBus.getDefault().post(new NamedCount("finish_activity", 0));
                    try {
                        // The task takes four string arguments: the source path, the photos
                        // directory, "true" and "512".
                        new ImageCompressTask(this).execute(mediaList.get(i).getFilePath(), AppConfig.photosDir, String.valueOf(true), String.valueOf(512));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Added without a final file, so allProcessed stays false until onImageSaved
                    // fills it.
                    MediaFileInfo fileInfo = new MediaFileInfo();
                    fileInfo.setFilePath(mediaList.get(i).getFilePath());
                    processedList.add(fileInfo);
                } else {
                    // For non-image items the dialog is shown and the fragment popped once, after
                    // the loop, when every item is ready.
                    hasOtherMedia = true;
                    if (isResumed) {
                        File file = new File(mediaList.get(i).getFilePath());
                        MediaFileInfo fileInfo = new MediaFileInfo();
                        fileInfo.setFilePath(mediaList.get(i).getFilePath());
                        fileInfo.setFinalFile(file);
                        // Only ".mp4" items get a thumbnail here; other non-image items keep just
                        // their path and file.
                        if (mediaList.get(i).getFilePath().endsWith(".mp4")) {
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(mediaList.get(i).getFilePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                            fileInfo.setVideoThumbnail(saveThumbnail(bitmap));
                            fileInfo.setVideoThumbnailFile(new File(saveThumbnail(bitmap)));
                        }
                        processedList.add(fileInfo);
                    }
                }
            }
        }
        if (hasOtherMedia) {
            // The dialog is shown through the activity's UI thread.
            getActivity().runOnUiThread(() -> {
                showCompressionDialog();
            });
            // Example: one video and two images leave three entries, two of them without a file,
            // so nothing is popped here, and onImageSaved pops after the second image result
            // arrives.
            if (isResumed && allProcessed()) {
                getFragmentManager().popBackStack();
                EventBus.getDefault().post(new NamedCount("finish_activity", 0));
            }
        }
    }
}
