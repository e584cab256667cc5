/*
 * Holds one keyboard page's emoji as a single static array, built once when the class is first
 * initialised. The array's own length is its count, so entries can be appended or removed with no
 * other edit here.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: vehicles, travel and places.
 */
public class EmojiCars {

    /**
     * 60 entries in the order written, not sorted by code point: a run of 37 from 0x1f680 to
     * 0x1f6a4, a run of 17 from 0x1f3e0 to 0x1f3f0, then 6 below 0xFFFF. In UTF-16 those last six
     * take one char each and the rest take two (a surrogate pair), so entries differ in char
     * length. final fixes only the array reference; writing an element changes it for every
     * reader.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f680), Emojicon.fromCodePoint(0x1f681), Emojicon.fromCodePoint(0x1f682), Emojicon.fromCodePoint(0x1f683),
            Emojicon.fromCodePoint(0x1f684), Emojicon.fromCodePoint(0x1f685), Emojicon.fromCodePoint(0x1f686), Emojicon.fromCodePoint(0x1f687),
            Emojicon.fromCodePoint(0x1f688), Emojicon.fromCodePoint(0x1f689), Emojicon.fromCodePoint(0x1f68a), Emojicon.fromCodePoint(0x1f68b),
            Emojicon.fromCodePoint(0x1f68c), Emojicon.fromCodePoint(0x1f68d), Emojicon.fromCodePoint(0x1f68e), Emojicon.fromCodePoint(0x1f68f),
            Emojicon.fromCodePoint(0x1f690), Emojicon.fromCodePoint(0x1f691), Emojicon.fromCodePoint(0x1f692), Emojicon.fromCodePoint(0x1f693),
            Emojicon.fromCodePoint(0x1f694), Emojicon.fromCodePoint(0x1f695), Emojicon.fromCodePoint(0x1f696), Emojicon.fromCodePoint(0x1f697),
            Emojicon.fromCodePoint(0x1f698), Emojicon.fromCodePoint(0x1f699), Emojicon.fromCodePoint(0x1f69a), Emojicon.fromCodePoint(0x1f69b),
            Emojicon.fromCodePoint(0x1f69c), Emojicon.fromCodePoint(0x1f69d), Emojicon.fromCodePoint(0x1f69e), Emojicon.fromCodePoint(0x1f69f),
            Emojicon.fromCodePoint(0x1f6a0), Emojicon.fromCodePoint(0x1f6a1), Emojicon.fromCodePoint(0x1f6a2), Emojicon.fromCodePoint(0x1f6a3),
            Emojicon.fromCodePoint(0x1f6a4), Emojicon.fromCodePoint(0x1f3e0), Emojicon.fromCodePoint(0x1f3e1), Emojicon.fromCodePoint(0x1f3e2),
            Emojicon.fromCodePoint(0x1f3e3), Emojicon.fromCodePoint(0x1f3e4), Emojicon.fromCodePoint(0x1f3e5), Emojicon.fromCodePoint(0x1f3e6),
            Emojicon.fromCodePoint(0x1f3e7), Emojicon.fromCodePoint(0x1f3e8), Emojicon.fromCodePoint(0x1f3e9), Emojicon.fromCodePoint(0x1f3ea),
            Emojicon.fromCodePoint(0x1f3eb), Emojicon.fromCodePoint(0x1f3ec), Emojicon.fromCodePoint(0x1f3ed), Emojicon.fromCodePoint(0x1f3ee),
            Emojicon.fromCodePoint(0x1f3ef), Emojicon.fromCodePoint(0x1f3f0), Emojicon.fromCodePoint(0x2708), Emojicon.fromCodePoint(0x26f5),
            Emojicon.fromCodePoint(0x26fd), Emojicon.fromCodePoint(0x26ea), Emojicon.fromCodePoint(0x26f2), Emojicon.fromCodePoint(0x26fa)
    };
}
