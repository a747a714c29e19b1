/*
 * Plain holder filled through setters; every property but userApp has a getter and a setter.
 */
package com.telrino.encryptsteward.bean;

import android.graphics.drawable.Drawable;

/**
 * One installed application; userApp is false for system apps.
 */
public class AppInfo {
    private String name;
    private String version;
    private Drawable icon;
    /**
     * Package name, spelled packagename in both accessor names.
     */
    private String packagename;
    /**
     * Public field with no accessor, read and written directly; it is false until set.
     */
    public boolean userApp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
