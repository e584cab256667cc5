/*
 * Blurs a bitmap on the CPU. The pixels are read into an int array, averaged along rows into a
 * temporary array, then averaged along columns back into the first array, and the result is
 * written to a new ARGB_8888 bitmap.
 */
package com.weldatro.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps in memory with a two-pass box blur.
 */
public class BlurHelper {

    /**
     * Returns a new blurred copy of the bitmap; the source is left as it is.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        // The horizontal pass writes temp and the vertical pass reads it, so each output pixel is
        // the mean of a (2·radius+1)-square box. The caller's bitmap is never written.
        boxBlur(pixels, temp, width, height, radius, true);
        boxBlur(temp, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so count shrinks there. With radius 2, i = 0
                // averages k = 0..2, three pixels instead of five. Radius 0 copies the pixel as it
                // is.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // Alpha, red, green and blue are summed separately, each masked to 0–255.
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                // Each channel mean is at most 255, so shifting it back to its byte position
                // rebuilds the pixel without overlap.
                int color = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * width + i] = color;
                } else {
                    out[i * width + line] = color;
                }
            }
        }
    }
}
