/*
 * Closes the share activity's popup window on click and does nothing when popupWindow is null; it
 * behaves the same as PopupCancelListener.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    PopupDismissListener(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void onClick(View v) {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }
}
