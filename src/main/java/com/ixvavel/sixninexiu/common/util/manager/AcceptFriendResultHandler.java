/*
 * Turns a Gson-parsed reply into a code and message for a CodeMessageCallback, taken from either
 * the HTTP outcome or the body.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;

/**
 * 基础结果响应处理器2。
 *
 * 失败回传原 code/reason，成功取 info 的 code/message（不做网络兜底提示）。
 */
class AcceptFriendResultHandler extends GsonResponseHandler<BaseResultInfo> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.CodeMessageCallback callback;

    AcceptFriendResultHandler(ZalvoTiaRequestApi owner, Callbacks.CodeMessageCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String failReason) {
        callback.getData(statusCode, failReason);
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonData, BaseResultInfo info) {
        // A reply that parsed counts as success here, so the body decides the result: a non-200
        // business code reaches the callback unchanged.
        callback.getData(info.getCode(), info.getMessage());
    }
}
