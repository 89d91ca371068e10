/*
 * Parses a reply with Gson into BaseResultInfo. Code 200 calls back with 200, and any other code
 * shows the server message as a toast when there is one. Parse errors show a retry toast, and
 * neither they nor request failures reach the callback.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class ResultMessageHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    ResultMessageHandler(ZalvoTiaRequestApi owner, Callbacks.CodeCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // Only delegates to the base class.
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, BaseResultInfo resultInfoBase) {
        // A null result from parseResponse ends handling here.
        if (resultInfoBase == null)
            return;
        if (resultInfoBase.getCode() == 200) {
            callback.getData(200);
        } else {
            // A non-200 reply with an empty message shows nothing and calls nothing.
            if (!TextUtils.isEmpty(resultInfoBase.getMessage())) {
                ToastUtil2.showToast(resultInfoBase.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseResultInfo resultInfoBase) {

    }

    @Override
    protected BaseResultInfo parseResponse(String responseString, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo result = null;
        try {
            result = gson.fromJson(responseString, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // The null result returned after this toast is then dropped by onSuccess.
            ToastUtil2.showToast("数据解析异常，请重试");
        }
        return result;
    }
}
