/*
 * Handles the reply to a grab-red-packet request for RedPacketController. onStart sets isRobed
 * before the request. Code 200 stops timer message 3, hides the view, stores the packet key, shows
 * the result dialog with the count, and restarts message 2. Code 402 only clears isRobed. Any
 * other code hides the view, shows a failed result with count 0, and clears redKey.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 抢红包响应处理器
 * 处理抢红包请求的HTTP响应，解析抢红包结果并更新UI界面
 */
class RobRedPacketResponseHandler extends TextHttpResponseHandler {
    /**
     * 红包控制器实例
     */
    final RedPacketController controller;

    /**
     * 构造函数
     * @param controller 红包控制器实例
     */
    RobRedPacketResponseHandler(RedPacketController controller) {
        this.controller = controller;
    }

    /**
     * A failure only logs. isRobed keeps the true value set in onStart.
     */
    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
        LogUtil2.log("----robRedPacket---end   onFailure---");
    }

    /**
     * 请求开始回调
     * 设置抢红包状态为进行中
     */
    @Override // com.loopj.android.http.AsyncHttpResponseHandler
    public void onStart() {
        // isRobed is set before super.onStart, so it is already true when the request begins. In
        // this handler only code 402 sets it back to false.
        this.controller.isRobed = true;
        super.onStart();
    }

    /**
     * 请求成功回调
     * 解析服务器返回的抢红包数据，更新UI界面并显示抢红包结果
     * @param statusCode HTTP状态码
     * @param headers 响应头信息
     * @param res 原始响应字符串
     */
    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int statusCode, Header[] headers, String res) {
        if (res != null) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                int code = jsonObject.optInt("code");
                String message = jsonObject.optString("message");
                if (code == 200) {
                    // Message 3 is removed first, so that pending timer message cannot fire after
                    // the packet has been grabbed.
                    this.controller.timerHandler.removeMessages(3);
                    this.controller.onRobStateChanged(false);
                    this.controller.view.setVisibility(View.GONE);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // data is not null-checked. A 200 reply without a data object throws
                    // NullPointerException here, which the catch below logs as a parse error.
                    long count = data.optLong("count");
                    // redVerify is read as an int and widened to long. The value 1 shows the
                    // dialog with true; any other value, including a missing field (0), shows it
                    // with false.
                    long redVerify = (long) data.optInt("redVerify");
                    // redKey comes from the current redPacket, not from the response.
                    this.controller.redKey = this.controller.redPacket.getRedbag_key();
                    LogUtil2.log("打印是否要验证" + redVerify);
                    if (redVerify == 1) {
                        this.controller.showResultDialog(this.controller.context, true, count, message);
                    } else {
                        this.controller.showResultDialog(this.controller.context, false, count, message);
                    }
                    // Removing message 2 before sending it keeps at most one pending message 2 in
                    // the queue.
                    this.controller.timerHandler.removeMessages(2);
                    this.controller.timerHandler.sendEmptyMessage(2);
                    LogUtil2.log("----robRedPacket---end   onSuccess---  抢到了  count = " + count);
                } else if (code == 402) {
                    // Code 402 only clears isRobed. The view stays visible and no dialog is shown.
                    this.controller.isRobed = false;
                } else {
                    this.controller.onRobStateChanged(false);
                    this.controller.view.setVisibility(View.GONE);
                    this.controller.timerHandler.removeMessages(3);
                    // The failure dialog always gets count 0 together with the server's message.
                    this.controller.showResultDialog(this.controller.context, false, 0, message);
                    this.controller.timerHandler.removeMessages(2);
                    this.controller.timerHandler.sendEmptyMessage(2);
                    // redKey is cleared on failure, while success sets it from redPacket.
                    this.controller.redKey = "";
                }
                // This log runs for every code once parsing has succeeded, including 402.
                LogUtil2.log(new StringBuilder().append("----robRedPacket---end   onSuccess---").append(message).append(" code = ").append(code).toString());
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错！");
            }
        } else {
            // Only null reaches this branch. An empty string goes on to JSONObject, which throws,
            // so it is logged as a parse error instead.
            AppUtils.logMessage("服务端异常！");
        }
    }
}
