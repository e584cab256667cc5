/*
 * Downscales and re-orients a photo on a background thread, saves it as JPEG and hands the file
 * back on the main thread. doInBackground reads the EXIF orientation, decodes the file twice,
 * first for size only and then subsampled by calculateInSampleSize, rotates it, and passes it to
 * saveBitmap, which writes over the source path or into a new file from createImageFile.
 * onPostExecute then gives the file, or null on any failure, to the callback taken from the
 * constructor's activity or fragment.
 */
package com.weldatro.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressTask extends AsyncTask<String, Void, File> {
    private Activity activity;
    private ImageCompressCallback listener = null;

    public interface ImageCompressCallback {
        void onImageSaved(File file);
    }

    /**
     * The activity must implement ImageCompressCallback, or the cast throws ClassCastException.
     */
    public ImageCompressTask(Activity activity) {
        this.activity = activity;
        this.listener = (ImageCompressCallback) activity;
    }

    /**
     * The fragment must implement ImageCompressCallback; its activity supplies the content
     * resolver used in saveBitmap.
     */
    public ImageCompressTask(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.listener = (ImageCompressCallback) fragment;
    }

    /**
     * Doubles the sample size while both halved dimensions divided by it still exceed the target,
     * so the decoded image stays at least the requested size; for 4000x3000 with 1000x1000, halves
     * 2000 and 1500 exceed 1000 at size 1, so it becomes 2, then 1000 is not above 1000 and 2 is
     * returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private File saveBitmap(Bitmap bitmap, String path, String directory, boolean createNew) {
        try {
            File file = createNew ? createImageFile(directory) : new File(path);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 85; with createNew false this overwrites the source file at path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Also registers the saved file in MediaStore's image collection.
            MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
            return file;
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public File createImageFile(String directory) throws IOException {
        File file;
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = new File(directory);
        // mkdirs returns false for a directory that already exists, so exists() covers that case.
        if (dir.mkdirs() || dir.exists()) {
            file = File.createTempFile("WeldaTro_IMG_" + System.currentTimeMillis() + "_", ".jpeg", dir);
        } else {
            Log.d("CameraSample", "failed to create directory");
            file = null;
        }
        return file;
    }

    // params: source path, target directory, whether to save as a new file, maximum size
    @Override
    protected File doInBackground(String... params) {
        try {
            String path = params[0];
            String directory = params[1];
            // Boolean.valueOf is true only for "true" in any case; a malformed maxSize makes
            // parseInt throw, and the task returns null.
            boolean createNew = Boolean.valueOf(params[2]);
            int maxSize = Integer.parseInt(params[3]);
            if (path != null) {
                Matrix matrix;
                // A missing orientation falls back to 1, which skips rotation; 6, 8 and 3 are the
                // EXIF codes handled below as 90, 270 and 180 degrees, and any other value keeps
                // the bitmap as decoded.
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds-only pass fills outWidth and outHeight without allocating pixels, so
                // the sample size is chosen before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                // Rotate according to the EXIF orientation
                if (orientation == 6) {
                    matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } else if (orientation == 8) {
                    matrix = new Matrix();
                    matrix.postRotate(270.0f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } else if (orientation == 3) {
                    matrix = new Matrix();
                    matrix.postRotate(180.0f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                if (bitmap != null) {
                    return saveBitmap(bitmap, path, directory, createNew);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        try {
            // Runs on the main thread; the callback receives null whenever compression or saving
            // failed.
            if (this.listener != null) {
                this.listener.onImageSaved(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
