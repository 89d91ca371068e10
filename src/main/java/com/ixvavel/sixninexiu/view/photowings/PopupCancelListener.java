/*
 * Click handler that dismisses the PhotoShareActivity's popup window if one has been created. When
 * popupWindow is null, the click does nothing.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

class PopupCancelListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    PopupCancelListener(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void onClick(View v) {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }
}
