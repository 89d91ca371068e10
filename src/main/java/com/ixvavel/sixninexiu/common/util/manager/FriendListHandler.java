/*
 * Delivers the friend list to the callback when the code is 200 and data is present, and null in
 * every other case. On a failed request it checks connectivity and shows a no-network toast when
 * offline. Both failure branches then pass null, so the caller cannot tell them apart.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FriendListDataBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FriendListHandler extends JsonResponseHandler<FriendListDataBean> {
    final ZalvoTiaRequestApi owner; final Callbacks.FriendListCallback callback;
    FriendListHandler(ZalvoTiaRequestApi owner, Callbacks.FriendListCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, FriendListDataBean data) {
        if (data!=null && data.getCode() == 200 && data.getData() != null){
            callback.onFriendList(data);
        }else {
            callback.onFriendList(null);
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onFriendList(null);
        }else{
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onFriendList(null);
        }
    }
}
