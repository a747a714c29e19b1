package com.telrino.encryptsteward.utils;

import android.app.Application;
import android.content.Context;

import com.qw.soul.permission.SoulPermission;

/**
 * The application; keeps its context for the helpers that have none at hand.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SoulPermission.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
