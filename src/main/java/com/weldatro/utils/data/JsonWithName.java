/*
 * Pairs a name with a JSONObject; with no constructor, both start null.
 */
package com.weldatro.utils.data;

import org.json.JSONObject;

public class JsonWithName {
    public String name;
    public JSONObject json;
}
