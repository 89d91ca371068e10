/*
 * On confirm, warns when nothing is chosen. Otherwise it broadcasts the first chosen image path
 * under the Imagelinks key with the select_image_return action, then closes the activity.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

class SelectConfirmListener implements View.OnClickListener {
    final PhtotoWingsActivity activity;

    SelectConfirmListener(PhtotoWingsActivity activity){
        this.activity = activity;
    }

    public void onClick(View view){
        // A null list is treated the same as an empty one.
        if ((activity.mSelectedImage == null) || (activity.mSelectedImage.size() == 0)) {
            ToastHelper.showToastWithContext(activity.getApplicationContext(), "请先选择图片");
        } else{
            Bundle bundle = new Bundle();
            bundle.putString("Imagelinks", activity.mSelectedImage.get(0));
            BroadcastHelper.getInstance().sendBroadcast("select_image_return", bundle);
            activity.finish();
        }
    }
}
