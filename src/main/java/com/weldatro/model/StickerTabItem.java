package com.weldatro.model;

/**
 * Keyboard tab of a sticker pack: the pack id and the tab's position.
 */
public class StickerTabItem {

    private int id;
    /**
     * Both fields stay 0 until their setters are called.
     */
    private int position;

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
