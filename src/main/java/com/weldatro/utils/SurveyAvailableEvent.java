/*
 * Event carrying either an int or a boolean; each constructor sets one, leaving the other at its
 * default of 0 or false.
 */
package com.weldatro.utils;

public class SurveyAvailableEvent {
    int    intValue;
    boolean flag;

    public SurveyAvailableEvent(int intValue) {
        this.intValue = intValue;
    }
    public SurveyAvailableEvent(boolean flag) {
        this.flag = flag;
    }
    public int getIntValue() {
        return intValue;
    }
    public boolean getFlag() {
        return flag;
    }
}
