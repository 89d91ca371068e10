/*
 * Five read-only fields: four strings and an int iconId. No setter or constructor assigns them, so
 * a new instance reports null strings and 0 for iconId.
 */
package com.ixvavel.sixninexiu.bean;

public class PermissionInfo {
    private String desc;
    private int iconId;
    private String name;
    private String permission;
    private String url;

    public String getDesc() {
        return desc;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public String getUrl() {
        return url;
    }
}
