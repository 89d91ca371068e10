/*
 * Turns the result of a runtime permission request into fragment actions, telling which request it
 * was from the permission names passed in. A list containing CAMERA counts as the camera request;
 * otherwise a storage permission marks the storage request. On denial or never-ask-again, the
 * fragment shows its settings dialog labelled with that group. On success, the camera request
 * resumes the capture and any other request loads the albums. A null or empty list does nothing.
 */
package com.welretia.picture.ui;

import java.util.Arrays;

/**
 * 权限授予处理器：处理拍照和相册权限授予结果
 * 
 * @See {@link com.welretia.picture.utils.PermissionUtils.PermissionCallback}
 */
class PermissionGrantHandler implements com.welretia.picture.utils.PermissionUtils.PermissionCallback {
    /**
     * 所属 Fragment 引用
     */
    final PhotoPickerFragment fragment;
    /**
     * 权限列表
     */
    final String[] permissions;

    /**
     * 构造权限授予处理器
     * 
     * @param fragment    PhotoPickerFragment 引用，用于回调相应方法
     * @param permissions 已申请的权限列表
     */
    PermissionGrantHandler(PhotoPickerFragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public void onDenied() {
        if (permissions != null && permissions.length != 0) {
            // CAMERA is tested first because the camera request also carries both storage
            // permissions, so it would otherwise match the storage branch.
            if (Arrays.asList(permissions).contains("android.permission.CAMERA")) {
                fragment.showPermissionDialog("相机");
            } else if (Arrays.asList(permissions).contains("android.permission.READ_EXTERNAL_STORAGE") || Arrays.asList(permissions).contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                fragment.showPermissionDialog("存储");
            }
        }
    }

    @Override
    public void onNeverAskAgain() {
        if (permissions != null && permissions.length != 0) {
            if (Arrays.asList(permissions).contains("android.permission.CAMERA")) {
                fragment.showPermissionDialog("相机");
            } else if (Arrays.asList(permissions).contains("android.permission.READ_EXTERNAL_STORAGE") || Arrays.asList(permissions).contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                fragment.showPermissionDialog("存储");
            }
        }
    }

    @Override
    public void onSuccess() {
        if (permissions != null && permissions.length != 0) {
            if (Arrays.asList(permissions).contains("android.permission.CAMERA")) {
                fragment.onCameraPermissionGranted();
            } else {
                // Any granted list without CAMERA, whatever it holds, is treated as the storage
                // request and starts album loading.
                fragment.loadAlbums();
            }
        }
    }
}
