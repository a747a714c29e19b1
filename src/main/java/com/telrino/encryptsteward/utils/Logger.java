/*
 * Sends debug-level messages to logcat under one fixed tag.
 */
package com.telrino.encryptsteward.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "EncryptSteward";

    public static void showLogcat(String msg) {
        Log.d(TAG, msg);
    }
}
