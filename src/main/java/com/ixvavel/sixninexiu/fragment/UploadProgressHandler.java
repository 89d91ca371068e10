/*
 * Drives a sequential multi-image upload and then the final publish for DynamicPublicFragment
 * through message codes. Code 1 advances uploadIndex and uploads the next image; after the last
 * image it publishes the collected URLs with the text. Code 2 and the compression-failure code
 * clear uploadedUrls; they and both publish results re-enable the publish view and close the
 * progress dialog. Codes 1000 and 1001 are re-sent through fragment.handler as 1 and 2, and 1001
 * also shows an error toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class UploadProgressHandler extends Handler {

    /**
     * Starts at 0, so the fragment uploads image 0 itself; each code 1 moves on to the next index.
     */
    int uploadIndex;
    final DynamicPublicFragment fragment;

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if(what == 1) {
            LogUtil2.printWithTag("PhotoShareActivity", "图片上传成功");
            ++this.uploadIndex;
            // Example with 3 images: the first two successes raise the index to 1 and 2 and upload
            // those images. The third makes it 3, equal to size, so publishing starts. An index
            // past size does nothing.
            if(this.uploadIndex < this.fragment.imagePaths.size()) {
                this.fragment.uploadPhoto(this.uploadIndex);
            } else if(this.uploadIndex == this.fragment.imagePaths.size()) {
                this.fragment.uploadImages(this.fragment.uploadedUrls, this.fragment.getContentText());
            }
        } else if(what == 2) {
            LogUtil2.printWithTag("PhotoShareActivity", "图片上传失败");
            // Clearing drops the URLs of images that had already uploaded before the failure.
            this.fragment.uploadedUrls.clear();
            this.fragment.publishView.setClickable(true);
            this.fragment.dismissProgressDialog();
        } else if(what != DynamicPublicFragment.MSG_UPLOAD_FAILED) {
            if(what == DynamicPublicFragment.MSG_PUBLISHING) {
                LogUtil2.printWithTag("PhotoShareActivity", "动态上传成功");
                this.fragment.publishView.setClickable(true);
                this.fragment.dismissProgressDialog();
                // Receivers of photo_share_activity are notified with code 1048581 before the
                // activity closes.
                BroadcastHelper.getInstance().sendBroadcast("photo_share_activity", 1048581, null);
                this.fragment.getActivity().finish();
            } else if(what == DynamicPublicFragment.MSG_PUBLISH_FAILED) {
                LogUtil2.printWithTag("PhotoShareActivity", "动态上传失败");
                this.fragment.publishView.setClickable(true);
                this.fragment.dismissProgressDialog();
            } else if(what == 1000) {
                Message nextMessage = new Message();
                nextMessage.what = 1;
                // Re-sent as code 1, so the success step runs later as a new message.
                this.fragment.handler.sendMessage(nextMessage);
            } else if(what == 1001) {
                Message nextMessage = new Message();
                nextMessage.what = 2;
                this.fragment.handler.sendMessage(nextMessage);
                // msg.obj is cast to String; a null or empty error falls back to the generic
                // network text.
                String error = (String) msg.obj;
                String toast = error;
                if(TextUtils.isEmpty(error)) {
                    toast = "网络异常，请重试";
                }

                ToastUtils.showToast(AppGlobals.appContext, toast);
            }
        } else {
            LogUtil2.printWithTag("PhotoShareActivity", "压缩图片失败");
            this.fragment.uploadedUrls.clear();
            this.fragment.publishView.setClickable(true);
            this.fragment.dismissProgressDialog();
        }

        super.handleMessage(msg);
    }

    UploadProgressHandler(DynamicPublicFragment dynamicPublicFragment) {
        super();
        this.fragment = dynamicPublicFragment;
    }
}
