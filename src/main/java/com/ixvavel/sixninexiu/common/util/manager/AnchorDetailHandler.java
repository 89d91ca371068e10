/*
 * Reports the anchor detail request to its callback with a status number. It sends 1 with the
 * parsed AnchorDetailResult when the code is 200 and data is present, and 3 with null for any
 * other success body. A failure gives 2 with a no-network toast when offline, and 3 otherwise.
 * These numbers follow the same scheme as the activities handler.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.NetworkUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

/**
 * 主播信息
 */
class AnchorDetailHandler extends JsonResponseHandler<AnchorDetailResult> {
    final ZalvoTiaRequestApi owner; final Callbacks.AnchorDetailCallback callback;
    AnchorDetailHandler(ZalvoTiaRequestApi owner, Callbacks.AnchorDetailCallback callback) { this.owner = owner; this.callback = callback; }
    @Override
    public void onSuccess(int statusCode, String responseString, AnchorDetailResult data) {
        if (data!=null && data.getCode() == 200 && data.getData() != null){
            callback.onAnchorDetail(data, 1);
        }else {
            callback.onAnchorDetail(null, 3);
        }
    }
    @Override
    public void onFailure(int statusCode, String responseString) {
        // Connectivity is checked only after the failure, so an offline device gets the toast and
        // 2 instead of the generic 3.
        if (NetworkUtils.isNetworkAvailable()) {
            callback.onAnchorDetail(null, 3);
        }else{
            ToastUtils.showToast(AppGlobals.appContext.getResources().getString(R.string.request_no_network));
            callback.onAnchorDetail(null, 2);
        }
    }
}
