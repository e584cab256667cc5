/*
 * Pairs a string name with a nullable Integer count.
 */
package com.weldatro.utils.data;

public class NamedCount {
    public String name;
    public Integer count;

    public NamedCount(String name, Integer count) {
        this.name = name;
        this.count = count;
    }
}
