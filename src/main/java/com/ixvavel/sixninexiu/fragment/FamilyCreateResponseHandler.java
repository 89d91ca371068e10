/*
 * Drives one step of the family creation flow. onStart shows a loading dialog and stores it on the
 * fragment, and the success or failure callback closes it and re-enables the submit button. On
 * code 200 it moves the fragment to the step given by type. Code 410 gets its own message telling
 * the user to leave their current family first, and other codes go to the shared error display.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FamilyCreateResponseHandler extends TextHttpResponseHandler{
    final FamilyCreateFragment fragment;
    final int type;

    FamilyCreateResponseHandler(FamilyCreateFragment fragment, int type){
        this.fragment = fragment;
        this.type = type;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        // The failure path dismisses the fragment's dialog without a null or showing check, so it
        // relies on onStart having set that dialog first.
        this.fragment.submitButton.setClickable(true);
        this.fragment.submitButton.setEnabled(true);
        this.fragment.dialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("FamilyCreateFragment","onStart");
        this.fragment.dialog = AppUtils.createLoadingDialog(this.fragment.getActivity(), "加载中...", false);
        this.fragment.dialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.i("FamilyCreateFragment","responseString"+responseString);
        // The isShowing check avoids dismissing a dialog that is already closed.
        if (this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }

        // A null body skips this whole block, so the button is not re-enabled and no message
        // appears.
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                int code = json.optInt("code");
                // optString yields an empty string when "message" is absent, so code 200 still
                // moves to the next step.
                String message = json.optString("message");
                if (code == 200) {
                    this.fragment.goToStep(this.type);
                    // For step 3, this branch only writes a log line.
                    if (this.type == 3) {
                        Log.i("FamilyCreateFragment","发送广播");
                    }
                } else if (code == 410) {
                    AppUtils.logMessage("您还是其他家族的成员，请先退出家族~");
                } else {
                    LoginErrorCode.showErrorMessage(this.fragment.getActivity(), code, message, null);
                }

                this.fragment.submitButton.setClickable(true);
                this.fragment.submitButton.setEnabled(true);
            } catch (Exception e) {
                Log.e("FamilyCreateFragment", "invalid response", e);
                this.fragment.submitButton.setClickable(true);
                this.fragment.submitButton.setEnabled(true);
            }
        }

    }
}
