// Stand-in for SoulPermission's Permission bean (not served by any registry): one permission.
package com.qw.soul.permission.bean;

public class Permission {
    public final String permissionName;

    public Permission(String permissionName) {
        this.permissionName = permissionName;
    }
}
