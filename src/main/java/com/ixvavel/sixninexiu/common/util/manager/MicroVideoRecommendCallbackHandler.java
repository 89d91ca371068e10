/*
 * Delivers MicroVideoRecommendBean replies from OkHttpJsonResponseHandler to a
 * MicroVideoRecommendCallback with the same outcomes as MicroVideoRecommendBeanHandler, but uses a
 * negated check. Each callback path makes exactly one getData call.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class MicroVideoRecommendCallbackHandler extends OkHttpJsonResponseHandler<MicroVideoRecommendBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.MicroVideoRecommendCallback callback;

    MicroVideoRecommendCallbackHandler(ZalvoTiaRequestApi apiManager, Callbacks.MicroVideoRecommendCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, String msg, MicroVideoRecommendBean response) {
        // A null bean, a code other than 200, or null data sends null with status 3. Only a bean
        // that passes all three checks is forwarded, with status 1.
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            callback.getData(null, 3);
        } else {
            callback.getData(response, 1);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        // The network check decides the failure status: 3 when online, and 2 after the no-network
        // toast when offline.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.getData(null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.getData(null, 2);
        }

    }
}
