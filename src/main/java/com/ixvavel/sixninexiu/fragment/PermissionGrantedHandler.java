package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;
import com.welretia.picture.b_2;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

class PermissionGrantedHandler implements PermissionManager2.AllGrantedCallback {
    private final EditUserInfoFragment owner;

    PermissionGrantedHandler(EditUserInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void allGranted() {
        // This runs only after every requested permission has been granted. The chain then starts
        // from the owner's current activity.
        b_2.a(owner.getActivity(), true, GlideEngine.getInstance())
                .a("com.ixvavel.sixninexiu.provider")
                .f(1)
                .b(true)
                .a(0)
                .j(1013);
    }
}
