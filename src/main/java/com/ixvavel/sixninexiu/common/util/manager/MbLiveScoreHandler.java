/*
 * Sends live score data to onLiveScore, passing only the inner data object of a 200 reply and null
 * in every other case.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MbLiveScoreBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 直播积分响应处理器。
 *
 * 成功且 code==200 且 data!=null 才回调 data，其余 null；失败按网络给提示。
 */
class MbLiveScoreHandler extends JsonResponseHandler<MbLiveScoreBean> {

    final ZalvoTiaRequestApi owner;
    final Callbacks.MbLiveScoreCallback callback;

    MbLiveScoreHandler(ZalvoTiaRequestApi owner, Callbacks.MbLiveScoreCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, MbLiveScoreBean info) {
        if (info != null && info.getCode() == 200 && info.getData() != null) {
            // The bean is unwrapped to getData(), so the callback never sees the reply code; null
            // is its only failure signal.
            callback.onLiveScore(info.getData());
        } else {
            callback.onLiveScore(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        // Both branches give the callback null; the connectivity check only decides whether the
        // no-network toast is shown first.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onLiveScore(null);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onLiveScore(null);
        }
    }
}
