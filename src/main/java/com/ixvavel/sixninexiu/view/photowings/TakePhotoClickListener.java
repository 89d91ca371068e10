/*
 * Closes the activity's popup window when one exists, then asks the activity to take a photo, so
 * the popup is gone before takePhoto runs.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    TakePhotoClickListener(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void onClick(View v) {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
        this.activity.takePhoto();
    }
}
