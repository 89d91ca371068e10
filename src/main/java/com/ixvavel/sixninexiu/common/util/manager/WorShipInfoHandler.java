/*
 * Passes worship info to Callbacks.WorShipInfoCallback when the reply is a full success. Failures
 * are only logged under the "Romantic" tag.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseWorShipInfoBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class WorShipInfoHandler extends OkHttpJsonResponseHandler<BaseWorShipInfoBean> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.WorShipInfoCallback callback;

    WorShipInfoHandler(ZalvoTiaRequestApi manager, Callbacks.WorShipInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String content, String msg, BaseWorShipInfoBean worShipResult) {
        // Status 200, a non-null bean, a callback and non-null data are all required; otherwise
        // nothing happens and the callback is never told.
        if (statusCode == 200 && worShipResult != null && this.callback != null && worShipResult.getData() != null) {
            this.callback.onWorShipInfo(worShipResult.getData());
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // No toast and no callback on failure, so the caller gets no signal.
        LogUtil2.logError("Romantic", str);
    }
}
