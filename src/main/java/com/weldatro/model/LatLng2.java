/*
 * Gson model for a lat/lng pair; both values are boxed Doubles, so either getter returns null when
 * its key is absent.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLng2
{

    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;

    public Double getLat()
    {
        return lat;
    }

    public Double getLng()
    {
        return lng;
    }
}
