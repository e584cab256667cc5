/*
 * Pairs an Integer value with an int count; the first constructor argument is value, the second is
 * count.
 */
package com.weldatro.utils.data;

public class CountedValue {
    public int count;
    public Integer value;

    public CountedValue(Integer deviceId, int deviceName) {
        this.value = deviceId;
        this.count = deviceName;
    }
}
