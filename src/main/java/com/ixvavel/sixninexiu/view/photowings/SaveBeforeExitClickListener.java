/*
 * Exit click on the share screen. If any photo is selected or the dynamic text box holds text, the
 * save-info dialog is shown; with nothing entered, the activity finishes at once.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.text.TextUtils;
import android.view.View;

class SaveBeforeExitClickListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    SaveBeforeExitClickListener(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void onClick(View v) {
        if (this.activity.uploadPathList.size() > 0 || !TextUtils.isEmpty(this.activity.et_photo_dynamic.getText().toString())) {
            this.activity.showSaveInfoDialog();
        } else {
            this.activity.finish();
        }
    }
}
