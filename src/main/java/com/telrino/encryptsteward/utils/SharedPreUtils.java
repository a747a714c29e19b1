/*
 * A single shared instance reads and writes strings and booleans in one private preferences file.
 * The file is looked up again through the application context on every call.
 */
package com.telrino.encryptsteward.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file: the password, the start flags, album covers and the
 * original paths of hidden files.
 */
public class SharedPreUtils {
    private static final String NAME = "encrypt_steward";
    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    private SharedPreUtils() {
    }

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, so callers test for "" rather than null.
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory copy at once and writes the file in the background, so a
        // read right after already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
