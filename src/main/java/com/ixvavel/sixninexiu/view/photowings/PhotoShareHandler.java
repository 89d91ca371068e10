/*
 * Message loop of the photo-sharing flow. Photos upload one at a time, and each success message
 * either starts the next upload or, after the last one, sends the dynamic text with the collected
 * upload ids. Failure messages re-enable right_btn and close mDilaog; the photo and compression
 * failures also clear the collected ids. Dynamic success also broadcasts and finishes the
 * activity. Messages 1000 and 1001 come from UploadCompletionHandler and are re-posted as
 * UPLOAD_PHOTO_SUCCESS and UPLOAD_PHOTO_FAILURE, so every step runs through this handler.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

class PhotoShareHandler extends Handler {
    /**
     * Number of photos uploaded so far over this handler's lifetime; the next path to upload sits
     * at this index.
     */
    int uploadIndex;
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    PhotoShareHandler(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    public void handleMessage(Message message) {
        Message reply;
        switch (message.what) {
            case PhotoShareActivity.UPLOAD_PHOTO_SUCCESS:
                LogUtil2.log("PhotoShareActivity", "图片上传成功");
                this.uploadIndex++;
                // Example with 3 paths: the first two successes move uploadIndex to 1 and 2, and
                // each starts the next upload. The third makes it 3, equal to the size, so the
                // dynamic is sent. An index above the size matches neither branch, and nothing
                // happens.
                if (this.uploadIndex < this.activity.uploadPathList.size()) {
                    this.activity.startUploadPhoto(this.uploadIndex);
                    break;
                } else if (this.uploadIndex == this.activity.uploadPathList.size()) {
                    PhotoShareActivity photoShareActivity = this.activity;
                    photoShareActivity.sendDynamicInfo(photoShareActivity.uploadIdsList, this.activity.dynamicStr);
                    break;
                }
                break;
            case PhotoShareActivity.UPLOAD_PHOTO_FAILURE:
                LogUtil2.log("PhotoShareActivity", "图片上传失败");
                // The ids are cleared so that ids from a partial upload do not carry into the next
                // attempt's sendDynamicInfo.
                this.activity.uploadIdsList.clear();
                this.activity.right_btn.setClickable(true);
                // The dialog is dismissed only when the activity is not finishing, mDilaog exists
                // and it is currently showing.
                if (!(this.activity.isFinishing() || this.activity.mDilaog == null || !this.activity.mDilaog.isShowing())) {
                    this.activity.mDilaog.dismiss();
                }
                break;
            case PhotoShareActivity.UPLOAD_DYNAMIC_SUCCESS:
                LogUtil2.log("PhotoShareActivity", "动态上传成功");
                this.activity.right_btn.setClickable(true);
                if (!(this.activity.isFinishing() || this.activity.mDilaog == null || !this.activity.mDilaog.isShowing())) {
                    this.activity.mDilaog.dismiss();
                }
                BroadcastHelper.getInstance().send("photo_share_activity", 1048581, null);
                this.activity.finish();
                break;
            case PhotoShareActivity.UPLOAD_DYNAMIC_FAILURE:
                LogUtil2.log("PhotoShareActivity", "动态上传失败");
                this.activity.right_btn.setClickable(true);
                if (!(this.activity.isFinishing() || this.activity.mDilaog == null || !this.activity.mDilaog.isShowing())) {
                    this.activity.mDilaog.dismiss();
                }
                break;
            case PhotoShareActivity.COMMPRESS_PIC_FAILURE:
                LogUtil2.log("PhotoShareActivity", "压缩图片失败");
                this.activity.uploadIdsList.clear();
                this.activity.right_btn.setClickable(true);
                if (!(this.activity.isFinishing() || this.activity.mDilaog == null || !this.activity.mDilaog.isShowing())) {
                    this.activity.mDilaog.dismiss();
                }
                break;
            // UploadCompletionHandler sends 1000 and 1001; re-posting them as the named codes
            // routes both outcomes through the cases above.
            case 1000:
                reply = new Message();
                reply.what = PhotoShareActivity.UPLOAD_PHOTO_SUCCESS;
                this.activity.handler.sendMessage(reply);
                break;
            case 1001:
                String msg = (String) message.obj;
                reply = new Message();
                reply.what = PhotoShareActivity.UPLOAD_PHOTO_FAILURE;
                this.activity.handler.sendMessage(reply);
                // A reply with no error text, such as a null obj from sendEmptyMessage, falls back
                // to a generic network-error toast.
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常，请重试";
                }
                ToastHelper.show(AppGlobals.appContext, msg);
            default:
                break;
        }
        super.handleMessage(message);
    }
}
