/*
 * Once every requested permission is granted, launches PhotoSelector in mode 0 with Glide loading
 * and request code 1013, then sets permissionGranted on the fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.welretia.picture.PhotoSelector;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

class PickPictureOnGrant implements AppPermissionManager.AllGrantedCallback {

    final MbPlayLiveRoomFragment fragment;

    PickPictureOnGrant(MbPlayLiveRoomFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void allGranted() {
        PhotoSelector.create(this.fragment.getActivity(), true, GlideEngine.getInstance()).setFileProviderAuthority("com.ixvavel.sixninexiu.provider").setMode(0).start(1013);
        // The flag is set as soon as the picker is launched, not after a picture is chosen.
        this.fragment.permissionGranted = true;
    }
}
