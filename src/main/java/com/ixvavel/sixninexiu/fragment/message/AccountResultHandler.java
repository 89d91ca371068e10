/*
 * Handles the JSON reply to an account request made from FriendInfoFragment. parseResponse turns
 * the raw text into a BaseResultInfo with Gson, and onSuccess shows the server's message as a
 * toast; for code 408 it first opens the phone-binding screen in bind mode.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class AccountResultHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final FriendInfoFragment owner;

    AccountResultHandler(FriendInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // The response is null when parseResponse hit a syntax error, so that case ends here with
        // only the parse toast shown.
        if(response == null) {
            return;
        }

        if (response.getCode() == 200) {
            ToastUtil2.showToastInContext(AppGlobals.appContext, response.getMessage());
        } else if (response.getCode() == 408) {
            // A detached fragment skips the bind screen, but the toast below still shows because
            // it uses the app context.
            if (owner.getActivity() != null) {
                AccountBindPhoneActivity.Companion.startActivity(owner.getActivity() , AccountBindPhoneActivity.TYPE_BIND);
            }
            ToastUtil2.showToastInContext(AppGlobals.appContext, response.getMessage());
        } else {
            ToastUtil2.showToastInContext(AppGlobals.appContext, response.getMessage());
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        // Returning null instead of throwing on bad JSON lets the null check in onSuccess end the
        // call quietly.
        BaseResultInfo response = null;
        try {
            response = gson.fromJson(rawJsonData, BaseResultInfo.class);
        }
        catch (JsonSyntaxException e) {
            ToastUtil2.showToastInContext(AppGlobals.appContext, "数据解析异常!");
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {

    }
}
