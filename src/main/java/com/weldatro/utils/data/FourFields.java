/*
 * Four public strings; with no constructor, all start null until assigned.
 */
package com.weldatro.utils.data;

public class FourFields {
    public String first;
    public String second;
    public String third;
    public String fourth;
}
