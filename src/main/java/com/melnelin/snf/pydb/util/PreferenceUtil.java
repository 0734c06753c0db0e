/*
 * Reads and writes app settings in one private SharedPreferences file reached through the App
 * instance. put picks the typed setter from the value's runtime class, and each getter reads back
 * one type with a fallback.
 */
package com.melnelin.snf.pydb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnelin.snf.pydb.application.App;

/**
 * Key-value settings of the app, all in one SharedPreferences file.
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "period_tracker_prefs";

    private static SharedPreferences getPreferences() {
        // The file is looked up on every call, so App.getInstance must already return the running
        // application.
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer or Long under its own type.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply updates memory at once and writes to disk in the background; a value of any other
        // type, or null, changes nothing but is still applied.
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }
}
