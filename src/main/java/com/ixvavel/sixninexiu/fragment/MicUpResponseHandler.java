/*
 * Handles the server response to a mic up or mic down call, branching on the mode fixed at
 * construction. In mode 0, a code of 200 starts a heartbeat 10 seconds later on the owner's
 * handler, and any other result shows a failure dialog or toast. Every other mode on success
 * closes the loading dialog, stops publishing and resets the PK view. Any failure does that reset
 * and also shows a retry prompt.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

class MicUpResponseHandler extends TextHttpResponseHandler {

    final MbPlayLiveRoomFragment owner;

    /**
     * 0 handles the mic-up result; every other value takes the closing path below.
     */
    final int mode;

    MicUpResponseHandler(MbPlayLiveRoomFragment fragment, int requestMode) {
        super();
        owner = fragment;
        mode = requestMode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (mode == 0) {
            try {
                LogUtil2.log("--responseString---" + responseString);
                // A null body parses to null and reaches the toast below; malformed JSON throws
                // and lands in the catch.
                BaseResultInfo baseResultInfo = new Gson().fromJson(responseString, BaseResultInfo.class);
                if (baseResultInfo != null) {
                    if (baseResultInfo.getCode() == 200) {
                        // A HeartbeatRunnable holding this handler runs after 10,000 ms. The
                        // loading dialog is not dismissed on this path.
                        owner.heartHandler.postDelayed(new HeartbeatRunnable(this), 10000L);
                        return;
                    } else {
                        owner.showTipDialog("开播提醒", "上麦失败，" + baseResultInfo.getMessage());
                        Log.e("RRRRRR", "userMicUpOrDown keepHeartBeating failed ");
                        return;
                    }
                }
                AppUtils.showToast("上麦数据异常，请重新开播");
                Log.e("RRRRRR", "userMicUpOrDown keepHeartBeating failed ");
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                owner.showTipDialog("开播提醒", "上麦失败，服务器数据异常，请重试");
                AppUtils.showToast("服务器数据异常，请重试");
                Log.e("RRRRRR", "userMicUpOrDown keepHeartBeating failed ");
                return;
            }
        }

        // Checks both null and showing, so a missing or closed dialog is skipped.
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
            owner.loadingDialog.cancel();
        if (owner.pushManager != null)
            owner.pushManager.stopPublish();

        owner.bindPkCloseView();
    }

    /**
     * Runs for every mode: the dialog closes, the PK view is reset and the user is told to retry.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
            owner.loadingDialog.cancel();
        owner.bindPkCloseView();

        owner.showTipDialog("开播提醒", "上麦失败，服务器忙，请重试");
        AppUtils.showToast("服务器忙，请重试");
    }
}
