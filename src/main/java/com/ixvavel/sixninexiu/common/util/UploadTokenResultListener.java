/*
 * Receives upload tokens for profile photos. A non-empty token list is appended to the owner's
 * tokens, and the photo upload starts at index 0. A null or empty result, or null data, clears the
 * static submitted flag instead.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class UploadTokenResultListener implements Callbacks.UploadTokenCallback {
   final ProfileUploadManager owner;

   UploadTokenResultListener(ProfileUploadManager owner) {
      this.owner = owner;
   }

   @Override
   public void onUploadToken(UploadTokenResult result) {
      if (result != null && result.getData() != null && result.getData().size() != 0) {
         this.owner.uploadTokens.addAll(result.getData());
         this.owner.uploadPhoto(0);
         return;
      }

      ProfileUploadManager.submitted = false;
   }
}
