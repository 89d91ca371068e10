/*
 * Handles a follow reply in a quieter way than FollowResponseHandler. It shows a success toast and
 * calls back with 200 only for code 200, and does nothing for any other code. It also warns the
 * user when the reply cannot be parsed.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class FollowSimpleResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeCallback callback;

    FollowSimpleResponseHandler(ZalvoTiaRequestApi owner, Callbacks.CodeCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s, BaseResultInfo resultInfoBase) {
        // A null parse result or any non-200 code ends here with no toast and no callback.
        if (resultInfoBase != null && resultInfoBase.getCode() == 200) {
            ToastUtil2.showToast("关注成功！");
            callback.getData(200);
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
            // Shows a parse-error toast through the application context; the null result is then
            // dropped by onSuccess.
            ToastUtil2.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
        }
        return result;
    }
}
