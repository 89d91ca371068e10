/*
 * Receives an upload token result and starts the upload through owner.uploadImage, with the first
 * token in the list and the tag given at construction. A null result, null data or an empty list
 * clears ProfileUploadManager.submitted instead, and no upload starts.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ImageUploadTokenCallback implements Callbacks.UploadTokenCallback {
    final ImageUploadHelper owner;
    final String tag;

    ImageUploadTokenCallback(ImageUploadHelper owner, String str) {
        this.owner = owner;
        this.tag = str;
    }

    @Override
    public void onUploadToken(UploadTokenResult tokenResult) {
        if (tokenResult == null || tokenResult.getData() == null || tokenResult.getData().size() == 0) {
            ProfileUploadManager.submitted = false;
        } else {
            this.owner.uploadImage(tokenResult.getData().get(0), this.tag);
        }
    }
}
