/*
 * Handles the enter-room request for ZodiacFragment. onStart shows the fragment's loading dialog,
 * creating it on first use; parseResponse turns the body into an EnterRoomResultInfo with Gson,
 * and onSuccess hands a parsed result to handleEnterRoomResult. A network failure or a body that
 * did not parse ends in clearList instead.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import cz.msebera.android.httpclient.Header;

class ZodiacEnterRoomResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo>{
    final ZodiacFragment fragment;
    ZodiacEnterRoomResponseHandler(ZodiacFragment f){fragment=f;}

    @Override
    public void onFailure(int i, Header[] headeres, Throwable throwable, String string, EnterRoomResultInfo enterRoomResultInfo) {
        // A network failure closes the loading dialog and leaves the room.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
            fragment.loadingDialog.dismiss();
        fragment.clearList();
    }

    @Override
    protected EnterRoomResultInfo parseResponse(String res, boolean isFailure) throws Throwable {
        // Malformed JSON is logged and yields null instead of throwing, so it arrives as a missing
        // result; the isFailure flag does not change how the body is parsed.
        EnterRoomResultInfo info = null;

        Gson gson = new GsonBuilder().create();
        try {
            info = gson.fromJson(res, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is created once and kept on the fragment, so later requests reuse it; without
        // an attached activity none is made and the request goes on without one.
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.show();
        } else {
            if (fragment.getActivity() != null) {
                fragment.loadingDialog = AppUtils.createLoadingDialog
                        (fragment.getActivity(), "初始化房间信息……",
                                false);
                fragment.loadingDialog.show();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo info) {
        LogUtil2.printWithTag("ZodiacFragment", "statusCode=" + statusCode);
        if (info != null) {
            fragment.handleEnterRoomResult(info);
            return;
        }
        // With no parsed result, a non-empty body is passed to the login error handler first.
        // The room is left either way.
        if (!TextUtils.isEmpty(rawJsonResponse)) {
            new LoginErrorHandler().handleGsonError(fragment.getActivity(), rawJsonResponse);
        }
        fragment.clearList();
        return;
    }
}
