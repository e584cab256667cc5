/*
 * Shows the static file list from GalleryWithDirectoryActivity in a three-column grid, tags each
 * item as photo or video, and toggles selection by tap position. The toolbar's title TextView
 * doubles as a selection counter and as the send button. On send, only each selected item's path
 * and kind are copied into new MediaItems and serialised to JSON for MediaPreviewActivity, and the
 * screen finishes.
 */
package com.weldatro.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.adapter.GalleryAdapter;
import app.ui.binding.AbstractGridBinding;

import com.weldatro.R;
import com.weldatro.model.MediaItem;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The media of one folder picked in GalleryWithDirectoryActivity (its static selectedFiles).
 * Tapping tiles selects them; the title then offers to send the selection, which opens
 * MediaPreviewActivity for the conversation passed on in "conversation".
 */
public class MultiplePhotosActivity extends AppCompatActivity {

    private AbstractGridBinding binding;
    /**
     * Positions into files, kept in the order they were tapped; this order is the order sent to
     * the preview.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    private List<MediaItem> files;
    private GalleryAdapter adapter;
    private TextView titleText;
    private String directoryName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_with_directory);
        // Same list object, not a copy, so the media types set below also change the gallery's
        // items.
        files = GalleryWithDirectoryActivity.selectedFiles;
        // The grid and the preview tell a photo (1) from a video (2) by this kind.
        for (MediaItem file : files)
            file.setMediaType(file.getImage().endsWith(".mp4") ? 2 : 1);
        // Only the last path segment is shown, e.g. "/storage/DCIM/Camera" becomes "Camera".
        if (getIntent().getStringExtra("directory") != null)
            directoryName = new File(getIntent().getStringExtra("directory")).getName();

        // The title is found by scanning the back button's siblings; the last TextView wins, and
        // if there is none, updateTitle and sending do nothing.
        ViewGroup toolbar = (ViewGroup) binding.backButton.getParent();
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof TextView)
                titleText = (TextView) toolbar.getChildAt(i);
        updateTitle();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Tile width is a third of the screen width minus 4 px, e.g. 1080 px gives 356.
        adapter = new GalleryAdapter(this, files, displayMetrics.widthPixels / 3 - 4);
        binding.gridView.setNumColumns(3);
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Integer.valueOf makes this remove(Object), dropping the position value rather than
            // the element at that index.
            if (selectedPositions.contains(position))
                selectedPositions.remove(Integer.valueOf(position));
            else
                selectedPositions.add(position);
            adapter.setSelectedPositions(selectedPositions);
            updateTitle();
        });
        binding.backButton.setOnClickListener(v -> onBackPressed());
        if (titleText != null)
            titleText.setOnClickListener(v -> sendSelection());
    }

    private void updateTitle() {
        if (titleText == null)
            return;
        // No selection shows the folder name; two selected shows the send_to text followed by "
        // (2)".
        titleText.setText(selectedPositions.isEmpty() ? directoryName
                : getString(R.string.send_to) + " (" + selectedPositions.size() + ")");
    }

    private void sendSelection() {
        if (selectedPositions.isEmpty())
            return;
        List<MediaItem> selected = new ArrayList<>();
        // Only the path and the kind travel; the cached thumbnail bitmap stays behind.
        for (Integer position : selectedPositions) {
            MediaItem item = new MediaItem();
            String path = files.get(position).getImage();
            item.setImage(path);
            item.setMediaType(files.get(position).getMediaType());
            selected.add(item);
        }
        Intent intent = new Intent(this, MediaPreviewActivity.class);
        intent.putExtra("data", new Gson().toJson(selected));
        // Passed through unchanged; if it is absent, MediaPreviewActivity makes the user pick a
        // chat before sending.
        intent.putExtra("conversation", getIntent().getStringExtra("conversation"));
        intent.putExtra("check", "one_to_one_chat_activity");
        DashboardActivity.forwardPending = true;
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        GalleryWithDirectoryActivity.isOpeningDirectory = true;
        super.onBackPressed();
    }
}
