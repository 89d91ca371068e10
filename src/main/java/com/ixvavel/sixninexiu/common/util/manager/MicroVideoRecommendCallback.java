/*
 * Maps a micro-video recommendation reply to a getData call with a status number. A code-200 reply
 * with data gives the bean and 1. Any other reply, or a failure while online, gives null and 3. A
 * failure while offline gives null and 2, plus a no-network toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class MicroVideoRecommendCallback extends JsonResponseHandler<MicroVideoRecommendBean> {

    final ZalvoTiaRequestApi manager;
    final Callbacks.MicroVideoRecommendCallback callback;

    MicroVideoRecommendCallback(ZalvoTiaRequestApi manager, Callbacks.MicroVideoRecommendCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonData, MicroVideoRecommendBean response) {
        // A code-200 reply with null data is still reported as 3, the same as a server error.
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            callback.getData(response, 1);
        } else {
            callback.getData(null, 3);
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.getData(null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.getData(null, 2);
        }

    }

}
