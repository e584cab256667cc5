/*
 * Holds one keyboard page's emoji as a single static array, built once when the class is first
 * initialised and then shared by every reader. The array's length is its entry count, so appending
 * or removing a fromCodePoint call needs no other change here. Elements stay in the order written.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: food and drink.
 */
public class EmojiFood {

    /**
     * 75 entries: the unbroken run 0x1f345 to 0x1f37f (59 code points, 0x37f − 0x345 + 1), then
     * 0x1f950 to 0x1f95e (15), then a single 0x2615 at the end. All but that last one lie above
     * 0xFFFF and take two UTF-16 chars (a surrogate pair); 0x2615 takes one, so code that counts
     * chars sees 1 for it and 2 for the others. final fixes only the array reference: storing into
     * an element changes it for every user of the class.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f345), Emojicon.fromCodePoint(0x1f346), Emojicon.fromCodePoint(0x1f347), Emojicon.fromCodePoint(0x1f348),
            Emojicon.fromCodePoint(0x1f349), Emojicon.fromCodePoint(0x1f34a), Emojicon.fromCodePoint(0x1f34b), Emojicon.fromCodePoint(0x1f34c),
            Emojicon.fromCodePoint(0x1f34d), Emojicon.fromCodePoint(0x1f34e), Emojicon.fromCodePoint(0x1f34f), Emojicon.fromCodePoint(0x1f350),
            Emojicon.fromCodePoint(0x1f351), Emojicon.fromCodePoint(0x1f352), Emojicon.fromCodePoint(0x1f353), Emojicon.fromCodePoint(0x1f354),
            Emojicon.fromCodePoint(0x1f355), Emojicon.fromCodePoint(0x1f356), Emojicon.fromCodePoint(0x1f357), Emojicon.fromCodePoint(0x1f358),
            Emojicon.fromCodePoint(0x1f359), Emojicon.fromCodePoint(0x1f35a), Emojicon.fromCodePoint(0x1f35b), Emojicon.fromCodePoint(0x1f35c),
            Emojicon.fromCodePoint(0x1f35d), Emojicon.fromCodePoint(0x1f35e), Emojicon.fromCodePoint(0x1f35f), Emojicon.fromCodePoint(0x1f360),
            Emojicon.fromCodePoint(0x1f361), Emojicon.fromCodePoint(0x1f362), Emojicon.fromCodePoint(0x1f363), Emojicon.fromCodePoint(0x1f364),
            Emojicon.fromCodePoint(0x1f365), Emojicon.fromCodePoint(0x1f366), Emojicon.fromCodePoint(0x1f367), Emojicon.fromCodePoint(0x1f368),
            Emojicon.fromCodePoint(0x1f369), Emojicon.fromCodePoint(0x1f36a), Emojicon.fromCodePoint(0x1f36b), Emojicon.fromCodePoint(0x1f36c),
            Emojicon.fromCodePoint(0x1f36d), Emojicon.fromCodePoint(0x1f36e), Emojicon.fromCodePoint(0x1f36f), Emojicon.fromCodePoint(0x1f370),
            Emojicon.fromCodePoint(0x1f371), Emojicon.fromCodePoint(0x1f372), Emojicon.fromCodePoint(0x1f373), Emojicon.fromCodePoint(0x1f374),
            Emojicon.fromCodePoint(0x1f375), Emojicon.fromCodePoint(0x1f376), Emojicon.fromCodePoint(0x1f377), Emojicon.fromCodePoint(0x1f378),
            Emojicon.fromCodePoint(0x1f379), Emojicon.fromCodePoint(0x1f37a), Emojicon.fromCodePoint(0x1f37b), Emojicon.fromCodePoint(0x1f37c),
            Emojicon.fromCodePoint(0x1f37d), Emojicon.fromCodePoint(0x1f37e), Emojicon.fromCodePoint(0x1f37f), Emojicon.fromCodePoint(0x1f950),
            Emojicon.fromCodePoint(0x1f951), Emojicon.fromCodePoint(0x1f952), Emojicon.fromCodePoint(0x1f953), Emojicon.fromCodePoint(0x1f954),
            Emojicon.fromCodePoint(0x1f955), Emojicon.fromCodePoint(0x1f956), Emojicon.fromCodePoint(0x1f957), Emojicon.fromCodePoint(0x1f958),
            Emojicon.fromCodePoint(0x1f959), Emojicon.fromCodePoint(0x1f95a), Emojicon.fromCodePoint(0x1f95b), Emojicon.fromCodePoint(0x1f95c),
            Emojicon.fromCodePoint(0x1f95d), Emojicon.fromCodePoint(0x1f95e), Emojicon.fromCodePoint(0x2615)
    };
}
