// Stand-in for SoulPermission (com.qw.soul.permission, not served by any registry): checks the
// asked permissions against what the app holds and reports them granted or refused; asks for none.
package com.qw.soul.permission;

import android.app.Application;
import android.content.pm.PackageManager;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static final SoulPermission INSTANCE = new SoulPermission();
    private Application application;

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        INSTANCE.application = application;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        List<Permission> granted = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (String name : permissions.getPermissionNames()) {
            // Unlike SoulPermission, which asks the user for refused permissions before reporting
            // a denial, the current grant state alone decides here.
            boolean ok = application.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : refused).add(new Permission(name));
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(granted.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
