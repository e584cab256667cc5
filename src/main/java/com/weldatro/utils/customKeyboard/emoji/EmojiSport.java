/*
 * Holds the fixed list of 38 emojis for one page of the emoji keyboard, each made from a single
 * Unicode code point when the class loads. An EmojiGridView built from this array shows the emojis
 * in array order.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: sports, games and leisure.
 */
public class EmojiSport {

    /**
     * The order here is the grid order, left to right and row by row. Character.toChars turns a
     * code point above 0xFFFF into a surrogate pair, so 0x1f3c0 gives a String of length 2 while
     * 0x26bd gives length 1.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x26bd), Emojicon.fromCodePoint(0x26be), Emojicon.fromCodePoint(0x1f3c0), Emojicon.fromCodePoint(0x1f3c8),
            Emojicon.fromCodePoint(0x1f3be), Emojicon.fromCodePoint(0x1f3b1), Emojicon.fromCodePoint(0x1f3c9), Emojicon.fromCodePoint(0x1f3b3),
            Emojicon.fromCodePoint(0x26f3), Emojicon.fromCodePoint(0x1f3f8), Emojicon.fromCodePoint(0x1f3d3), Emojicon.fromCodePoint(0x1f3d2),
            Emojicon.fromCodePoint(0x1f3d1), Emojicon.fromCodePoint(0x1f3cf), Emojicon.fromCodePoint(0x1f3bf), Emojicon.fromCodePoint(0x1f3c2),
            Emojicon.fromCodePoint(0x1f3c4), Emojicon.fromCodePoint(0x1f3ca), Emojicon.fromCodePoint(0x1f3c7), Emojicon.fromCodePoint(0x1f6b4),
            Emojicon.fromCodePoint(0x1f6b5), Emojicon.fromCodePoint(0x1f3c6), Emojicon.fromCodePoint(0x1f3c5), Emojicon.fromCodePoint(0x1f3af),
            Emojicon.fromCodePoint(0x1f3ae), Emojicon.fromCodePoint(0x1f3b2), Emojicon.fromCodePoint(0x1f3ad), Emojicon.fromCodePoint(0x1f3a8),
            Emojicon.fromCodePoint(0x1f3ac), Emojicon.fromCodePoint(0x1f3a4), Emojicon.fromCodePoint(0x1f3a7), Emojicon.fromCodePoint(0x1f3bc),
            Emojicon.fromCodePoint(0x1f3b9), Emojicon.fromCodePoint(0x1f941), Emojicon.fromCodePoint(0x1f3b7), Emojicon.fromCodePoint(0x1f3ba),
            Emojicon.fromCodePoint(0x1f3b8), Emojicon.fromCodePoint(0x1f3bb)
    };
}
