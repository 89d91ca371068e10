/*
 * Runnable that, when the owning FamilyEditFragment holds a photo, encodes it with
 * AppUtils.bitmapToBase64 and passes the string to the owner's uploadImage. A null photo or a null
 * encoding skips the upload.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class UpdateTextTask implements Runnable {

    final FamilyEditFragment owner;
    UpdateTextTask(FamilyEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run(){
        String base64;
        // Short-circuit evaluation means the encoding runs only for a non-null photo.
        if (owner.photo != null && (base64 = AppUtils.bitmapToBase64(owner.photo)) != null){
            owner.uploadImage(base64);
        }
    }
}
