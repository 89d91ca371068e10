/*
 * Turns a tap on a background list item into setRoomBg for the image at the same position in the
 * dialog's imageList.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;

class MBLiveBackgroundItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
    final MBLiveBackgroundSettingDialog dialog;
    MBLiveBackgroundItemClickListener(MBLiveBackgroundSettingDialog dialog) {
        this.dialog = dialog;
    }
    public void onItemClickListner(View v, int position) {
        // The position must index imageList, so the adapter's items must stay the same list as
        // imageList.
        this.dialog.setRoomBg(dialog.imageList.get(position));
    }
}
