/* Stand-in for the Firebase Realtime Database client (its SDK is not served): reads a node once
 * over the database REST form, GET <firebase.database.url>/<path>.json. */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(path) : null);
    }

    /**
     * Gives the parsed org.json value, such as JSONObject, JSONArray or JSONObject.NULL, while
     * Firebase gives a Map, a List, a Long or null.
     */
    public Object getValue() {
        return value;
    }
}
