/*
 * Runnable that hands a downloaded bitmap and the task's key to the owning download task's target
 * view, doing nothing when the bitmap is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;

class BitmapPostRunnable implements Runnable {

    final BitmapDownloadTask owner;
    final Bitmap bitmap;

    BitmapPostRunnable(BitmapDownloadTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            owner.target.setDynamicImage(bitmap, owner.key);
        }
    }
}
