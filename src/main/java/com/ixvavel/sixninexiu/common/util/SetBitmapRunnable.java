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
     * A null bitmap means the callback is never called. owner.key is passed so the callback can
     * match the result to its request.
     */
    @Override
    public void run() {
        if (this.bitmap != null) {
            this.owner.callback.onBitmapLoaded(this.bitmap, this.owner.key);
        }

    }
}
