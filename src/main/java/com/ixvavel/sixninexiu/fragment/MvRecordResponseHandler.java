/*
 * Handles the server reply to a start or stop MV recording request made by RecordVideoController,
 * updating that controller's action button, recording flag and tick handler. The reply body is
 * parsed with Gson into BaseResultInfo; if parsing fails, onSuccess receives null and shows a
 * failed-fetch toast. A successful start marks recording, relabels the button and schedules the
 * first tick. A successful stop clears the flag and opens a dialog asking whether to save and
 * publish the MV.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Message;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class MvRecordResponseHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final RecordVideoController fragment;
    /**
     * A value of 1 means the request started recording; any other value means it stopped
     * recording.
     */
    private final int type;

    MvRecordResponseHandler(RecordVideoController recordVideoController, int i) {
        this.fragment = recordVideoController;
        this.type = i;
    }

    public void onStart() {
        super.onStart();
    }

    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, BaseResultInfo response) {
        // Failure re-enables the button and restores the label it had before the request: start
        // for type 1, stop otherwise.
        this.fragment.actionButton.setClickable(true);
        if (this.type == 1) {
            this.fragment.actionButton.setText("开始");
        } else {
            this.fragment.actionButton.setText("停止");
        }
    }

    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResultInfo response) {
        // The button is re-enabled before any other check, so every success path leaves it
        // clickable.
        this.fragment.actionButton.setClickable(true);
        if (response != null) {
            if (response.getCode() == 200 && this.fragment.activity != null) {
                Message msg;
                if (this.type == 1) {
                    this.fragment.recording = true;
                    this.fragment.actionButton.setText("停止");
                    msg = this.fragment.handler.obtainMessage();
                    msg.what = RecordVideoController.MSG_TICK;
                    // The first MSG_TICK is posted one second after recording is confirmed.
                    this.fragment.handler.sendMessageDelayed(msg, 1000);
                    StatisticsUtil.recordEventWithLog("96000");
                    ToastUtils.showToastWithContext(this.fragment.activity, "录制mv开始");
                    // Returning here keeps the start path from falling through to the stop
                    // handling below.
                    return;
                }
                this.fragment.recording = false;
                ToastUtils.showToastWithContext(this.fragment.activity, "录制mv结束");
                // The dialog's answer is passed to ConfirmCancelCallback, which is given this
                // handler.
                AppUtils.showConfirmDialog(this.fragment.activity, "录制MV", "录制完成，您是否保存并发布MV视频", new ConfirmCancelCallback(this));
            } else {
                ToastUtils.showToastWithContext(this.fragment.activity, response.getMessage());
            }
        } else {
            ToastUtils.showToastWithContext(this.fragment.activity, "服务器获取数据失败");
        }
    }

    protected BaseResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        BaseResultInfo result = null;
        try {
            // Each reply is parsed by a new Gson instance; malformed JSON is printed and yields
            // null instead of throwing.
            result = new GsonBuilder().create().fromJson(rawJsonData, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return result;
    }
}
