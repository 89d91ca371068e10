/*
 * Delivers a friend-list result to the listener. It passes the whole bean only when the body
 * parsed, has code 200 and carries data, and null otherwise. On transport failure it also passes
 * null, first showing a no-network toast if the device reports no connection.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FriendListCallback extends JsonResponseHandler<FriendListDataBean> {
    final ZalvoTiaRequestApi owner;
    final Callbacks.FriendListCallback callback;

    FriendListCallback(ZalvoTiaRequestApi owner, Callbacks.FriendListCallback friendListListener) {
        this.owner = owner;
        this.callback = friendListListener;
    }

    @Override
    public void onSuccess(int i, String responseString, FriendListDataBean friendListResult) {
        // Because of the data check, a 200 body without data still counts as a failure, so the
        // listener never receives a bean whose getData() is null.
        if (friendListResult == null || friendListResult.getCode() != 200 || friendListResult.getData() == null) {
            this.callback.onFriendList(null);
        } else {
            this.callback.onFriendList(friendListResult);
        }
    }

    @Override
    public void onFailure(int i, String responseString) {
        // Both branches pass null; the network check only decides whether the user sees the toast.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.onFriendList(null);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            this.callback.onFriendList(null);
        }
    }
}
