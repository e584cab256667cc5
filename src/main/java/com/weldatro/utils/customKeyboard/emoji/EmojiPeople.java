/*
 * Holds one keyboard page's emoji as a single static array, built once when the class is first
 * initialised and shared by every reader afterwards. Entries stay in the order written, in runs
 * grouped by code-point block rather than one sorted sequence. The array's own length is the entry
 * count, so adding or removing a fromCodePoint call is the only edit needed in this file. Only the
 * reference is final, so storing into an element changes it for all users.
 */
package com.weldatro.utils.customKeyboard.emoji;

/**
 * Emoji keyboard page: faces, hands and people.
 */
public class EmojiPeople {

    /**
     * 130 entries: 0x1f600 to 0x1f64f (80), 0x1f910 to 0x1f917 (8), 0x1f920 to 0x1f927 (8),
     * 0x1f446 to 0x1f450 (11), then 0x270a, 0x270b, 0x270c and 0x261d (4), and 0x1f466 to 0x1f478
     * (19); the last row holds only two. Run sizes are end minus start plus one, e.g. 0x64f −
     * 0x600 + 1 = 80. The four entries below 0xFFFF are one UTF-16 char each and the other 126 are
     * surrogate pairs of two chars, so char counts differ per entry.
     */
    public static final Emojicon[] emojis = new Emojicon[]{
            Emojicon.fromCodePoint(0x1f600), Emojicon.fromCodePoint(0x1f601), Emojicon.fromCodePoint(0x1f602), Emojicon.fromCodePoint(0x1f603),
            Emojicon.fromCodePoint(0x1f604), Emojicon.fromCodePoint(0x1f605), Emojicon.fromCodePoint(0x1f606), Emojicon.fromCodePoint(0x1f607),
            Emojicon.fromCodePoint(0x1f608), Emojicon.fromCodePoint(0x1f609), Emojicon.fromCodePoint(0x1f60a), Emojicon.fromCodePoint(0x1f60b),
            Emojicon.fromCodePoint(0x1f60c), Emojicon.fromCodePoint(0x1f60d), Emojicon.fromCodePoint(0x1f60e), Emojicon.fromCodePoint(0x1f60f),
            Emojicon.fromCodePoint(0x1f610), Emojicon.fromCodePoint(0x1f611), Emojicon.fromCodePoint(0x1f612), Emojicon.fromCodePoint(0x1f613),
            Emojicon.fromCodePoint(0x1f614), Emojicon.fromCodePoint(0x1f615), Emojicon.fromCodePoint(0x1f616), Emojicon.fromCodePoint(0x1f617),
            Emojicon.fromCodePoint(0x1f618), Emojicon.fromCodePoint(0x1f619), Emojicon.fromCodePoint(0x1f61a), Emojicon.fromCodePoint(0x1f61b),
            Emojicon.fromCodePoint(0x1f61c), Emojicon.fromCodePoint(0x1f61d), Emojicon.fromCodePoint(0x1f61e), Emojicon.fromCodePoint(0x1f61f),
            Emojicon.fromCodePoint(0x1f620), Emojicon.fromCodePoint(0x1f621), Emojicon.fromCodePoint(0x1f622), Emojicon.fromCodePoint(0x1f623),
            Emojicon.fromCodePoint(0x1f624), Emojicon.fromCodePoint(0x1f625), Emojicon.fromCodePoint(0x1f626), Emojicon.fromCodePoint(0x1f627),
            Emojicon.fromCodePoint(0x1f628), Emojicon.fromCodePoint(0x1f629), Emojicon.fromCodePoint(0x1f62a), Emojicon.fromCodePoint(0x1f62b),
            Emojicon.fromCodePoint(0x1f62c), Emojicon.fromCodePoint(0x1f62d), Emojicon.fromCodePoint(0x1f62e), Emojicon.fromCodePoint(0x1f62f),
            Emojicon.fromCodePoint(0x1f630), Emojicon.fromCodePoint(0x1f631), Emojicon.fromCodePoint(0x1f632), Emojicon.fromCodePoint(0x1f633),
            Emojicon.fromCodePoint(0x1f634), Emojicon.fromCodePoint(0x1f635), Emojicon.fromCodePoint(0x1f636), Emojicon.fromCodePoint(0x1f637),
            Emojicon.fromCodePoint(0x1f638), Emojicon.fromCodePoint(0x1f639), Emojicon.fromCodePoint(0x1f63a), Emojicon.fromCodePoint(0x1f63b),
            Emojicon.fromCodePoint(0x1f63c), Emojicon.fromCodePoint(0x1f63d), Emojicon.fromCodePoint(0x1f63e), Emojicon.fromCodePoint(0x1f63f),
            Emojicon.fromCodePoint(0x1f640), Emojicon.fromCodePoint(0x1f641), Emojicon.fromCodePoint(0x1f642), Emojicon.fromCodePoint(0x1f643),
            Emojicon.fromCodePoint(0x1f644), Emojicon.fromCodePoint(0x1f645), Emojicon.fromCodePoint(0x1f646), Emojicon.fromCodePoint(0x1f647),
            Emojicon.fromCodePoint(0x1f648), Emojicon.fromCodePoint(0x1f649), Emojicon.fromCodePoint(0x1f64a), Emojicon.fromCodePoint(0x1f64b),
            Emojicon.fromCodePoint(0x1f64c), Emojicon.fromCodePoint(0x1f64d), Emojicon.fromCodePoint(0x1f64e), Emojicon.fromCodePoint(0x1f64f),
            Emojicon.fromCodePoint(0x1f910), Emojicon.fromCodePoint(0x1f911), Emojicon.fromCodePoint(0x1f912), Emojicon.fromCodePoint(0x1f913),
            Emojicon.fromCodePoint(0x1f914), Emojicon.fromCodePoint(0x1f915), Emojicon.fromCodePoint(0x1f916), Emojicon.fromCodePoint(0x1f917),
            Emojicon.fromCodePoint(0x1f920), Emojicon.fromCodePoint(0x1f921), Emojicon.fromCodePoint(0x1f922), Emojicon.fromCodePoint(0x1f923),
            Emojicon.fromCodePoint(0x1f924), Emojicon.fromCodePoint(0x1f925), Emojicon.fromCodePoint(0x1f926), Emojicon.fromCodePoint(0x1f927),
            Emojicon.fromCodePoint(0x1f446), Emojicon.fromCodePoint(0x1f447), Emojicon.fromCodePoint(0x1f448), Emojicon.fromCodePoint(0x1f449),
            Emojicon.fromCodePoint(0x1f44a), Emojicon.fromCodePoint(0x1f44b), Emojicon.fromCodePoint(0x1f44c), Emojicon.fromCodePoint(0x1f44d),
            Emojicon.fromCodePoint(0x1f44e), Emojicon.fromCodePoint(0x1f44f), Emojicon.fromCodePoint(0x1f450), Emojicon.fromCodePoint(0x270a),
            Emojicon.fromCodePoint(0x270b), Emojicon.fromCodePoint(0x270c), Emojicon.fromCodePoint(0x261d), Emojicon.fromCodePoint(0x1f466),
            Emojicon.fromCodePoint(0x1f467), Emojicon.fromCodePoint(0x1f468), Emojicon.fromCodePoint(0x1f469), Emojicon.fromCodePoint(0x1f46a),
            Emojicon.fromCodePoint(0x1f46b), Emojicon.fromCodePoint(0x1f46c), Emojicon.fromCodePoint(0x1f46d), Emojicon.fromCodePoint(0x1f46e),
            Emojicon.fromCodePoint(0x1f46f), Emojicon.fromCodePoint(0x1f470), Emojicon.fromCodePoint(0x1f471), Emojicon.fromCodePoint(0x1f472),
            Emojicon.fromCodePoint(0x1f473), Emojicon.fromCodePoint(0x1f474), Emojicon.fromCodePoint(0x1f475), Emojicon.fromCodePoint(0x1f476),
            Emojicon.fromCodePoint(0x1f477), Emojicon.fromCodePoint(0x1f478)
    };
}
