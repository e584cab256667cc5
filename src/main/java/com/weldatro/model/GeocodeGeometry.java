/*
 * Gson model for a geometry object with a location point and a viewport box; only the location has
 * a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeocodeGeometry
{

    @SerializedName("location")
    @Expose
    private LatLng2 location;
    @SerializedName("viewport")
    @Expose
    private LatLngBounds viewport;

    public LatLng2 getLocation()
    {
        return location;
    }
}
