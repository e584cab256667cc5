/*
 * Gson model of one GIF entry of a GIPHY list reply. Each GIF carries its id and a nested Images
 * object, from which the URL of the original rendition is read.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One GIF of a GIPHY list reply: its id and its image renditions.
 */
public class ResponseItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("images")
    @Expose
    private Images images;

    public String getId() {
        return id;
    }

    public Images getImages() {
        return images;
    }

    public static class Images {

        /**
         * The JSON key "original" is bound to the field gif, so getGif returns the original
         * rendition.
         */
        @SerializedName("original")
        @Expose
        private Rendition gif;

        public Rendition getGif() {
            return gif;
        }
    }

    public static class Rendition {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
