/*
 * Two strings: first comes from the title argument, second from the label argument.
 */
package com.weldatro.utils.data;

public class LabelPair {
    public String first;
    public String second;

    public LabelPair(String title, String label) {
        this.first = title;
        this.second = label;
    }
}
