/*
 * Gson fills the list from the "countries" JSON array; it stays null when that key is missing.
 */
package com.weldatro.utils.country.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The bundled country list file.
 */
public class CountryListResponse {

    @SerializedName("countries")
    @Expose
    private List<Country> countries;

    public List<Country> getCountries() {
        return countries;
    }
}
