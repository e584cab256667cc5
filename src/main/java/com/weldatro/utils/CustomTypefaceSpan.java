/*
 * Span that draws and measures text with a given Typeface object instead of a family name. Both
 * state hooks go through applyTypeface, so the measured width matches the drawn text.
 */
package com.weldatro.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private Typeface typeface;
    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        int oldStyle;
        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // styles the old typeface had but the new one lacks are faked
        int fake = oldStyle & ~tf.getStyle();
        // Example: bold text given a regular typeface gives fake = BOLD & ~NORMAL = BOLD, so fake
        // bold is switched on. A typeface that is already bold leaves fake at 0.
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);

    }
}
