/*
 * Each instance owns a default com.google.gson.Gson, so fields are mapped by reflection and null
 * ones are left out of the JSON.
 */
package com.tellerel.sdk2.utils.gson;

/**
 * The SDK's own name for Gson: hands on to com.google.gson.Gson.
 */
public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
