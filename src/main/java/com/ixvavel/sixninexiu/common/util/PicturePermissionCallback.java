/*
 * Permission callback that opens the photo selector with a Glide image engine once every requested
 * permission is granted; the pick comes back to the activity under ImagePicker.REQUEST_PICK.
 */
package com.ixvavel.sixninexiu.common.util;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.welretia.picture.PhotoSelector;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

class PicturePermissionCallback implements AppPermissionManager.AllGrantedCallback {
    final ImagePicker config;
    final FragmentActivity activity;

    PicturePermissionCallback(ImagePicker config, FragmentActivity activity) {
        this.config = config;
        this.activity = activity;
    }
    
    /**
     * Runs only after all permissions are granted; the provider authority must match the
     * FileProvider declared for the app, or camera output cannot be shared as a content URI.
     */
    @Override
    public void allGranted() {
        // One photo, camera shown; the minified chain's .b(true) has no counterpart in PhotoSelector.
        PhotoSelector.create(this.activity, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                .setCount(1)
                .setMode(0)
                .start(ImagePicker.REQUEST_PICK);
    }
}
