package com.weldatro.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button (or tappable image) whose art is a plain placeholder: it writes its content
 * description over the art, so the user reads what a tap does. Laid out wrap_content, it is at
 * least as wide as its word; a narrower fixed width draws the word smaller.
 */
public class LabelledImageButton extends AppCompatImageButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    private final float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

    public LabelledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    private String word() {
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a wrap_content or at_most width grows to fit the word. An exact width is left
        // alone, and onDraw shrinks the word instead.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && !word().isEmpty()) {
            // The size is set here because onDraw may have left a shrunk size on the shared paint.
            paint.setTextSize(textSize);
            // Adds a margin on each side, rounded up so the word is never clipped. For example, a
            // 40px word with a 4dp margin at density 2 (8px) gives ceil(40 + 16) = 56px.
            int width = (int) Math.ceil(paint.measureText(word()) + 2 * margin);
            // resolveSizeAndState still caps the width at an at_most limit, so the view can end up
            // narrower than the word.
            setMeasuredDimension(resolveSizeAndState(Math.max(getMeasuredWidth(), width), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String word = word();
        if (word.isEmpty()) {
            return;
        }
        // Reset on every draw, so the shrink below never builds up from one frame to the next.
        paint.setTextSize(textSize);
        // Only one margin is taken off here, so the word may use more width than onMeasure allowed
        // it.
        float room = getWidth() - margin;
        float wide = paint.measureText(word);
        if (wide > room) {
            // Shrinks the text in proportion. A 100px word in 80px of room is drawn at 80% of
            // 12sp.
            paint.setTextSize(textSize * room / wide);
        }
        float x = getWidth() / 2f;
        // Sets the baseline so the text is centred vertically. Ascent is negative, so if the
        // height is 48, ascent -22 and descent 6, then y = 24 + 8 = 32.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        // White letters on a dark band, readable over any placeholder colour.
        float half = paint.measureText(word) / 2f + margin / 2f;
        // An alpha of 0xB3 is about 70% opaque.
        paint.setColor(0xB3212121);
        // The band is half a margin wider than the word on each side. It runs a quarter margin
        // past the ascent and past the descent.
        canvas.drawRoundRect(x - half, y + paint.ascent() - margin / 4f, x + half, y + paint.descent() + margin / 4f, margin, margin, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(word, x, y, paint);
    }
}
