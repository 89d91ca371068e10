/*
 * Drives the profile photo upload as a message loop on ProfileUploadManager. Each photo-uploaded
 * message moves currentIndex on until every photo is done and the profile is submitted. Failure
 * and result messages clear the static submitted flag. Codes 1000 and 1001 are relayed as codes 1
 * and 2 through the manager's handler, so success and failure run through the same steps.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

class ProfileUploadMessageHandler extends Handler {
    final ProfileUploadManager uploadManager;

    ProfileUploadMessageHandler(ProfileUploadManager profileUploadManager) {
        uploadManager = profileUploadManager;
    }

    @Override
    public void handleMessage(Message msg) {
        Message message;
        switch (msg.what) {
            case 1:
                // Example with three local photos: index 0 becomes 1 and photo 1 uploads, then 2,
                // then 3 equals the size and the profile is submitted; values past the size do
                // nothing.
                uploadManager.currentIndex++;
                if (uploadManager.currentIndex < uploadManager.localPhotos.size()) {
                    uploadManager.uploadPhoto(uploadManager.currentIndex);
                    break;
                } else if (uploadManager.currentIndex == uploadManager.localPhotos.size()) {
                    uploadManager.submitProfile();
                    break;
                }
                break;
            case 2:
                ToastUtils.showToast("图片上传失败");
                ProfileUploadManager.submitted = false;
                break;
            case 3:
                BroadcastHelper.getInstance().sendBroadcast("personal_info_refresh");
                String resultText = (String) msg.obj;
                ProfileUploadManager.submitted = false;
                break;
            case 4:
                ProfileUploadManager.submitted = false;
                break;
            case 5:
                ToastUtils.showToast("图片上传失败");
                ProfileUploadManager.submitted = false;
                break;
            // Reposted as code 1 through uploadManager.handler rather than advancing the index
            // here.
            case 1000:
                message = new Message();
                message.what = 1;
                uploadManager.handler.sendMessage(message);
                break;
            // Besides posting code 2, shows the text from msg.obj, or the fixed upload-failed text
            // when it is empty.
            case 1001:
                message = new Message();
                message.what = 2;
                uploadManager.handler.sendMessage(message);
                String msgText = (String) msg.obj;
                if (TextUtils.isEmpty(msgText)) {
                    msgText = "图片上传失败";
                }
                ToastUtils.showToast(msgText);
                ProfileUploadManager.submitted = false;
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
