/*
 * Handles the HTTP reply for a request made from MyPropsRvAdapter for the group gid. The adapter's
 * loading indicator shows on start and hides on both failure and success, and the results reach
 * the user through toasts and the adapter's Handler. A code of 200 sends message 2 carrying the
 * gid, a code of 4101 sends message 3 and passes the body to LoginErrorHandler, and any other
 * result shows the server message. parseResponse turns the body into a BaseResultInfo with Gson
 * before onSuccess runs.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;

import cz.msebera.android.httpclient.Header;

class PropsActivateResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final MyPropsRvAdapter adapter;
    final String gid;

    PropsActivateResponseHandler(MyPropsRvAdapter propsAdapter, String groupId) {
        this.adapter = propsAdapter;
        this.gid = groupId;
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.showLoading();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, BaseResultInfo baseResultInfo) {
        adapter.hideLoading();
        // mContext is reached through a cast, so the adapter must be a BaseQuickAdapter at run
        // time.
        ToastUtils.showToastWithContext(((BaseQuickAdapter) adapter).mContext, "网络出错！");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        String message;
        adapter.hideLoading();
        if (baseResultInfo != null && baseResultInfo.getCode() == 200) {
            ToastUtils.showToastWithContext(((BaseQuickAdapter) adapter).mContext, "启用成功！");
            // Message 2 carries the gid in its Bundle, so the handler receives which group
            // succeeded.
            Message message2 = adapter.handler.obtainMessage();
            message2.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("gid", gid);
            message2.setData(bundle);
            adapter.handler.sendMessage(message2);
        } else if (baseResultInfo != null && baseResultInfo.getCode() == 4101) {
            adapter.handler.sendEmptyMessage(3);
            // Message 3 is sent first; an empty body is not passed to LoginErrorHandler.
            if (!TextUtils.isEmpty(rawJsonResponse)) {
                new LoginErrorHandler().handleGsonError(((BaseQuickAdapter) adapter).mContext, rawJsonResponse);
            }
        } else {
            // A null result, for example from JSON that could not be parsed, ends up here and
            // shows the fallback text.
            message = baseResultInfo != null ? baseResultInfo.getMessage() : "";
            String displayMessage = TextUtils.isEmpty(message) ? "数据出错" : message;
            ToastUtils.showToastWithContext(((BaseQuickAdapter) adapter).mContext, displayMessage);
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJson, boolean isFailure) throws Throwable {
        LogUtil2.debug("sch", "rawJsonData=" + rawJson);
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJson, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
