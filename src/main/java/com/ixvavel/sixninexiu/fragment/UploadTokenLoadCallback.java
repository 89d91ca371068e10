/*
 * Stores the upload tokens fetched for DynamicPublicFragment and starts uploading from photo index
 * 0. A null result or token list instead makes the publish view clickable again and dismisses the
 * progress dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class UploadTokenLoadCallback implements Callbacks.UploadTokenCallback {
  final DynamicPublicFragment owner;

  UploadTokenLoadCallback(DynamicPublicFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onUploadToken(UploadTokenResult uploadTokenResult) {
    if (uploadTokenResult != null && uploadTokenResult.getData() != null) {
      // Clearing first keeps tokens from an earlier attempt out of the list that uploadPhoto
      // walks.
      owner.uploadTokens.clear();
      owner.uploadTokens.addAll(uploadTokenResult.getData());
      owner.uploadPhoto(0);
    } else {
      owner.publishView.setClickable(true);
      owner.dismissProgressDialog();
    }
  }
}
