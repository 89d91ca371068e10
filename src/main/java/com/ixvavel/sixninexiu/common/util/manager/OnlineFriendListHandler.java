/*
 * Hands a friend-list reply to a FriendListCallback, which only ever gets the bean or null. A bad
 * body, a failed request and an offline device look the same to it.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 好友列表响应处理器。
 *
 * 成功且 code==200 且 data!=null 才回调 bean，其余 null；失败按网络给提示。
 */
class OnlineFriendListHandler extends JsonResponseHandler<FriendListDataBean> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.FriendListCallback callback;

    OnlineFriendListHandler(ZalvoTiaRequestApi owner, Callbacks.FriendListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, FriendListDataBean info) {
        // A code-200 reply with null data still yields null.
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            callback.onFriendList(info);
        } else {
            callback.onFriendList(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // Both branches pass null; the network check only decides whether the no-network toast is
        // shown first.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onFriendList(null);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onFriendList(null);
        }
    }
}
