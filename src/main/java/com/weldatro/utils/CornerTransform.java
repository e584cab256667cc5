/*
 * Glide BitmapTransformation that paints the source through a shader into a rounded-rect path, so
 * pixels outside the path are left out. Only the corners chosen by cornerType are rounded, and the
 * rectangle is inset by margin on every side. equals, hashCode and updateDiskCacheKey all derive
 * from radius, margin and cornerType, so Glide's caches keep different settings apart.
 */
package com.weldatro.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds only some corners of an image, inset by a margin. Several of
 * them can be chained to round a chosen set of corners.
 */
public class CornerTransform extends BitmapTransformation {

    public enum CornerType {
        TOP_LEFT,
        BOTTOM
    }

    private static final String ID = "com.weldatro.utils.CornerTransform";

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public CornerTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output has the source's size; outWidth and outHeight are not used.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The area outside the path must stay transparent, so the bitmap is marked as having
        // alpha.
        bitmap.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP draws each source pixel at its own coordinates, so the path crops the image rather
        // than scaling it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float r = radius;
        // Radii pairs in order: top-left, top-right, bottom-right, bottom-left.
        float[] radii;
        switch (cornerType) {
            case TOP_LEFT:
                // TOP_LEFT rounds only the first corner pair; the other three corners stay square.
                radii = new float[]{r, r, 0, 0, 0, 0, 0, 0};
                break;
            case BOTTOM:
            default:
                // BOTTOM rounds the bottom-right and bottom-left corners.
                radii = new float[]{0, 0, 0, 0, r, r, r, r};
                break;
        }
        Path path = new Path();
        // With a 100×80 source and margin 4, the drawn rect runs from (4,4) to (96,76), leaving a
        // 4 px transparent frame.
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Two transforms are equal only when radius, margin and corner type all match.
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && margin == other.margin && cornerType == other.cornerType;
    }

    @Override
    public int hashCode() {
        // Equal fields give equal sums, so the hash agrees with equals.
        return ID.hashCode() + radius * 1000 + margin * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is built from the same three fields, so changing any of them caches a
        // new result.
        messageDigest.update((ID + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
