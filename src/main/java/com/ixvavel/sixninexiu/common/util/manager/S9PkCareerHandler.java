/*
 * Reports an S9 PK career reply to onS9Career as the full bean when its code is 200 and as null
 * otherwise. On failures while offline, a no-network toast is added.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.S9PKCareerBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * S9PK生涯响应处理器。
 *
 * 成功且 code==200 回调 bean（按 code 判、不看 data 非空），其余 null；失败按网络给提示。
 */
class S9PkCareerHandler extends JsonResponseHandler<S9PKCareerBean> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.S9PKCareerCallback callback;

    S9PkCareerHandler(ZalvoTiaRequestApi owner, Callbacks.S9PKCareerCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, S9PKCareerBean info) {
        // Because a 200 reply with null data still gets through, callers must null-check getData()
        // on the bean they receive.
        if (info != null && info.getCode() == 200) {
            callback.onS9Career(info);
        } else {
            callback.onS9Career(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // Only the toast differs between the branches; the callback value is null either way.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onS9Career(null);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onS9Career(null);
        }
    }
}
