/*
 * Permission callback that restarts the copy view's wave helper once every requested permission
 * has been granted.
 */
package com.ixvavel.sixninexiu.audio;

import com.tencent.qcloud.tim.uikit.utils.PermissionManager;

final class CopyViewPermissionListener implements PermissionManager.AllGrantedCallBack {
    final AudioRecordViewCopy copyView;

    CopyViewPermissionListener(AudioRecordViewCopy copyView) {
        this.copyView = copyView;
    }

    @Override
    public final void allGranted() {
        this.copyView.getWaveHelper().restart();
    }
}
