/*
 * Shows one image full screen in the zoomable touchImage view, loaded by Glide from the "media"
 * extra. Both back and the close button set DashboardActivity.forwardPending to true before the
 * screen closes.
 */
package com.weldatro.view.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.ImageViewerBinding;

import com.bumptech.glide.Glide;
import com.weldatro.R;

import java.io.File;

/**
 * Full-screen, zoomable view of one image: a local file path or a URL in the "media" extra. The
 * shared-element transition uses the "transitionName" extra.
 */
public class ShowImageActivity extends AppCompatActivity {

    private ImageViewerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_image);
        String media = getIntent().getStringExtra("media");
        // setTransitionName exists only from API 21, so older devices skip the shared-element
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getIntent().getStringExtra("transitionName") != null)
            binding.touchImage.setTransitionName(getIntent().getStringExtra("transitionName"));
        if (media != null) {
            // A path that exists on disk loads as a File; anything else, such as an http URL, goes
            // to Glide as a string. A null extra loads nothing.
            File file = new File(media);
            (file.exists() ? Glide.with(this).load(file) : Glide.with(this).load(media)).into(binding.touchImage);
        }
        binding.button.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        DashboardActivity.forwardPending = true;
        super.onBackPressed();
    }
}
