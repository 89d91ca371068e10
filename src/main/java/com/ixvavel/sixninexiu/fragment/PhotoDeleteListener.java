/*
 * Dialog callback that, for click type 1, removes the selected photo at a fixed position and then
 * refreshes the fragment's media mode, adapters and publish button.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

class PhotoDeleteListener implements BaseDialog.OnClickCallback {
    final DynamicPublicFragment picker;
    final int position;
    PhotoDeleteListener(DynamicPublicFragment dpb,int position) {
        picker = dpb;
        this.position = position;
    }

    @Override
    public void onClickType(int clickType) {
        if(clickType==1){
            if(picker.pictureSelectorFragment!=null) {
                // The photo is read before removal, because after remove the same index points at
                // the next item.
                picker.pictureSelectorFragment.updateSelectedPhoto(picker.selectedPhotos.get(position));
            }
            picker.selectedPhotos.remove(position);
            picker.refreshMediaMode();
            picker.photoAdapter.notifyDataSetChanged();
            // The last index is recomputed after removal because the list has just shrunk by one.
            picker.photoWrapperAdapter.updateLastIndex(picker.getLastPhotoIndex());
            // The publish button is re-evaluated from the current text length.
            picker.updatePublishButton(picker.getContentText().length());
        }
    }


}
