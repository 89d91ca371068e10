/*
 * Handles the buttons of a photo dialog opened on EditUserInfoFragment. Type 1 deletes the photo
 * at the stored position, then redraws the photo grid and the head view. Type 2 calls
 * registerUpdateListener, and any other type does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class PhotoDialogClickListener implements BaseDialog.OnClickCallback {
    final EditUserInfoFragment adapter;
    final int position;

    PhotoDialogClickListener(EditUserInfoFragment adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClickType(int type) {
        if (type == 1) {
            // The position was fixed when the dialog opened, so it must still be a valid index of
            // imageList when the button is pressed.
            this.adapter.imageList.remove(this.position);
            this.adapter.photoAdapter.notifyDataSetChanged();
            this.adapter.updateHeadView();
        } else if (type == 2) {
            this.adapter.registerUpdateListener();
        }
    }
}
