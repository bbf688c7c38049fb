package com.beldanix.basic.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Key-value storage in one SharedPreferences file. Strings, booleans, ints, longs and floats are
 * stored as themselves; any other object is stored as its Gson JSON and read back with the
 * default value's class.
 */
public class SPUtils {

    private static final String SP_NAME = "basic_core_sp";

    private static SPUtils sInstance;

    /** Looked up on each use, so the file always belongs to the running application. */
    private SharedPreferences sp() {
        return Utils.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private SPUtils() {
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    public void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        editor.apply();
    }

    /**
     * The default decides the type read; a missing key (or a null default) returns the default.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        if (defValue == null || !sp().contains(key)) {
            return defValue;
        }
        Object value;
        if (defValue instanceof String) {
            value = sp().getString(key, (String) defValue);
        } else if (defValue instanceof Boolean) {
            value = sp().getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp().getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp().getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp().getFloat(key, (Float) defValue);
        } else {
            value = new Gson().fromJson(sp().getString(key, null), defValue.getClass());
        }
        return (T) value;
    }
}
