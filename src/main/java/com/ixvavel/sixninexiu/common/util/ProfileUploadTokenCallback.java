/*
 * Receives profile photo upload tokens: a missing or empty list clears the static submitted flag,
 * and otherwise the first token is stored in uploadTokens.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ProfileUploadTokenCallback implements Callbacks.UploadTokenCallback
{

    final ProfileUploadManager manager;

    @Override
    public void onUploadToken(UploadTokenResult result)
    {
        if(result == null || result.getData() == null || result.getData().size() == 0)
        {
            ProfileUploadManager.submitted = false;
            return;
        }
        manager.uploadTokens.add(result.getData().get(0));
        // With four photos, one token is held and three more are requested; with one photo its
        // upload starts at index 0.
        if(manager.localPhotos.size() > 1)
        {
            manager.requestUploadTokens(manager.localPhotos.size() - 1);
            return;
        } else
        {
            manager.uploadPhoto(0);
            return;
        }
    }

    ProfileUploadTokenCallback(ProfileUploadManager profileUploadManager)
    {
        manager = profileUploadManager;
    }
}
