/*
 * Handles the reply to the friend remark-name request. Gson parses the body into a BaseResultInfo;
 * success passes it to the callback's onData, and failure calls onEmpty. A malformed body shows a
 * toast and yields a null result, so onData can receive null.
 */
package com.ixvavel.sixninexiu.im;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FriendRemarkHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final FriendManager outer;
    final FriendManager.Callback2 callback;

    @Override
    public void onFailure(int i, Header[] headers, Throwable throwable, String s, BaseResultInfo baseResultInfo) {
        // Status code, headers, throwable and raw body are all ignored; every failure becomes
        // onEmpty.
        callback.onEmpty();
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, BaseResultInfo baseResultInfo) {
        callback.onData(baseResultInfo);
    }

    @Override
    protected BaseResultInfo parseResponse(String s, boolean b) throws Throwable {
        // A new Gson is built for each response; a JsonSyntaxException is caught here, while any
        // other parse error propagates to the base handler.
        Gson gson = new GsonBuilder().create();
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(s, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "数据解析异常!");
            e.printStackTrace();
        }
        return baseResultInfo;
    }

    FriendRemarkHandler(FriendManager this$0, FriendManager.Callback2 callback2) {
        super();
        outer = this$0;
        callback = callback2;
    }
}
