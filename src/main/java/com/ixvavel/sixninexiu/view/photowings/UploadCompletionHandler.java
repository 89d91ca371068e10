/*
 * Completion callback for one Qiniu photo upload that turns the JSON reply into a handler message.
 * A reply with success true has its id added to uploadIdsList and posts 1000. A reply with success
 * false posts 1001 carrying the reply's error text. A missing field posts 1001 with a fixed
 * data-error text. PhotoShareHandler re-posts these as its upload success and failure codes.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.os.Message;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    final com.ixvavel.sixninexiu.view.photowings.PhotoShareActivity activity;

    UploadCompletionHandler(PhotoShareActivity photoShareActivity) {
        this.activity = photoShareActivity;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        LogUtil2.log("startUploadPhoto", "key = " + key + "  ResponseInfo  = " + responseInfo.toString() + " response = " + response);
        // A null response (no body, e.g. a network failure) sends 1001 with no text.
        if (response != null) {
            Message message;
            try {
                // optBoolean yields false when "success" is absent or not a boolean, so such
                // replies take the failure path.
                if (response.optBoolean("success")) {
                    // The id is added before 1000 is sent, so by the time the last upload's
                    // message is handled, the list holds every id for sendDynamicInfo.
                    this.activity.uploadIdsList.add(response.getString("id"));
                    LogUtil2.log("UploadImage", "上传文件结束");
                    Message doneMessage = new Message();
                    doneMessage.what = 1000;
                    this.activity.handler.sendMessage(doneMessage);
                } else {
                    LogUtil2.log("UploadImage", "上传文件失败");
                    message = new Message();
                    // getString throws JSONException when "error" is missing, which sends the
                    // catch block's fixed message instead.
                    message.obj = response.getString("error");
                    message.what = 1001;
                    this.activity.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil2.log("UploadImage", "数据异常上传文件失败");
                message = new Message();
                message.obj = "数据异常上传文件失败";
                message.what = 1001;
                this.activity.handler.sendMessage(message);
            }
        } else {
            this.activity.handler.sendEmptyMessage(1001);
        }
    }
}
