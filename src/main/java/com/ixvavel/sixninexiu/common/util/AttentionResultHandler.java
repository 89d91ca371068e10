/*
 * Handles the reply to a follow or unfollow request. The JSON body is parsed into BaseResultInfo,
 * and the result code then chooses one of three outcomes: a broadcast plus toast, a blacklist
 * toast, or the server's error message. isAttention records which way the request went, so a 200
 * with isAttention true is reported as an unfollow and with false as a follow.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;

import cz.msebera.android.httpclient.Header;

class AttentionResultHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {
    final FollowHelper helper;
    /**
     * True when the request was an unfollow; it only selects which broadcast and toast follow a
     * 200.
     */
    private final boolean isAttention;
    private final Context context;

    AttentionResultHandler(FollowHelper helper, boolean isAttention, Context contextss) {
        this.helper = helper;
        this.isAttention = isAttention;
        this.context = contextss;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo baseResultInfo) {
        // A null result, which parseResponse returns for malformed JSON, ends handling with no
        // toast.
        if(baseResultInfo != null){
            if(baseResultInfo.getCode() == 200){
                if(isAttention){
                    // Other components learn of the change through this broadcast; the cancel and
                    // success actions pass the same second argument.
                    BroadcastHelper.getInstance().send("action_attention_cancel", 1048581, null);
                    LogUtil2.info("attention", "取消订阅接口=1：is_attention=" + isAttention);
                    ToastUtils.showToastWithContext(context, "已取消关注");
                }else{
                    BroadcastHelper.getInstance().send("action_attention_success", 1048581, null);
                    LogUtil2.info("attention", "取消订阅接口=0：is_attention=" + isAttention);
                    ToastUtils.showToastWithContext(context, "关注成功");
                }
            }else if(baseResultInfo.getCode() == 4404){
                ToastUtils.showToastWithContext(context, "用户在您的黑名单列表，无法关注");
            }else if(baseResultInfo.getCode() == 4405){
                ToastUtils.showToastWithContext(context, "您被拉黑了，无法关注");
            }else{
                String message_content = baseResultInfo.getMessage();
                // Fallback example: code 500 with an empty message shows the failure text with 500
                // appended.
                if(TextUtils.isEmpty(message_content)){
                    message_content="关注失败！ 错误码 = " + baseResultInfo.getCode();
                }
                ToastUtils.showToastWithContext(context, message_content);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo baseResultInfo) {
        // Transport failures report the HTTP status code, not a server result code.
        ToastUtils.showToastWithContext(context, "关注失败！ 错误码 = " + statusCode);
    }

    @Override
    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        BaseResultInfo baseResultInfo = null;
        try {
            baseResultInfo = gson.fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseResultInfo;
    }
}
