/*
 * Handles the reply to a leave-family request for FamilyManagerFragment. It shows a loading dialog
 * on start and stores it in the fragment's loadingDialog field. It dismisses that dialog on
 * success or failure, and on success it logs a message chosen by the JSON "code" field.
 */
package com.ixvavel.sixninexiu.fragment;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FamilyQuitResponseHandler extends TextHttpResponseHandler {

    final FamilyManagerFragment fragment;

    FamilyQuitResponseHandler(FamilyManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.loadingDialog = AppUtils.createLoadingDialog(fragment.getActivity(), "加载中...", true);
        fragment.loadingDialog.show();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        // The dialog is dismissed before the body is checked, so a null body still clears it.
        if (fragment.loadingDialog.isShowing())
            fragment.loadingDialog.dismiss();
        if (s == null)
            return;
        try {
            JSONObject result = new JSONObject(s);
            // optInt returns 0 when "code" is missing, which falls through to the failure message.
            int code = result.optInt("code");
            if (code == 200) {
                AppUtils.logMessage("退出家族成功");
            } else if (code == 5508) {
                AppUtils.logMessage("主播退出家族，请去web操作");
            } else {
                AppUtils.logMessage("退出家族失败");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        fragment.loadingDialog.dismiss();
    }
}
