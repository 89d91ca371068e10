package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;
import com.welretia.picture.b_2;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

class PickPictureOnGrant implements PermissionManager2.AllGrantedCallback {

    final MbPlayLiveRoomFragment fragment;

    PickPictureOnGrant(MbPlayLiveRoomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void allGranted() {
        // Runs only once every requested permission is granted. The flag is set after the picker
        // call returns.
        b_2.a(this.fragment.getActivity(), true, GlideEngine.getInstance()).a("com.ixvavel.sixninexiu.provider").a(0).j(1013);
        this.fragment.permissionGranted = true;
    }
}
