package com.weldatro.utils.data;

/** Keeps the flag and the third constructor argument. */
public class FlaggedText {

    public String text;
    public Boolean flag;

    /**
     * Only the third string and the flag are kept; text, searchIcon and deviceViewModel are
     * dropped.
     */
    public FlaggedText(String text, Boolean flag, String filterPredicate, String searchIcon, String deviceViewModel) {
        this.flag = flag;
        this.text = filterPredicate;
    }
}
