/*
 * Gson model for a box given by its northeast and southwest LatLng2 corners, with no accessors.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLngBounds
{

    @SerializedName("northeast")
    @Expose
    private LatLng2 northeast;
    @SerializedName("southwest")
    @Expose
    private LatLng2 southwest;
}
