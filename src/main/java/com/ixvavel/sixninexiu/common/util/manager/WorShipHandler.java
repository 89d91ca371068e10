/*
 * Handles a worship request. On a 200 reply it re-reads the raw body, parses its "data" field into
 * a WorShipBean and passes that to Callbacks.WorShipCallback. It then shows any message as a
 * toast. Status 401 is reported through onWorShipError, whether it arrives as a success or as a
 * failure.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.WorShipBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.GsonUtils;

import org.json.JSONObject;

class WorShipHandler extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final ZalvoTiaRequestApi manager;
    final Callbacks.WorShipCallback callback;

    WorShipHandler(ZalvoTiaRequestApi manager, Callbacks.WorShipCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // Only 401 reaches the callback; every other failure is shown only as a toast.
        if (statusCode == 401) {
            this.callback.onWorShipError(error_msg);
        }
        ToastUtils2.showToast(error_msg);
    }

    @Override
    public void onSuccess(int statusCode, String content, String msg, BaseResultInfo resultInfo) {
        if (statusCode == 200 && resultInfo != null && this.callback != null && content != null) {
            try {
                // The "data" member is taken as a string and parsed again with GsonUtils, not read
                // from resultInfo. A parse error is only logged, and onWorShip is not called.
                WorShipBean bean = GsonUtils.fromJson2(new JSONObject(content).optString("data"), WorShipBean.class);
                this.callback.onWorShip(bean);
            } catch (Exception e) {
                LogUtil2.logError("Romantic", e.toString());
            }
        }
        // The message toast runs whatever the status, including right after a successful
        // onWorShip.
        if (msg != null) {
            ToastUtils2.showToast(msg);
        }
        // For a 401 with a message, the toast above has already shown that message before
        // onWorShipError receives it.
        if (statusCode == 401 && msg != null) {
            this.callback.onWorShipError(msg);
        }
    }
}
