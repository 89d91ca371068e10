/*
 * Handles the HTTP reply to a follow or unfollow request made from AttentionUserAdapter.
 * parseResponse turns the raw JSON into a BaseResultInfo with Gson, and on malformed JSON it shows
 * a toast and yields null. onSuccess then acts only on code 200: it sets the anchor's follow flag
 * from the request direction, refreshes the whole adapter and shows any non-empty server message.
 * Failures are ignored without feedback.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class FollowResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final AttentionUserAdapter adapter;

    /**
     * True for a follow request and false for an unfollow; this decides whether isfollow becomes 1
     * or 0 on success.
     */
    final boolean following;

    final AttentionAnchorBean.AnchorInfo anchor;


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo errorResponse) {
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = (new GsonBuilder()).create();
        BaseResultInfo info = null;

        try {
            info = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ToastUtils.showToastWithContext(AppGlobals.appContext, "数据解析异常，请重试");
            return null;
        }

        return info;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // A null response from a parse failure, or any code other than 200, leaves the anchor and
        // the list unchanged.
        if(response != null && response.getCode() == 200) {
            if(this.following) {
                this.anchor.setIsfollow(1);
            } else {
                this.anchor.setIsfollow(0);
            }

            // The anchor object is updated in place, so a full refresh is enough to redraw its
            // follow state.
            this.adapter.notifyDataSetChanged();
            if(!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.showToastInContext(AppGlobals.appContext, response.getMessage());
            }
        }

    }

    FollowResponseHandler(AttentionUserAdapter adapter, boolean following, AttentionAnchorBean.AnchorInfo anchor) {
        this.adapter = adapter;
        this.following = following;
        this.anchor = anchor;
    }
}
