package com.weldatro.utils.customKeyboard.emoji;

/**
 * One emoji of the keyboard, held as its text.
 */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /**
     * The emoji of a single Unicode code point.
     */
    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars throws IllegalArgumentException for a value outside the Unicode range.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }

    @Override
    public boolean equals(Object o) {
        // Equal by text alone, so RecentEmojiStore.push finds an earlier copy of the same emoji.
        return o instanceof Emojicon && emoji.equals(((Emojicon) o).emoji);
    }

    @Override
    public int hashCode() {
        return emoji.hashCode();
    }
}
