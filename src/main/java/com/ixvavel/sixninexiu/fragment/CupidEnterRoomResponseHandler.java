/*
 * Handles the response to the Cupid game's enter-room request for CupidGameFragment. onStart shows
 * the fragment's loading dialog, creating and storing one if none exists. parseResponse turns the
 * body into EnterRoomResultInfo with Gson. A parsed result goes to handleEnterRoomResult, while a
 * failed parse or a network failure ends in clearList. The dialog is shared fragment state: this
 * class shows it in onStart but dismisses it only in onFailure.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import cz.msebera.android.httpclient.Header;

class CupidEnterRoomResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final CupidGameFragment fragment;

    CupidEnterRoomResponseHandler(CupidGameFragment CupidGameFragment) {
        super();
        this.fragment = CupidGameFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
        // A null response means parsing failed. Non-empty raw text is passed to the error handler
        // first, and clearList runs in every null case.
        if (response != null) {
            this.fragment.handleEnterRoomResult(response);
            return;
        }
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            new LoginErrorHandler().handleGsonError(this.fragment.getActivity(), rawJsonResponse);
        }
        this.fragment.clearList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An existing dialog is reused. If none exists and the fragment has no activity, no dialog
        // is shown and loadingDialog stays null.
        if (this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.show();
        } else if (this.fragment.getActivity() != null) {
            this.fragment.loadingDialog = AppUtils.createLoadingDialog(this.fragment.getActivity(), "初始化房间信息……", false);
            this.fragment.loadingDialog.show();
        }
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        EnterRoomResultInfo enterRoomResultInfo = null;
        // A JsonSyntaxException is caught and printed, so malformed JSON returns null and reaches
        // onSuccess as a null response.
        try {
            enterRoomResultInfo = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return enterRoomResultInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo response) {
        // Dismiss only a showing dialog. clearList runs whether or not a dialog exists.
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        this.fragment.clearList();
    }
}
