/*
 * Turns ImageUploadHelper's result messages into a toast and a call to helper.callback, on the
 * thread this handler is bound to. MSG_COMPRESS_FAILED and 1001 both show an error toast, clear
 * ProfileUploadManager.submitted and report code 5 or 1001 with an empty string. 1000 reports the
 * helper's filePath without a toast. When callback is null, only the toast and the flag change
 * happen.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class ImageUploadMessageHandler extends Handler {
    final ImageUploadHelper helper;

    ImageUploadMessageHandler(ImageUploadHelper imageUploadHelper) {
        this.helper = imageUploadHelper;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case ImageUploadHelper.MSG_COMPRESS_FAILED:
                ToastUtils.showToast("图片上传失败");
                ProfileUploadManager.submitted = false;
                if (this.helper.callback != null) {
                    this.helper.callback.invoke(5, "");
                    break;
                }
                break;
            case 1000:
                if (this.helper.callback != null) {
                    this.helper.callback.invoke(1000, this.helper.filePath);
                    break;
                }
                break;
            case 1001:
                // obj carries the text to show; null or empty text falls back to the default
                // failure toast.
                String str = (String) message.obj;
                if (TextUtils.isEmpty(str)) {
                    str = "图片上传失败";
                }
                ToastUtils.showToast(str);
                ProfileUploadManager.submitted = false;
                if (this.helper.callback != null) {
                    this.helper.callback.invoke(1001, "");
                    break;
                }
                break;
        }
        super.handleMessage(message);
    }
}
