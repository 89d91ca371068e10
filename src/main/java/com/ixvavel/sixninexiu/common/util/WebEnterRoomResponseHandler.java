/*
 * Handles the enter-room request for WebAppBridge. parseResponse turns the body into an
 * EnterRoomResultInfo with Gson, and onSuccess hands its data to the bridge's dealWithRoomInfo. A
 * request failure shows a retry toast on the bridge's context.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;

import cz.msebera.android.httpclient.Header;

class WebEnterRoomResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final WebAppBridge bridge;

    WebEnterRoomResponseHandler(WebAppBridge webAppBridge) {
        this.bridge = webAppBridge;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, EnterRoomResultInfo enterRoomResultInfo) {
        // A null result, as parseResponse returns after a syntax error, or a result with null data
        // is dropped without reaching the bridge.
        if (!(enterRoomResultInfo == null || enterRoomResultInfo.getData() == null)) {
            this.bridge.dealWithRoomInfo(enterRoomResultInfo.getData());
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler, com.loopj.android.http.TextHttpResponseHandler, com.loopj.android.http.ResponseHandlerInterface
    public void onStart() {
        super.onStart();
        if (this.bridge.mContext == null) {
        }
    }

    @Override // com.loopj.android.http.BaseJsonHttpResponseHandler
    protected EnterRoomResultInfo parseResponse(String str, boolean z) throws Throwable {
        Gson create = new GsonBuilder().create();
        // Only JsonSyntaxException is caught. It shows a toast when the bridge has a context and
        // yields null either way.
        try {
            return create.fromJson(str, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            if (this.bridge.mContext != null) {
                ToastUtils.showToastWithContext(this.bridge.mContext, "获取房间数据失败，请重试");
                return null;
            }
            return null;
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, EnterRoomResultInfo enterRoomResultInfo) {
        ToastUtils.showToastWithContext(this.bridge.mContext, "获取房间信息失败，请重试");
    }
}
