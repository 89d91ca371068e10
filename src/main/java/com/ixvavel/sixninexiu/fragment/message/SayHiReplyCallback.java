/*
 * Handles the server's answer to an auto-reply report for one greeting message. On success it sets
 * the message's local custom int to 1, the mark SayHiMessageCallback checks before answering. On
 * failure it only logs, so the message stays unmarked.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.bean.BaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.tencent.imsdk.v2.V2TIMMessage;

class SayHiReplyCallback extends OkHttpJsonResponseHandler<BaseBean> {

    final V2TIMMessage message;
    final ChatSessionFragment chatHelper;

    SayHiReplyCallback(ChatSessionFragment chatHelper, V2TIMMessage msg) {
        this.chatHelper = chatHelper;
        this.message = msg;
    }

    @Override
    public void onSuccess(int statusCode, String headers, String rawJsonResponse, BaseBean response) {
        LogUtil2.logMessage("自动回复上报成功");
        message.setLocalCustomInt(1);
    }

    @Override
    public void onFailure(int statusCode, String throwable) {
        LogUtil2.logMessage("自动回复上报失败");
    }
}
