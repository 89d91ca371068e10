/*
 * Every message, whatever its what code, dismisses the activity's progress dialog and then calls
 * data2View to fill the views.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.os.Handler;
import android.os.Message;

class PhotoWingsDataHandler extends Handler {
    final com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity activity;

    PhotoWingsDataHandler(PhtotoWingsActivity photoWingsActivity) {
        this.activity = photoWingsActivity;
    }

    public void handleMessage(Message message) {
        this.activity.mProgressDialog.dismiss();
        this.activity.data2View();
    }
}
