/*
 * Two strings: first comes from the mime argument, second from the custom argument.
 */
package com.weldatro.utils.data;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String mime, String custom) {
        this.first = mime;
        this.second = custom;
    }
}
