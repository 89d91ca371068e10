package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.PermissionManager2;
import com.welretia.picture.b_2;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

/**
 * Opens the picker only from the all-granted callback, so a partial or denied grant starts nothing
 * here.
 */
class GalleryPermissionListener implements PermissionManager2.AllGrantedCallback {
    final PersonalInfoFragment fragment;

    GalleryPermissionListener(PersonalInfoFragment PersonalInfoFragment) {
        this.fragment = PersonalInfoFragment;
    }

    @Override
    public void allGranted() {
        b_2.a(this.fragment.getActivity(), true, GlideEngine.getInstance()).a("com.ixvavel.sixninexiu.provider").f(1).b(true).a(0).j(1013);
    }
}
