/*
 * Once every requested permission is granted, opens PhotoSelector from the PersonalInfoFragment's
 * activity, with GlideEngine supplying image loading.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.welretia.picture.PhotoSelector;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

class GalleryPermissionListener implements AppPermissionManager.AllGrantedCallback {
    final PersonalInfoFragment fragment;

    GalleryPermissionListener(PersonalInfoFragment PersonalInfoFragment) {
        this.fragment = PersonalInfoFragment;
    }

    @Override
    public void allGranted() {
        // Allows a single pick and starts with request code 1013, which the result handling must
        // match; the authority must match a declared FileProvider.
        PhotoSelector.create(this.fragment.getActivity(), true, GlideEngine.getInstance()).setFileProviderAuthority("com.ixvavel.sixninexiu.provider").setCount(1).setMode(0).start(1013);
    }
}
