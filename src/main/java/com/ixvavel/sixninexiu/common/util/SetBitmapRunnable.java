package com.ixvavel.sixninexiu.common.util;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {
    final ImageDownloadTask owner;
    final Bitmap bitmap;

    SetBitmapRunnable(ImageDownloadTask task, Bitmap bitmap) {
        this.owner = task;
        this.bitmap = bitmap;
    }

    /**
     * A null bitmap sets nothing. The bitmap is set on the dynamic entity under owner.key.
     */
    @Override
    public void run() {
        if (this.bitmap != null) {
            this.owner.svgaObject.setDynamicImage(this.bitmap, this.owner.key);
        }

    }
}
