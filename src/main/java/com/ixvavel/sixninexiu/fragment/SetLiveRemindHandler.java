/*
 * Applies the server's reply after the live-remind setting of one anchor in
 * AttentionAnchorListFragment is changed. On code 200 it writes the new flag into the anchor at
 * the stored position and refreshes only that adapter item. Any non-empty server message is shown
 * as a toast. parseResponse decodes BaseResultInfo with Gson, and request failures are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class SetLiveRemindHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final AttentionAnchorListFragment owner;
    final int position;
    final boolean remind;

    SetLiveRemindHandler(AttentionAnchorListFragment fragment, int position, boolean remind) {
        super();
        this.owner = fragment;
        this.position = position;
        this.remind = remind;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        if (response != null) {
            // The update is skipped when anchors no longer has an entry at position, or when there
            // is no adapter.
            if (response.getCode() == 200 && this.owner.anchors.size() > this.position && this.owner.adapter != null) {
                // The stored value is the inverse of the flag: remind true writes 0 and remind
                // false writes 1. For example, position 3 with remind true calls
                // anchors.get(3).setIsLiveRemind(0).
                this.owner.anchors.get(this.position).setIsLiveRemind(this.remind ? 0 : 1);
                this.owner.adapter.notifyItemChanged(this.position);
            }
            // The message is shown for any code, not only 200.
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToastInContext(AppGlobals.appContext, response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
            // A null result makes onSuccess skip both the update and the toast.
            return null;
        }
    }
}
