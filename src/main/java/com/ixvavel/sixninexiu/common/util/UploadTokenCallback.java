/*
 * Continues a photo upload for one room once the upload token arrives. The first token in the
 * result goes to PhotoUploader.uploadImage with the room id, and a null or empty result clears
 * ProfileUploadManager.submitted instead.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;

class UploadTokenCallback implements com.ixvavel.sixninexiu.common.util.manager.Callbacks.UploadTokenCallback {

    final PhotoUploader owner;

    final String roomId;

    UploadTokenCallback(PhotoUploader owner, String roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }


    public void onUploadToken(UploadTokenResult result) {
        if (result != null && result.getData() != null && result.getData().size() != 0) {
            UploadToken token = result.getData().get(0);
            this.owner.uploadImage(token, this.roomId);
        } else {
            ProfileUploadManager.submitted = false;
        }
    }
}
