/*
 * Holds a set of display strings and a count as a Realm record that is written only through its
 * setters, with every string starting as an empty string.
 */
package com.weldatro.Realm;

import io.realm.RealmObject;

public class DisplayItem extends RealmObject {

    private String value;
    private String title;
    private String note;
    private int count;
    private String extra;
    private String footer;
    private String subtitle;

    /**
     * count is never assigned here and stays 0 as a primitive. A setter may still store null into
     * any string afterwards.
     */
    public DisplayItem() {
        title = "";
        subtitle = "";
        note = "";
        value = "";
        extra = "";
        footer = "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String title) {
        // The parameter is named title but is stored in value; setTitle is the only method that
        // writes title.
        this.value = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
