/*
 * Reply handler for the confession-wall request. A failure only shows a toast. A success re-reads
 * the body and passes its data to the wall view as a QiXiConfessionWallBean.
 */
package com.ixvavel.sixninexiu.view;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.QiXiConfessionWallBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import org.json.JSONObject;

/** Reply of the confession-wall request: a body code of 200 hands its data to the wall view. */
class ConfessionWallCallback extends OkHttpJsonResponseHandler<BaseResultInfo> {
    final QixiConfessionWallView view;

    ConfessionWallCallback(QixiConfessionWallView view) {
        this.view = view;
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ToastUtils2.showToast(message);
    }

    @Override
    public void onSuccess(int statusCode, String response, String msg, BaseResultInfo obj) {
        // Parses the raw response string itself rather than using the obj argument.
        try {
            JSONObject result = new JSONObject(response);
            // Any other body code is ignored and the wall is left as it was.
            if (result.optInt("code") == 200) {
                JSONObject data = result.optJSONObject("data");
                // A missing or non-object data field passes null to the wall.
                view.setWallBean(data == null ? null : new Gson().fromJson(data.toString(), QiXiConfessionWallBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
