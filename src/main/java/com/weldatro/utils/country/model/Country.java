package com.weldatro.utils.country.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the bundled country list: name, ISO code, dialling code and the allowed phone
 * number lengths. firstLetter is set while grouping the list by initial.
 */
public class Country {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("dial_code")
    @Expose
    private String dialCode;
    /**
     * The lengths are strings, so they must be parsed before they can be compared with a number's
     * digit count.
     */
    @SerializedName("phone_lengths")
    @Expose
    private List<String> phoneLengths;

    /**
     * Not annotated. It is filled by setFirstLetter after parsing.
     */
    private String firstLetter;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public List<String> getPhoneLengths() {
        return phoneLengths;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
