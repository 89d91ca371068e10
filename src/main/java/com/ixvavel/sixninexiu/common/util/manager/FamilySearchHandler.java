/*
 * Hands a family-hall search reply to a FamilyHallCallback. The bean goes with status 1; a bad
 * reply or a failed online request gives null with 3; an offline failure gives null with 2 after a
 * no-network toast.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.FamilyHallResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class FamilySearchHandler extends JsonResponseHandler<FamilyHallResultInfo> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.FamilyHallCallback callback;

    FamilySearchHandler(ZalvoTiaRequestApi manager, Callbacks.FamilyHallCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, FamilyHallResultInfo baseBean) {
        // The checks run left to right, so each getter is reached only on a non-null parent. The
        // family list must be present, so a 200 reply without it still gives status 3.
        if (baseBean == null || baseBean.getCode() != 200 || baseBean.getData() == null || baseBean.getData().getFamilyList() == null) {
            this.callback.onFamilyHall(null, 3);
        } else {
            this.callback.onFamilyHall(baseBean, 1);
        }
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Only this check separates status 3 from status 2, and it reads the network state at
        // failure time.
        if (NetworkUtils.isNetworkAvailable()) {
            this.callback.onFamilyHall(null, 3);
            return;
        }
        ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
        this.callback.onFamilyHall(null, 2);
    }
}
