/*
 * A plain AppCompatEditText for the emoji keyboard to type into. Its three constructors pass
 * straight to the superclass, so it works from code or from layout XML.
 */
package com.weldatro.utils.customKeyboard.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field the emoji keyboard types into.
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
