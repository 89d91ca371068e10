/*
 * Runs once every requested permission is granted in EditUserInfoFragment, then opens the photo
 * picker using Glide to load images and allowing a single picture.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.welretia.picture.PhotoSelector;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

class PermissionGrantedHandler implements AppPermissionManager.AllGrantedCallback {
    private final EditUserInfoFragment owner;

    PermissionGrantedHandler(EditUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void allGranted() {
        // The selection comes back under request code 1013, which the result handling must match.
        // The file provider authority has to match a provider the app declares so the picker can
        // share files.
        PhotoSelector.create(owner.getActivity(), true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                .setCount(1)
                .setMode(0)
                .start(1013);
    }
}
