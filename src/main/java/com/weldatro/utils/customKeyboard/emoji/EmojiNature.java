/*
 * Holds one keyboard page's emoji as a single static array, initialised once on first use of the
 * class and then shared. Entries keep the order written, grouped in runs rather than sorted by
 * code point. Because the array's own length is the count, entries can be appended or dropped with
 * no other edit in this file. Only the reference is final, so a write to an element reaches every
 * reader.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: animals, plants and weather.
 */
public class EmojiNature {

    /**
     * 100 entries in 25 rows of four: 0x1f400 to 0x1f43f (64), 0x1f980 to 0x1f984 (5), 0x1f330 to
     * 0x1f344 without 0x1f336 (20), then 0x2600, 0x2601, 0x26c5, 0x2744 and 0x26a1 (5), and
     * finally 0x1f308, 0x1f30a, 0x1f319, 0x1f31f, 0x1f525 and 0x1f4a7 (6). Run sizes are end minus
     * start plus one, e.g. 0x43f − 0x400 + 1 = 64. The five below 0xFFFF take one UTF-16 char
     * each; the other 95 take a surrogate pair of two, e.g. 0x1f400 becomes two chars and 0x2600
     * one.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f400), Emojicon.fromCodePoint(0x1f401), Emojicon.fromCodePoint(0x1f402), Emojicon.fromCodePoint(0x1f403),
            Emojicon.fromCodePoint(0x1f404), Emojicon.fromCodePoint(0x1f405), Emojicon.fromCodePoint(0x1f406), Emojicon.fromCodePoint(0x1f407),
            Emojicon.fromCodePoint(0x1f408), Emojicon.fromCodePoint(0x1f409), Emojicon.fromCodePoint(0x1f40a), Emojicon.fromCodePoint(0x1f40b),
            Emojicon.fromCodePoint(0x1f40c), Emojicon.fromCodePoint(0x1f40d), Emojicon.fromCodePoint(0x1f40e), Emojicon.fromCodePoint(0x1f40f),
            Emojicon.fromCodePoint(0x1f410), Emojicon.fromCodePoint(0x1f411), Emojicon.fromCodePoint(0x1f412), Emojicon.fromCodePoint(0x1f413),
            Emojicon.fromCodePoint(0x1f414), Emojicon.fromCodePoint(0x1f415), Emojicon.fromCodePoint(0x1f416), Emojicon.fromCodePoint(0x1f417),
            Emojicon.fromCodePoint(0x1f418), Emojicon.fromCodePoint(0x1f419), Emojicon.fromCodePoint(0x1f41a), Emojicon.fromCodePoint(0x1f41b),
            Emojicon.fromCodePoint(0x1f41c), Emojicon.fromCodePoint(0x1f41d), Emojicon.fromCodePoint(0x1f41e), Emojicon.fromCodePoint(0x1f41f),
            Emojicon.fromCodePoint(0x1f420), Emojicon.fromCodePoint(0x1f421), Emojicon.fromCodePoint(0x1f422), Emojicon.fromCodePoint(0x1f423),
            Emojicon.fromCodePoint(0x1f424), Emojicon.fromCodePoint(0x1f425), Emojicon.fromCodePoint(0x1f426), Emojicon.fromCodePoint(0x1f427),
            Emojicon.fromCodePoint(0x1f428), Emojicon.fromCodePoint(0x1f429), Emojicon.fromCodePoint(0x1f42a), Emojicon.fromCodePoint(0x1f42b),
            Emojicon.fromCodePoint(0x1f42c), Emojicon.fromCodePoint(0x1f42d), Emojicon.fromCodePoint(0x1f42e), Emojicon.fromCodePoint(0x1f42f),
            Emojicon.fromCodePoint(0x1f430), Emojicon.fromCodePoint(0x1f431), Emojicon.fromCodePoint(0x1f432), Emojicon.fromCodePoint(0x1f433),
            Emojicon.fromCodePoint(0x1f434), Emojicon.fromCodePoint(0x1f435), Emojicon.fromCodePoint(0x1f436), Emojicon.fromCodePoint(0x1f437),
            Emojicon.fromCodePoint(0x1f438), Emojicon.fromCodePoint(0x1f439), Emojicon.fromCodePoint(0x1f43a), Emojicon.fromCodePoint(0x1f43b),
            Emojicon.fromCodePoint(0x1f43c), Emojicon.fromCodePoint(0x1f43d), Emojicon.fromCodePoint(0x1f43e), Emojicon.fromCodePoint(0x1f43f),
            Emojicon.fromCodePoint(0x1f980), Emojicon.fromCodePoint(0x1f981), Emojicon.fromCodePoint(0x1f982), Emojicon.fromCodePoint(0x1f983),
            Emojicon.fromCodePoint(0x1f984), Emojicon.fromCodePoint(0x1f330), Emojicon.fromCodePoint(0x1f331), Emojicon.fromCodePoint(0x1f332),
            Emojicon.fromCodePoint(0x1f333), Emojicon.fromCodePoint(0x1f334), Emojicon.fromCodePoint(0x1f335), Emojicon.fromCodePoint(0x1f337),
            Emojicon.fromCodePoint(0x1f338), Emojicon.fromCodePoint(0x1f339), Emojicon.fromCodePoint(0x1f33a), Emojicon.fromCodePoint(0x1f33b),
            Emojicon.fromCodePoint(0x1f33c), Emojicon.fromCodePoint(0x1f33d), Emojicon.fromCodePoint(0x1f33e), Emojicon.fromCodePoint(0x1f33f),
            Emojicon.fromCodePoint(0x1f340), Emojicon.fromCodePoint(0x1f341), Emojicon.fromCodePoint(0x1f342), Emojicon.fromCodePoint(0x1f343),
            Emojicon.fromCodePoint(0x1f344), Emojicon.fromCodePoint(0x2600), Emojicon.fromCodePoint(0x2601), Emojicon.fromCodePoint(0x26c5),
            Emojicon.fromCodePoint(0x2744), Emojicon.fromCodePoint(0x26a1), Emojicon.fromCodePoint(0x1f308), Emojicon.fromCodePoint(0x1f30a),
            Emojicon.fromCodePoint(0x1f319), Emojicon.fromCodePoint(0x1f31f), Emojicon.fromCodePoint(0x1f525), Emojicon.fromCodePoint(0x1f4a7)
    };
}
