package com.ixvavel.sixninexiu.common.util;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;
import com.welretia.picture.b_2;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

/**
 * Starts the picture selector only after every requested permission is granted. The call chain
 * ends with ImagePicker.REQUEST_PICK.
 */
class PicturePermissionCallback implements PermissionManager2.AllGrantedCallback {
    final ImagePicker config;
    final FragmentActivity activity;

    PicturePermissionCallback(ImagePicker config, FragmentActivity activity) {
        this.config = config;
        this.activity = activity;
    }
    
    @Override
    public void allGranted() {
        b_2.a(this.activity, true, GlideEngine.getInstance())
                .a("com.ixvavel.sixninexiu.provider")
                .f(1)
                .b(true)
                .a(0)
                .j(ImagePicker.REQUEST_PICK);
    }
}
