/*
 * Permission callback that restarts the record view's audio manager once every requested
 * permission has been granted.
 */
package com.ixvavel.sixninexiu.audio;

import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;

final class RecordViewPermissionListener implements AppPermissionManager.AllGrantedCallback {
    final AudioRecordView recordView;

    RecordViewPermissionListener(AudioRecordView view) {
        this.recordView = view;
    }

    @Override
    public final void allGranted() {
        this.recordView.getAudioManager().restart();
    }
}
