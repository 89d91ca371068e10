/*
 * Handles the enter-room HTTP request for ZodiacGameFragment: it shows a loading dialog on start,
 * parses the body into EnterRoomResultInfo, and passes a parsed result to
 * ZodiacGameFragment.onEnterRoomResult. A failed request, or a result that is missing or cannot be
 * parsed, clears the fragment's list instead. The loading dialog is kept on the fragment and
 * reused across requests.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import cz.msebera.android.httpclient.Header;

class EnterRoomResponseHandler
        extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final ZodiacGameFragment fragment;

    EnterRoomResponseHandler(ZodiacGameFragment yichishoujageFragment) {
        this.fragment = yichishoujageFragment;
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure)
            throws Throwable {
        Gson gson = new GsonBuilder().create();
        EnterRoomResultInfo enterRoomResultInfo = null;
        // Malformed JSON yields null instead of an exception, which sends a successful response to
        // the error branch of onSuccess.
        try {
            enterRoomResultInfo = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return enterRoomResultInfo;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo errorResponse) {
        if ((this.fragment.loadingDialog != null) && (this.fragment.loadingDialog.isShowing())) {
            this.fragment.loadingDialog.dismiss();
        }
        fragment.clearList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An existing dialog is reused. A new one is built only while the fragment still has an
        // activity; otherwise no dialog appears.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.show();
            return;
        }
        if (this.fragment.getActivity() != null) {
            fragment.loadingDialog = AppUtils.createLoadingDialog(this.fragment.getActivity(), "初始化房间信息……", false);
            fragment.loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
        if (response != null) {
            ZodiacGameFragment.onEnterRoomResult(fragment, response);
            return;
        }
        // A non-empty body that did not parse goes to LoginErrorHandler for its error handling
        // before the list is cleared.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            new LoginErrorHandler().handleGsonError(this.fragment.getActivity(), rawJsonResponse);
        }
        fragment.clearList();
    }
}
