/*
 * Routes upload status messages. Codes 1000 and 1001 are forwarded to the PhotoUploader's handler
 * as 1 and 2, and code 1 starts compressPendingFile. Codes 1001 and 2 to 5 end the attempt by
 * clearing ProfileUploadManager.submitted, some with a toast or a personal_info_refresh broadcast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class UploadMessageHandler extends Handler {
    final PhotoUploader this_;

    UploadMessageHandler(PhotoUploader photoUploader) { this_ = photoUploader; }

    @Override
    public void handleMessage(Message msg) { switch (msg.what) {
                    // Failure: forwards what 2, toasts the message from msg.obj (or a default text
                    // when it is empty), and clears the submitted flag.
                    case 1001: Message message = new Message();
                        message.what = 2;
                        this_.handler.sendMessage(message); String errorMessage = (String) msg.obj;
                    ProfileUploadManager.submitted = false;
                    ToastUtils.showToast(TextUtils.isEmpty(errorMessage) ? "图片上传失败" : errorMessage);
                    break;

                case 1000: Message message2 = new Message();
                    message2.what = 1;
                    this_.handler.sendMessage(message2); break;

                case 3: BroadcastHelper.getInstance().send("personal_info_refresh"); String imageUrl = (String) msg.obj;
                    ProfileUploadManager.submitted = false; break;

                case 4: ProfileUploadManager.submitted = false; break;

                case 5: ToastUtils.showToast("图片上传失败"); ProfileUploadManager.submitted = false; break;

                case 2: ToastUtils.showToast("图片上传失败"); ProfileUploadManager.submitted = false; break;

                case 1: this_.compressPendingFile(); break; } super.handleMessage(msg);
            }
}
