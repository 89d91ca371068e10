/*
 * Click handler that dismisses the activity's popup when one exists and starts
 * PhtotoWingsActivity. The current uploadPathList is passed under the "selectPhoto" extra, so that
 * screen receives the current selection; the Bundle attached before it is empty.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenPhotoWingsListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    OpenPhotoWingsListener(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void onClick(View v) {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
        Intent intent = new Intent(this.activity, PhtotoWingsActivity.class);
        intent.putExtras(new Bundle());
        intent.putStringArrayListExtra("selectPhoto", this.activity.uploadPathList);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
