package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;

/**
 * A view that can capture its current picture.
 */
public class ScreenshotSource {

    /** Receives the captured picture, or null when the capture failed. */
    public interface ScreenshotResultListener {
        void onScreenshotResult(Bitmap bitmap);
    }
}
