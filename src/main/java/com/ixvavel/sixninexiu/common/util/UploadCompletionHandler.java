/*
 * Turns a file upload result into a message on the photo uploader's handler. It sends 1000 for
 * success after storing photourl in filePath. It sends 1001 for failure with the server's error
 * text, a fixed text on a parse error, or no text when the response is null.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Message;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCompletionHandler implements UpCompletionHandler {
    final PhotoUploader owner;

    UploadCompletionHandler(PhotoUploader _photoUploader) {
        this.owner = _photoUploader;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A null response (no body, e.g. a network failure) sends 1001 with no text.
        if (response != null) {
            try {
                if (response.optBoolean("success")) {
                    // filePath is set before the message is sent, so the handler can read the URL
                    // when it handles 1000.
                    owner.filePath = response.optString("photourl");
                    Log.e(owner.tag, "上传文件结束");
                    Message msg = new Message();
                    msg.what = 1000;
                    owner.handler.sendMessage(msg);
                    return;
                }
                Log.e(owner.tag, "上传文件失败");
                Message msg = new Message();
                // getString throws when error is missing, so the catch below sends its fixed
                // parse-failure text instead.
                msg.obj = response.getString("error");
                msg.what = 1001;
                owner.handler.sendMessage(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(owner.tag, "数据异常上传文件失败");
                Message msg = new Message();
                msg.obj = "数据异常上传文件失败";
                msg.what = 1001;
                owner.handler.sendMessage(msg);
            }
        } else {
            owner.handler.sendEmptyMessage(1001);
        }
    }
}
