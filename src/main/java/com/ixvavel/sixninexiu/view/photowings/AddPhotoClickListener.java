/*
 * Click handler on the grid adapter's add-photo item: it hides the soft keyboard for the adapter's
 * activity, then opens that activity's popup window, passing the activity's grid view.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.CommonUtil;

class AddPhotoClickListener implements View.OnClickListener {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity.GridAdapter adapter;

    AddPhotoClickListener(PhotoShareActivity.GridAdapter gridAdapter) {
        this.adapter = gridAdapter;
    }

    public void onClick(View v) {
        CommonUtil.hideKeyboardForActivity(this.adapter.activity);
        this.adapter.activity.initPopupWindow(this.adapter.activity.gridview);
    }
}
