/*
 * Turns a JsonResponseHandler reply with SingleTypeResultInfo into one onSingleType call on a
 * SingleTypeCallback, using the int status scheme shared with the dynamic and family-hall
 * handlers. A non-null result with code 200 and non-null data goes out with 1; any other success
 * sends null with 3.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class SingleTypeHandler extends JsonResponseHandler<SingleTypeResultInfo> {
    final ZalvoTiaRequestApi apiManager;
    final Callbacks.SingleTypeCallback callback;

    SingleTypeHandler(ZalvoTiaRequestApi apiManager, Callbacks.SingleTypeCallback callback) {
        this.apiManager = apiManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, SingleTypeResultInfo response) {
        if (response == null || response.getCode() != 200 || response.getData() == null) {
            callback.onSingleType(null, 3);
        } else {
            callback.onSingleType(response, 1);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {
        // The failure status depends on connectivity: 3 with a network, or 2 when offline, after a
        // no-network toast built from the application context's resources.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onSingleType(null, 3);
        } else {
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onSingleType(null, 2);
        }
    }
}
