/*
 * First step of publishing an audio post. It takes the upload key and token from the first entry
 * of the token reply and hands them to the fragment to start the audio upload. Any failure shows
 * the same toast and closes the progress dialog, whether it is a transport error, a non-200
 * status, an empty list, or a blank key or token.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class UploadTokenResponseHandler extends OkHttpJsonResponseHandler<UploadTokenResult> {
    final DynamicPublicFragment fragment;

    UploadTokenResponseHandler(DynamicPublicFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        ToastUtils.showToast("动态发布失败");
        this.fragment.dismissProgressDialog();
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String rawJsonData, UploadTokenResult response) {
        if (statusCode == 200 && response != null && response.getData() != null && response.getData().size() > 0) {
            // Entries after the first one are ignored.
            UploadToken uploadToken = response.getData().get(0);
            if (!TextUtils.isEmpty(uploadToken.getKey()) && !TextUtils.isEmpty(uploadToken.getToken())) {
                this.fragment.uploadAudioFile(uploadToken.getKey(), uploadToken.getToken());
            } else {
                ToastUtils.showToast("动态发布失败");
                this.fragment.dismissProgressDialog();
            }
        } else {
            ToastUtils.showToast("动态发布失败");
            this.fragment.dismissProgressDialog();
        }

    }
}
