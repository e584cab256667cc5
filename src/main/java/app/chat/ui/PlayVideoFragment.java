/*
 * Plays a chat video in a player bound to the layout's player view. The source is the local file
 * when the path exists; otherwise it is the path parsed as a URI while a FileDownloadTask fetches
 * it. onCreateView calls setupPlayback, which reads path, message_id and position from the
 * arguments, keeps the screen on and hands a media source to the player. EventBus is registered in
 * onStart and unregistered in onDestroy. Its events repoint file at a posted path, and a chat
 * message box event closes the screen. A released player is rebuilt in onResume from the kept
 * mediaSource.
 */
package app.chat.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ui.binding.PlayerProgressBinding;

import com.weldatro.R;
import com.weldatro.utils.MediaPathEvent;
import com.weldatro.utils.data.ChatMessageBox;
import com.weldatro.utils.FileDownloadTask;
import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.f0;
import com.google.android.exoplayer2.h_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.k0.d_2;
import com.google.android.exoplayer2.k0.f_2;
import com.google.android.exoplayer2.k0.n;
import com.google.android.exoplayer2.m0.c_2;
import com.google.android.exoplayer2.m0.g_2;
import com.google.android.exoplayer2.n0.m;
import com.google.android.exoplayer2.o0.x;
import com.google.android.exoplayer2.v;
import com.sachinvarma.easypermission.EasyPermissionInit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PlayVideoFragment extends Fragment {

    private PlayerProgressBinding binding;
    private e0 player;
    private f_2 mediaSource;
    private String path = "";
    private FileDownloadTask loadTask;
    /**
     * True when the file was missing at setup. Only then does the loading callback show the
     * progress bar.
     */
    private boolean needsDownload = false;
    /**
     * Read from the arguments, where a missing key gives 0. Both are passed to FileDownloadTask
     * together with "2" and "play_video".
     */
    private Integer messageId, position;
    /**
     * Starts as the argument path and is replaced by each MediaPathEvent. The player listener
     * rebuilds mediaSource from it.
     */
    private File file;

    /**
     * Does nothing without arguments. In that case no player is built, and onResume has no
     * mediaSource to restore.
     */
    private void setupPlayback() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding.executePendingBindings();

        Bundle mBundle = getArguments();
        if (mBundle != null) {

            initPlayer();

            // A missing path key leaves path at its empty default.
            if (mBundle.getString("path") != null) {
                path = mBundle.getString("path");
            }
            messageId = mBundle.getInt("message_id");
            position = mBundle.getInt("position");
            Uri uri;

            file = new File(path);
            if (file.exists()) {
                needsDownload = false;
                uri = Uri.fromFile(file);
            } else {
                needsDownload = true;
                // From API 23 the storage permissions go through EasyPermissionInit, and
                // onActivityResult starts the download. Below that the download starts at once.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> permissionList = new ArrayList<>();
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (permissionList.size() > 0) {
                        new EasyPermissionInit(getActivity(), permissionList);
                    }

                } else {
                    loadTask = new FileDownloadTask(messageId, "2", position, "play_video");
                    loadTask.execute(path);
                }
                // Playback uses the original path while the download runs.
                uri = Uri.parse(path);
            }

            mediaSource = buildMediaSource(uri);
            player.a(mediaSource, true, false);
            player.c(true);

            player.a(new i_2.a_2() {
                @Override
                public void a(f0 timeline, Object manifest, int reason) {

                }

                @Override
                public void a(n trackGroups, g_2 trackSelections) {

                }

                @Override
                public void a(boolean isLoading) {
                    // The progress bar shows only while a download is pending and the isLoading
                    // argument is true.
                    if (needsDownload && isLoading) {
                        binding.pbLoading.setVisibility(View.VISIBLE);
                    } else {
                        binding.pbLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void a() {

                }

                @Override
                public void a(boolean playWhenReady, int playbackState) {
                    // On playback state 4, a new source is built from file, which a MediaPathEvent
                    // may have repointed. It is kept in mediaSource, which onResume hands to a
                    // rebuilt player.
                    if (playbackState == 4) {
                        if (file != null) {
                            mediaSource = buildMediaSource(Uri.fromFile(file));
                        }
                    }

                }

                @Override
                public void a(h_2 error) {
                    player.stop();
                }

                @Override
                public void b(boolean isLooping) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }
                @Override
                public void a(int playbackState) {
                }

                @Override
                public void a(v playbackParameters) {
                }
            });
        }
    }

    /**
     * Builds a new player and attaches it to binding.playerView. Runs from setupPlayback and again
     * from onResume after a release.
     */
    private void initPlayer() {
        player = j_2.a(new com.google.android.exoplayer2.g_2(getActivity()), new c_2(), new com.google.android.exoplayer2.e_2());
        binding.playerView.setPlayer(player);
        player.c(true);
    }

    /**
     * Nulling player is what tells onResume to rebuild. The keep-screen-on flag is cleared only
     * when a player was actually released.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Each call builds a new source for the uri, using a data source factory made from the
     * activity and a fixed string.
     */
    private f_2 buildMediaSource(Uri uri) {
        return new d_2.b_2(new m(getActivity(), "exoplayer-codelab")).a(uri);

    }

    /**
     * Handles request code 100 with data. If the denied-permission extra holds a list, each denied
     * read-storage entry shows a toast and nothing downloads. Only when that extra is absent or
     * null does the download of path begin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("DENIED_PERMISSION_LIST") && data.getSerializableExtra("DENIED_PERMISSION_LIST") != null) {
                List<String> deniedPermissionList = new ArrayList<>();
                deniedPermissionList.addAll((Collection<? extends String>) data.getSerializableExtra("DENIED_PERMISSION_LIST"));
                if (deniedPermissionList.size() > 0) {
                    for (int i = 0; i < deniedPermissionList.size(); i++) {
                        switch (deniedPermissionList.get(i)) {
                            case Manifest.permission.READ_EXTERNAL_STORAGE:
                                Toast.makeText(getActivity(), getString(R.string.storage_write_permission_not_granted), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            } else {
                loadTask = new FileDownloadTask(messageId, "2", position, "play_video");
                loadTask.execute(path);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_play_video, container, false);
        View view = binding.getRoot();
        setupPlayback();
        return view;
    }

    /**
     * Unregistering here rather than in onStop keeps events arriving while the fragment is
     * stopped, so a posted path still reaches file.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces file with the path carried by the event. The player listener then builds its next
     * source from it.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaPathEvent event) {
        file = new File(event.text);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChatMessageBox event) {
        // Any chat message box event closes this screen by going back, unless its state is saved
        // (in the background), when going back would throw.
        if (!isStateSaved())
            getActivity().onBackPressed();
    }

    // Up to API 23 the player is released on pause, on later versions on stop
    @Override
    public void onPause() {
        super.onPause();
        if (x.a <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check matters because EventBus rejects a second registration, and onStart runs again
        // after every stop while unregistering happens only in onDestroy.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    // A player released on pause or stop is built again for the same video when the screen
    // returns.
    @Override
    public void onResume() {
        super.onResume();
        // After setup, player is non-null, so only a resume that follows releasePlayer rebuilds.
        if (player == null && mediaSource != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            initPlayer();
            player.a(mediaSource, true, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (x.a > 23) {
            releasePlayer();
        }
    }
}
