/*
 * Handles the server reply to a custom title request from the family honor screen. On code 200 it
 * swaps the add-title layout for the custom-title layout and shows a success toast. Otherwise it
 * hands the code and message to the shared login error display.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadResponseHandler extends TextHttpResponseHandler {

    final FamilyHonorFragment fragment;

    AvatarUploadResponseHandler(FamilyHonorFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            // A body that is not valid JSON only prints the stack trace, and no view changes.
            JSONObject jsonObject = new JSONObject(responseString);
            // optInt gives 0 when "code" is missing, and optString gives an empty string when
            // "message" is missing.
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            // Only 200 counts as success; every other code, including the 0 from a missing field,
            // is shown through LoginErrorCode.
            if (code == 200) {
                this.fragment.customTitleLayout.setVisibility(View.VISIBLE);
                this.fragment.addTitleLayout.setVisibility(View.GONE);
                ToastUtils.showToastWithContext(this.fragment.getActivity(), "自定义头衔成功!");
            } else {
                LoginErrorCode.showErrorMessage(this.fragment.getActivity(), code, message, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
