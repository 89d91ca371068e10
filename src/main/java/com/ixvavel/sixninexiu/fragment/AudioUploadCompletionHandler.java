/*
 * Receives the result of a Qiniu audio upload. It either passes the returned file URL on to the
 * fragment so the post can be published, or closes the fragment's progress dialog and shows a
 * retry toast. Success needs a non-null response whose "success" flag is true. A null response, a
 * false flag or a JSON error all take the same failure path.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛上传音频完成回调
 */
class AudioUploadCompletionHandler implements UpCompletionHandler {
    final DynamicPublicFragment fragment;

    AudioUploadCompletionHandler(DynamicPublicFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        try {
            LogUtil2.print("DynamicPublicFragment : ", "key : " + key + " , info : " + info + " , res : " + res);
            if (res != null) {
                if (res.optBoolean("success")) {
                    LogUtil2.print("DynamicPublicFragment : ", "audioUrl : " + res.getString("photourl"));
                    // getString throws JSONException when "photourl" is absent, and that goes to
                    // the failure path in the catch.
                    String audioUrl = res.getString("photourl");
                    // When a successful response carries an empty URL, neither submitDynamic nor
                    // dismissProgressDialog runs, so the progress dialog stays on screen.
                    if (!TextUtils.isEmpty(audioUrl)) {
                        this.fragment.submitDynamic(audioUrl);
                    }
                } else {
                    this.fragment.dismissProgressDialog();
                    ToastUtils.showToast("音频上传失败，请重试");
                }
            } else {
                this.fragment.dismissProgressDialog();
                ToastUtils.showToast("音频上传失败，请重试");
            }
        } catch (JSONException e) {
            this.fragment.dismissProgressDialog();
            ToastUtils.showToast("音频上传失败，请重试");
            e.printStackTrace();
        }
    }
}
