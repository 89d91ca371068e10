/*
 * Feeds RankingAnchorBean replies from JsonResponseHandler to a RankingAnchorCallback as a bean
 * plus a boolean. Unlike the int-status handlers, the flag does not separate good data from bad.
 * Every success path passes true, and only the offline failure passes false.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class RankingAnchorHandler extends JsonResponseHandler<RankingAnchorBean> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.RankingAnchorCallback callback;

    RankingAnchorHandler(ZalvoTiaRequestApi apiManager, Callbacks.RankingAnchorCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, RankingAnchorBean response) {
        // A null bean, null data or a code other than 200 all send null with true, so callers must
        // test the bean itself for validity.
        if (response == null || response.getData() == null || response.getCode() != 200) {
            callback.onRankingAnchor(null, true);
        } else {
            callback.onRankingAnchor(response, true);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onRankingAnchor( null, true);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onRankingAnchor( null, false);
        }
    }
}
