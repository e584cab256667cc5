/*
 * Carries loaded BabblerProfile items and a position as public fields, both set by the single
 * constructor.
 */
package com.weldatro.utils;

import app.viewmodel.BabblerProfile;

import java.util.ArrayList;

public class BabblersLoadedEvent {
    public ArrayList<BabblerProfile> items;
    public int position;

    public BabblersLoadedEvent(ArrayList<BabblerProfile> items, int position) {
        this.items = items;
        this.position = position;
    }
}
