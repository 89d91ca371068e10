/*
 * Upload completion callback that reports to DynamicPublicFragment through its handler. A
 * successful response appends the returned id to uploadedUrls and a DynamicPhotoInfo with the
 * photo URL to photoInfos, then sends 0x3e8. An unsuccessful response, a missing response or a
 * JSON read failure sends 0x3e9.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Message;
import android.util.Log;

import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上传结果响应
 * 成功时记录图片 id 和地址，并把结果发送给 handler
 */
class UploadCompletionHandler implements UpCompletionHandler {
    final DynamicPublicFragment owner;

    UploadCompletionHandler(DynamicPublicFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        try {
            // A null response (no body, e.g. a network failure) sends 0x3e9 with no text.
            if (response != null) {
                if (response.optBoolean("success")) {
                    // getString throws JSONException when id or photourl is absent, which reaches
                    // the catch and is reported as a failure; if only photourl is missing, the id
                    // has already been added to uploadedUrls by then.
                    owner.uploadedUrls.add(response.getString("id"));
                    DynamicPhotoInfo photoInfo = new DynamicPhotoInfo();
                    photoInfo.setPhotothumburl(response.getString("photourl"));
                    owner.photoInfos.add(photoInfo);

                    Log.e("UploadImage", "上传文件结束");

                    Message msg = new Message();
                    msg.what = 0x3e8;
                    owner.handler.sendMessage(msg);
                } else {
                    Log.e("UploadImage", "上传文件失败");
                    Message msg = new Message();
                    // The message object carries the server's error text; a response without an
                    // error field also ends up in the catch.
                    msg.obj = response.getString("error");
                    msg.what = 0x3e9;

                    owner.handler.sendMessage(msg);
                }
            } else {
                owner.handler.sendEmptyMessage(0x3e9);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("UploadImage", "数据异常上传文件失败");

            // The catch sends the same failure code with a fixed text, so the handler receives one
            // kind of failure message whatever went wrong.
            Message msg = new Message();
            msg.obj = "数据异常上传文件失败";
            msg.what = 0x3e9;
            owner.handler.sendMessage(msg);
        }

    }

}
