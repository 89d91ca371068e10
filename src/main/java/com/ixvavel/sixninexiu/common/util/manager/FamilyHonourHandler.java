/*
 * Passes a family honour reply to Callbacks.FamilyHonourCallback as a bean (or null) plus a flag.
 * The flag is false only when the request failed and the device is offline; in every other case it
 * is true. A null bean with the flag true stands for a bad or empty reply.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FamilyHonourHandler extends JsonResponseHandler<FamilyHonouyBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.FamilyHonourCallback callback;

    FamilyHonourHandler(ZalvoTiaRequestApi manager, Callbacks.FamilyHonourCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, FamilyHonouyBean rootBean) {
        // A null bean, missing data or a code other than 200 is reported as null, with the flag
        // still true.
        if (rootBean == null || rootBean.getData() == null || rootBean.getCode() != 200) {
            this.callback.onHonour(null, true);
        } else {
            this.callback.onHonour(rootBean, true);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // A failure while the network is up looks the same to the callback as a bad reply.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.onHonour(null, true);
            return;
        }
        // When offline, the toast is shown first and then the callback gets null with the flag
        // false.
        ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        this.callback.onHonour(null, false);
    }
}
