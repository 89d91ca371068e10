package com.ixvavel.sixninexiu.common.util;

import android.os.Message;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload result, as UploadCompletionHandler reports it for PhotoUploader: on success the photo
 * URL goes to filePath and what 1000 is sent; a failure sends 1001 with the error text.
 */
class ImageUploadCompleteCallback implements UpCompletionHandler {
    final ImageUploadHelper owner;

    ImageUploadCompleteCallback(ImageUploadHelper owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (response == null) {
            owner.handler.sendEmptyMessage(1001);
            return;
        }
        Message msg = new Message();
        try {
            if (response.optBoolean("success")) {
                owner.filePath = response.optString("photourl");
                msg.what = 1000;
            } else {
                msg.obj = response.getString("error");
                msg.what = 1001;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msg.obj = "数据异常上传文件失败";
            msg.what = 1001;
        }
        owner.handler.sendMessage(msg);
    }
}
