/*
 * Progress callback for the live room play fragment; its onProgress does nothing with the value it
 * receives.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.ProgressUtil;

class ProgressReportListener implements ProgressUtil.ProgressCallback {
    final MbPlayLiveRoomFragment fragment;

    ProgressReportListener(MbPlayLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(float progress) {
    }
}
