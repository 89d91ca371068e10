/*
 * Converts the owning fragment's photo to a Base64 string, stores it in uploadedPath and uploads
 * it; nothing happens when there is no photo or the conversion returns null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

/**
 * 将图片转换为字符串后上传
 */
class PathResolveRunnable implements Runnable {

    final FamilyCreateFragment owner;

    PathResolveRunnable(FamilyCreateFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        if (owner.photo != null) {
            owner.uploadedPath = AppUtils.bitmapToBase64(owner.photo);
            if (owner.uploadedPath != null){
                owner.uploadHeaderImage(owner.uploadedPath);
            }
        }
    }
}
