package com.beldanix.cloud.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Shared Gson instance for turning objects into JSON and back.
 */
public class GsonConverter {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
