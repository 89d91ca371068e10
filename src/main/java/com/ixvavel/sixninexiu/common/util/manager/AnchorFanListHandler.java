/*
 * Maps an anchor fan-list reply to a state code that goes to Callbacks.AnchorFanListCallback along
 * with the data. State 1 means at least one rank entry and 0 means both rank lists are empty.
 * State 3 covers a bad reply or a failure while online, and state 2 means the device is offline,
 * which also shows a toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.util.List;

class AnchorFanListHandler extends JsonResponseHandler<AnchorFanListBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.AnchorFanListCallback callback;

    AnchorFanListHandler(ZalvoTiaRequestApi manager, Callbacks.AnchorFanListCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, AnchorFanListBean rootBean) {
        // A null bean, a code other than 200 or missing data all count as a bad reply and give
        // state 3 with no data.
        if (rootBean == null || rootBean.getCode() != 200 || rootBean.getData() == null) {
            this.callback.onFanList(null, 3);
            return;
        }
        AnchorFanListBean.DataBean data = rootBean.getData();
        List<AnchorFanDataBean> listRank = data.getListRank();
        List<AnchorFanDataBean> currentRank = data.getCurrentRank();
        // State 0 needs both listRank and currentRank to be null or empty. For example, an empty
        // listRank with one currentRank entry still gives state 1.
        if ((listRank == null || listRank.size() <= 0) && (currentRank == null || currentRank.size() <= 0)) {
            this.callback.onFanList(rootBean.getData(), 0);
        } else {
            this.callback.onFanList(rootBean.getData(), 1);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // A failure while the network is up is treated like a bad reply (3). Only an offline
        // device gets the no-network toast and state 2.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.onFanList(null, 3);
            return;
        }
        ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        this.callback.onFanList(null, 2);
    }
}
