/*
 * Holds the fixed list of 51 emojis for another keyboard page, each made from a single Unicode
 * code point when the class loads. An EmojiGridView given this array shows them in array order,
 * row by row.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: hearts, signs and symbols.
 */
public class EmojiSymbols {

    /**
     * Code points below 0x10000 become one-char Strings and the rest become two-char surrogate
     * pairs, so 0x2764 gives length 1 and 0x1f493 gives length 2. The array is public, so its
     * slots can be replaced. EmojiGridView copies the entries into its own list when it is built,
     * so a change made after that does not reach a page that already exists.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x2764), Emojicon.fromCodePoint(0x1f493), Emojicon.fromCodePoint(0x1f494), Emojicon.fromCodePoint(0x1f495),
            Emojicon.fromCodePoint(0x1f496), Emojicon.fromCodePoint(0x1f497), Emojicon.fromCodePoint(0x1f498), Emojicon.fromCodePoint(0x1f499),
            Emojicon.fromCodePoint(0x1f49a), Emojicon.fromCodePoint(0x1f49b), Emojicon.fromCodePoint(0x1f49c), Emojicon.fromCodePoint(0x1f49d),
            Emojicon.fromCodePoint(0x1f49e), Emojicon.fromCodePoint(0x1f49f), Emojicon.fromCodePoint(0x2648), Emojicon.fromCodePoint(0x2649),
            Emojicon.fromCodePoint(0x264a), Emojicon.fromCodePoint(0x264b), Emojicon.fromCodePoint(0x264c), Emojicon.fromCodePoint(0x264d),
            Emojicon.fromCodePoint(0x264e), Emojicon.fromCodePoint(0x264f), Emojicon.fromCodePoint(0x2650), Emojicon.fromCodePoint(0x2651),
            Emojicon.fromCodePoint(0x2652), Emojicon.fromCodePoint(0x2653), Emojicon.fromCodePoint(0x2705), Emojicon.fromCodePoint(0x2714),
            Emojicon.fromCodePoint(0x2716), Emojicon.fromCodePoint(0x274c), Emojicon.fromCodePoint(0x274e), Emojicon.fromCodePoint(0x2753),
            Emojicon.fromCodePoint(0x2754), Emojicon.fromCodePoint(0x2755), Emojicon.fromCodePoint(0x2757), Emojicon.fromCodePoint(0x1f4af),
            Emojicon.fromCodePoint(0x1f500), Emojicon.fromCodePoint(0x1f501), Emojicon.fromCodePoint(0x1f502), Emojicon.fromCodePoint(0x1f503),
            Emojicon.fromCodePoint(0x1f504), Emojicon.fromCodePoint(0x1f505), Emojicon.fromCodePoint(0x1f506), Emojicon.fromCodePoint(0x1f507),
            Emojicon.fromCodePoint(0x1f519), Emojicon.fromCodePoint(0x1f51a), Emojicon.fromCodePoint(0x1f51b), Emojicon.fromCodePoint(0x1f51c),
            Emojicon.fromCodePoint(0x1f51d), Emojicon.fromCodePoint(0x1f534), Emojicon.fromCodePoint(0x1f535)
    };
}
