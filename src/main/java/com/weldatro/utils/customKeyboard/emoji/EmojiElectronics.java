/*
 * Holds one keyboard page's emoji in a single static array, built on first use of the class.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: devices and other objects.
 */
public class EmojiElectronics {

    /**
     * 31 entries in the order written, not sorted: 6 below 0xFFFF take one UTF-16 char each and 25
     * above it take a surrogate pair each. Adding one only means appending a fromCodePoint call;
     * final guards the reference, not the elements.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x231a), Emojicon.fromCodePoint(0x231b), Emojicon.fromCodePoint(0x23f0), Emojicon.fromCodePoint(0x23f3),
            Emojicon.fromCodePoint(0x260e), Emojicon.fromCodePoint(0x2328), Emojicon.fromCodePoint(0x1f4a1), Emojicon.fromCodePoint(0x1f50b),
            Emojicon.fromCodePoint(0x1f50c), Emojicon.fromCodePoint(0x1f526), Emojicon.fromCodePoint(0x1f4bb), Emojicon.fromCodePoint(0x1f4bc),
            Emojicon.fromCodePoint(0x1f4bd), Emojicon.fromCodePoint(0x1f4be), Emojicon.fromCodePoint(0x1f4bf), Emojicon.fromCodePoint(0x1f4c0),
            Emojicon.fromCodePoint(0x1f4de), Emojicon.fromCodePoint(0x1f4df), Emojicon.fromCodePoint(0x1f4e0), Emojicon.fromCodePoint(0x1f4f1),
            Emojicon.fromCodePoint(0x1f4f2), Emojicon.fromCodePoint(0x1f4f3), Emojicon.fromCodePoint(0x1f4f4), Emojicon.fromCodePoint(0x1f4f5),
            Emojicon.fromCodePoint(0x1f4f6), Emojicon.fromCodePoint(0x1f4f7), Emojicon.fromCodePoint(0x1f4f8), Emojicon.fromCodePoint(0x1f4f9),
            Emojicon.fromCodePoint(0x1f4fa), Emojicon.fromCodePoint(0x1f4fb), Emojicon.fromCodePoint(0x1f4fc)
    };
}
