/*
 * Completion handler for one photo upload, turning the upload result into a message on the
 * uploader's handler. Success writes the returned URL into the uploader's photo URL list and sends
 * 1000; a server failure or an unparsable reply sends 1001 with an error text.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Message;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadCompletion implements UpCompletionHandler {

    final ProfileUploadManager uploader;

    final int index;

    PhotoUploadCompletion(ProfileUploadManager uploader, int index) {
        this.uploader = uploader;
        this.index = index;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // A null response (no body, e.g. a network failure) sends 1001 with no text.
        if (response != null) {
            try {
                if (response.optBoolean("success")) {
                    // When the first photo is local, upload index 0 is that photo and its URL goes
                    // to slot 0 under imgUrl; every other upload reads photourl and is placed at
                    // the list position recorded on its local photo entry.
                    if (uploader.firstIsLocal && index == 0) {
                        uploader.photoUrls.set(0, response.optString("imgUrl"));
                    } else {
                        uploader.photoUrls.set(uploader.localPhotos.get(index).getPosition(), response.optString("photourl"));
                    }
                    Log.e(uploader.className, "上传文件结束");
                    Message message = new Message();
                    message.what = 1000;
                    uploader.handler.sendMessage(message);
                } else {
                    Log.e(uploader.className, "上传文件失败");
                    Message message = new Message();
                    // getString throws when error is absent, which routes to the catch below and
                    // still sends 1001.
                    message.obj = response.getString("error");
                    message.what = 1001;
                    uploader.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(uploader.className, "数据异常上传文件失败");
                Message message = new Message();
                message.obj = "数据异常上传文件失败";
                message.what = 1001;
                uploader.handler.sendMessage(message);
            }
        } else {
            uploader.handler.sendEmptyMessage(1001);
        }
    }
}
