/*
 * Passes a channel-tag page reply to a ChannelTagCallback as the parsed bean or null. The flag is
 * false only when the request failed while the device had no network.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.SingleTypeResultInfo;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class ChannelTagPageHandler extends GsonResponseHandler<SingleTypeResultInfo> {
    final ChannelManager manager;
    final ChannelManager.ChannelTagCallback callback;

    ChannelTagPageHandler(ChannelManager manager, ChannelManager.ChannelTagCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, SingleTypeResultInfo baseBean) {
        // A null bean, null data or any code other than 200 all give (null, true): the server was
        // reached but the page is unusable.
        if (baseBean == null || baseBean.getData() == null || baseBean.getCode() != 200) {
            this.callback.getData(null, true);
        } else {
            this.callback.getData(baseBean, true);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // An online failure gives (null, true) with no toast; an offline one shows the no-network
        // toast, then gives (null, false).
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.getData(null, true);
            return;
        }
        ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        this.callback.getData(null, false);
    }
}
