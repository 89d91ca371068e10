/*
 * Fetches the red packet countdown. On a 200 code it stores data.time on the controller's packet
 * and then calls refreshView, so the view reads the new value.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class RedbagTimeHandler extends TextHttpResponseHandler {
    final RedPacketController parent;

    RedbagTimeHandler(RedPacketController controller) {
        this.parent = controller;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onSuccess(int statusCode, Header[] headers, String result) {
        if(result!=null){
            try {
                JSONObject jsonInfo = new JSONObject(result);
                String code = jsonInfo.optString("code");
                String message = jsonInfo.optString("message");
                // optString turns a numeric 200 into "200", so both numeric and string codes
                // match.
                if ("200".equals(code)) {
                    JSONObject data = jsonInfo.optJSONObject("data");
                    // A missing time reads as 0; a missing data object throws inside the try and
                    // is logged as a parse error.
                    int time = data.optInt("time");
                    parent.redPacket.setRedbag_downtime(time);
                    parent.refreshView();
                }else {
                    AppUtils.logMessage(message.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错！");
            }
        }else {
            AppUtils.logMessage("服务端异常！");
        }
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }
}
