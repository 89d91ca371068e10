/*
 * Hands a friend-limit reply to Callbacks.FriendLimitCallback. The callback gets the bean only
 * when it has code 200 and non-null data, and null otherwise. The callback cannot tell an offline
 * failure from any other failure; only the no-network toast differs.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FriendLimitBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FriendLimitHandler extends JsonResponseHandler<FriendLimitBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.FriendLimitCallback callback;

    FriendLimitHandler(ZalvoTiaRequestApi manager, Callbacks.FriendLimitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, FriendLimitBean baseBean) {
        // A null bean, a code other than 200 or missing data all give null.
        if (baseBean == null || baseBean.getCode() != 200 || baseBean.getData() == null) {
            this.callback.onFriendLimit(null);
        } else {
            this.callback.onFriendLimit(baseBean);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Both failure branches call onFriendLimit(null). The network check only decides whether
        // the no-network toast appears first.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.onFriendLimit(null);
            return;
        }
        ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        this.callback.onFriendLimit(null);
    }
}
