/*
 * Shows a toast for the result of a request to set a title: code 200 gives the success message,
 * any other code the error message. A missing "code" reads as 0, so it also gets the error toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixvavel.sixninexiu.common.util.ToastUtils;

class AvatarSetResponseHandler extends TextHttpResponseHandler {

    final FamilyHonorFragment owner;

    AvatarSetResponseHandler(FamilyHonorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.optInt("code") == 200) {
                ToastUtils.showToastWithContext(owner.getActivity(), "设置头衔成功!");
            } else {
                ToastUtils.showToastWithContext(owner.getActivity(), "操作异常!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A transport failure is ignored, with no toast or log.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }
}
