// Stand-in for SoulPermission's Permissions bean (not served by any registry): the permissions to
// check.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] permissionNames;

    private Permissions(String[] permissionNames) {
        this.permissionNames = permissionNames;
    }

    public static Permissions build(String... permissionNames) {
        return new Permissions(permissionNames);
    }

    public String[] getPermissionNames() {
        return permissionNames;
    }
}
