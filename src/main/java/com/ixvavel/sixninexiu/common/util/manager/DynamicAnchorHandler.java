/*
 * Passes the dynamic-anchor bean from JsonResponseHandler straight to onDynamicAnchor on success,
 * and null on failure.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

/**
 * 动态主播响应处理器。
 *
 * 成功/失败都回调（失败回调 null）。
 */
class DynamicAnchorHandler extends JsonResponseHandler<DynamicAnchorInfo> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.DynamicAnchorCallback callback;

    DynamicAnchorHandler(ZalvoTiaRequestApi owner, Callbacks.DynamicAnchorCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, DynamicAnchorInfo info) {
        // No code or data check happens here, so the callback must cope with whatever bean the
        // base class supplies, including one with a non-200 code.
        callback.onDynamicAnchor(info);
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        callback.onDynamicAnchor(null);
    }
}
