/*
 * Gson model for a version-check reply: seven JSON keys map to private fields, and getters expose
 * five of them, leaving build and environment without accessors.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionInfo
{

    @SerializedName("version")
    @Expose
    private String version;

    /**
     * Boxed Integer, so it is null when the JSON omits force_update, and unboxing it directly
     * would then throw.
     */
    @SerializedName("force_update")
    @Expose
    private Integer forceUpdate;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("build")
    @Expose
    private String build;

    @SerializedName("environment")
    @Expose
    private Integer environment;

    @SerializedName("app_link")
    @Expose
    private String appLink;

    public String getAppLink()
    {
        return appLink;
    }

    public Integer getForceUpdate()
    {
        return forceUpdate;
    }

    public String getMessage()
    {
        return message;
    }

    public String getTitle()
    {
        return title;
    }

    public String getVersion()
    {
        return version;
    }
}
