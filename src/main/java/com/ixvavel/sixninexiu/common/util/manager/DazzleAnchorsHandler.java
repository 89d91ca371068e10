/*
 * Loads an anchor list. parseResponse builds a GameAcobaen with Gson, and onSuccess hands the list
 * from getDazzle to the callback. A failed request calls back with null and shows an error toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.GameAcobaen;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class DazzleAnchorsHandler extends BaseJsonHttpResponseHandler<GameAcobaen> {
    final ZalvoTiaRequestApi owner; final Callbacks.AnchorListCallback callback;
    DazzleAnchorsHandler(ZalvoTiaRequestApi owner, Callbacks.AnchorListCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, GameAcobaen response) {
        // Only a code-200 response with data reaches the callback. A null response, missing data or
        // any other code gives no callback and no toast.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            // The list is passed without a null or empty check, so the callback must handle
            // whatever getDazzle returns.
            ArrayList<AnchorInfo> recomment = response.getData().getDazzle();
            callback.onAnchors(recomment);
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, GameAcobaen response) {
        // The callback runs before the toast. The toast is shown with AppGlobals.appContext rather
        // than an activity.
        callback.onAnchors(null);
        ToastUtils.showToastInContext(AppGlobals.appContext, "获取公告信息出错,请重试!");
    }
    @Override
    protected GameAcobaen parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        // The isFailure flag is ignored. A JsonSyntaxException is printed and yields null, which
        // onSuccess drops without a callback.
        Gson gson = new GsonBuilder().create();
        GameAcobaen result = null;
        try {
            result = gson.fromJson(rawJsonData, GameAcobaen.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
