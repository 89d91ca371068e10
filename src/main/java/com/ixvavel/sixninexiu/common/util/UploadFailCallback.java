/*
 * Failure action for an upload: closes the shared loading dialog and shows a toast made of a fixed
 * failure prefix followed by the given message.
 */
package com.ixvavel.sixninexiu.common.util;

class UploadFailCallback implements
    RequestHelper.ActionCallback {

  UploadFailCallback(UploadHelper helper, String msg) {
    owner = helper;
    message = msg;
  }

  private final UploadHelper owner;
  private final String message;

  @Override
  public void execute() {
    RequestHelper.dismissLoadingDialog();
    ToastUtils.showToast("上传失败" + message);
  }
}
