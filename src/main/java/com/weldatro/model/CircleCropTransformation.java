/*
 * Picasso transformation that cuts the centred square from a bitmap and paints it as an
 * anti-aliased circle on a new bitmap; key() tags the results so Picasso caches them separately.
 */
package com.weldatro.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleCropTransformation implements com.squareup.picasso.Transformation {

    /** Crops the centered square of the source and draws it as a circle. */
    private Bitmap circleCrop(Bitmap source) {

        final int size = Math.min(source.getWidth(), source.getHeight());

        // The offsets centre the square: a 300x200 source gives size 200, x 50 and y 0.
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // createBitmap can hand back the source itself. Recycling the source only when it is a
        // distinct bitmap avoids freeing pixels that are still about to be drawn.
        if (squared != source) {
            source.recycle();
        }

        final Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        final BitmapShader shader = new BitmapShader(squared,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        final float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squared.recycle();

        return bitmap;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap bitmap2 = circleCrop(bitmap);
        return bitmap2;
    }

    @Override
    public String key() {
        return "circle";
    }
}
