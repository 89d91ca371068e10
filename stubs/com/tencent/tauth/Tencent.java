// Stand-in for the QQ Open SDK (com.tencent.tauth), which no registry serves here: QQ sign-in and
// sharing go through the share stand-in, which reports them as not available; this keeps the
// permission flag the app sets.
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
