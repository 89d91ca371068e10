/*
 * Recycles the bitmap handed in once the dialog is dismissed, which frees its pixel memory.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class BitmapRecycleOnDismissListener implements DialogInterface.OnDismissListener {
    final MbPlayLiveRoomFragment owner;

    final Bitmap bitmap;

    BitmapRecycleOnDismissListener(MbPlayLiveRoomFragment owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null bitmap or a second dismiss does nothing here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
