/*
 * Handles the server reply to a request to dissolve a family for FamilyManagerFragment. onStart
 * builds a loading dialog, stores it in the fragment's loadingDialog field and shows it, and the
 * success and failure callbacks later dismiss that same dialog. On success the JSON "code" field
 * picks one of three messages, which go to AppUtils.logMessage.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import com.ixvavel.sixninexiu.common.util.AppUtils;

class FamilyApplyResponseHandler extends TextHttpResponseHandler {
    final FamilyManagerFragment fragment;

    @Override
    public void onFailure(int i, Header[] headers, String str, Throwable th) {
        // Dismisses without an isShowing check, so this depends on onStart having stored a dialog
        // first.
        this.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String str) {
        Log.i("FamilyManagerFragment", "responseString" + str);
        if (this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        if (str != null) {
            try {
                // optInt returns 0 when "code" is missing, so such a reply takes the final else
                // branch.
                int optInt = new JSONObject(str).optInt("code");
                if (optInt == 200) {
                    AppUtils.logMessage("解散家族申请成功，请等待审批");
                } else if (optInt == 6016) {
                    AppUtils.logMessage("已提交过申请，请等待审批!");
                } else {
                    AppUtils.logMessage("正在申请中,等待家族成员的确认！");
                }
            } catch (Exception e) {
                // A body that is not valid JSON lands here with the "application failed" message.
                // A null body skips parsing and shows nothing.
                AppUtils.logMessage("申请失败");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FamilyManagerFragment familyManagerFragment = this.fragment;
        familyManagerFragment.loadingDialog = AppUtils.createLoadingDialog(familyManagerFragment.getActivity(), "加载中...", true);
        this.fragment.loadingDialog.show();
    }

    FamilyApplyResponseHandler(FamilyManagerFragment familyManagerFragment) {
        this.fragment = familyManagerFragment;
    }
}
