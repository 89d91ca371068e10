/*
 * Converts an OkHttpJsonResponseHandler reply holding a MicroVideoRecommendBean into one getData
 * call on a MicroVideoRecommendCallback. The success test is written positively: a non-null bean
 * with code 200 and non-null data goes out with status 1, and anything else goes out as null with
 * 3. On failure, status 3 is used while the network is available; otherwise a no-network toast is
 * shown and status 2 is sent.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class MicroVideoRecommendBeanHandler extends OkHttpJsonResponseHandler<MicroVideoRecommendBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.MicroVideoRecommendCallback callback;

    MicroVideoRecommendBeanHandler(ZalvoTiaRequestApi apiManager, Callbacks.MicroVideoRecommendCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String path, MicroVideoRecommendBean response) {
        if (response != null && response.getCode() == 200 && response.getData() != null) {
            callback.getData(response, 1);
        } else {
            callback.getData(null, 3);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.getData(null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.getData(null, 2);
        }

    }
}
