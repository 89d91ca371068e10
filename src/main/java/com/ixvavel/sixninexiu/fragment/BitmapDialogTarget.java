/*
 * Glide target that receives a loaded cover image for the broadcast fragment. When the bitmap is
 * ready, it records the flag given at creation, marks the cover as loaded, hands the bitmap to the
 * push manager and closes the waiting dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BitmapDialogTarget extends CustomTarget<Bitmap> {
    final MbPlayLiveRoomFragment owner;
    final Boolean flag;
    final Dialog dialog;

    BitmapDialogTarget(MbPlayLiveRoomFragment mbPlayLiveRoomFragment, Boolean bool, Dialog dialog) {
        this.owner = mbPlayLiveRoomFragment;
        this.flag = bool;
        this.dialog = dialog;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Both owner fields are set before the cover is applied, so any code that reads
        // bitmapLoaded also sees the matching flag.
        this.owner.bitmapFlag = this.flag;
        this.owner.bitmapLoaded = true;
        this.owner.pushManager.setCoverBitmap(bitmap);
        this.dialog.dismiss();
    }
}
