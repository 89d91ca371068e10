/*
 * Handles the result of a screenshot for MbPlayLiveRoomFragment. A non-null bitmap shows a success
 * toast and is handed to the fragment. A null bitmap shows a failure toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Bitmap;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.common.util.ScreenshotSource;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class ScreenshotCallback implements ScreenshotSource.ScreenshotResultListener {
    final MbPlayLiveRoomFragment fragment;

    ScreenshotCallback(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        this.fragment = mbPlayLiveRoomFragment;
    }

    @Override
    public void onScreenshotResult(Bitmap bitmap) {
        if (bitmap != null) {
            ToastUtils.showToastWithContext(AppGlobals.appContext, "截屏成功");
            // The stored dialog reference is cleared before showScreenshotDialog runs. Both
            // display calls then get the same bitmap.
            this.fragment.screenshotDialog = null;
            this.fragment.showScreenshotDialog(bitmap);
            this.fragment.showScreenshot(bitmap);
            return;
        }
        ToastUtils.showToastWithContext(AppGlobals.appContext, "截屏失败");
    }
}
