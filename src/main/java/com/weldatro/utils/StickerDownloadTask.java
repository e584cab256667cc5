package com.weldatro.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.weldatro.R;
import com.weldatro.Realm.RealmDataStore;
import com.weldatro.Realm.StickerPack;
import com.weldatro.utils.customKeyboard.helper.KeyboardHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.common.AppConfig;
import app.ui.binding.MyStickersAdapterBinding;

/**
 * Downloads one sticker of a pack into the stickers folder. Parameters: link, name, id, index in
 * the pack. The sticker's local path is set on the pack's sticker; when every sticker of the pack
 * has its file the pack is marked downloaded and its row shows the tick instead of the progress bar.
 */
public class StickerDownloadTask extends AsyncTask<String, Void, String> {

    private final StickerPack stickerPack;
    private final MyStickersAdapterBinding binding;
    private final Context context;
    private final int index;

    /**
     * index must be the sticker's position in stickerPack.getStickers(). It decides which sticker
     * receives the path, not params[3].
     */
    public StickerDownloadTask(StickerPack stickerPack, MyStickersAdapterBinding binding, Context context, int index) {
        this.stickerPack = stickerPack;
        this.binding = binding;
        this.context = context;
        this.index = index;
    }

    /**
     * Runs off the main thread and touches neither the pack nor the views. It returns the file's
     * absolute path, or null on any failure.
     */
    @Override
    protected String doInBackground(String... params) {
        File dir = new File(AppConfig.rootDir + "/User/Stickers/");
        // Several stickers download at once: one that finds the folder made by another goes on.
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            return null;
        }
        // The name is BU_<name>_<id>.webp. Downloading the same name and id again overwrites the
        // earlier file.
        File target = new File(dir, "BU_" + params[1] + "_" + params[2] + ".webp");
        try (InputStream input = new BufferedInputStream(new URL(params[0]).openStream());
             OutputStream output = new FileOutputStream(target)) {
            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial file so it is never recorded as a sticker path.
            target.delete();
            return null;
        }
        return target.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            // onPostExecute runs on the main thread, so the pack's sticker and the binding are
            // changed there.
            stickerPack.getStickers().get(index).setStickerLocalPath(path);
        }
        // A failure still falls through to the check below, which then fails because this sticker
        // has no path.
        if (path == null) {
            // A failed sticker gives the download button back, so the pack can be downloaded again.
            binding.progressBar.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.VISIBLE);
        }
        // Checked after every sticker finishes, whether it succeeded or failed. The pack is marked
        // only when every sticker has a non-empty local path.
        if (allStickersLocal()) {
            stickerPack.setDownload(1);
            // The downloaded pack is kept, and the chat keyboard's sticker tabs show it.
            RealmDataStore.getInstance().saveFriend(stickerPack);
            // sharedInstance is null while no keyboard exists, and then the refresh is skipped.
            if (KeyboardHelper.sharedInstance != null)
                KeyboardHelper.sharedInstance.perform();
            binding.progressBar.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.VISIBLE);
            binding.btnClose.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_sticker));
            binding.btnClose.setContentDescription(context.getString(R.string.downloaded));
        }
    }

    /**
     * Returns true for a pack with no stickers.
     */
    private boolean allStickersLocal() {
        for (int i = 0; i < stickerPack.getStickers().size(); i++) {
            if (TextUtils.isEmpty(stickerPack.getStickers().get(i).getStickerLocalPath())) {
                return false;
            }
        }
        return true;
    }
}
