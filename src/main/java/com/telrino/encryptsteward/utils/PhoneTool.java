/*
 * Two device helpers: one tints an activity's status bar from a color resource, and the other
 * turns each package the package manager reports into an AppInfo. Each AppInfo holds the package's
 * label, version name, icon, package name and a user-app flag.
 */
package com.telrino.encryptsteward.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.telrino.encryptsteward.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class PhoneTool {

    public static void setStatusBarColor(Activity activity, int colorId) {
        // colorId is a color resource id. ContextCompat resolves it to a color value before it is
        // set on the window.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * Every installed package; userApp is false for those the system image brings.
     */
    public static List<AppInfo> getPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> appInfos = new ArrayList<>();
        // Flags 0 asks for no extra package details; the label and icon are loaded from each
        // package's ApplicationInfo through the same PackageManager.
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            AppInfo appInfo = new AppInfo();
            appInfo.setName(packageInfo.applicationInfo.loadLabel(pm).toString());
            appInfo.setVersion(packageInfo.versionName);
            appInfo.setIcon(packageInfo.applicationInfo.loadIcon(pm));
            appInfo.setPackagename(packageInfo.packageName);
            // Masking with FLAG_SYSTEM leaves zero only when that bit is clear, so a system-image
            // package gets false.
            appInfo.userApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            appInfos.add(appInfo);
        }
        return appInfos;
    }
}
