/*
 * Handles the response to a red packet claim made by RedPacketController. The owner's button is
 * made unclickable in onStart so a second claim cannot be sent while one is pending, and is made
 * clickable again on failure and at the end of onSuccess. Code "200" (claimed) and "400" (timed
 * out) each pass a fixed message to AppUtils.logMessage and close the claim dialog if it is
 * showing; any other code passes on the server's message.
 */
package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class RedPacketResponseHandler extends TextHttpResponseHandler {
    final RedPacketController owner;

    RedPacketResponseHandler(RedPacketController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        owner.btnLl.setClickable(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.btnLl.setClickable(false);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (null != responseString) {
            try {
                JSONObject json = new JSONObject(responseString);
                String code = json.optString("code");
                String msg = json.optString("message");
                if ("200".equals(code)) {
                    AppUtils.logMessage("领取红包奖励成功");
                    if (null != owner.robDialog && owner.robDialog.isShowing()) {
                        owner.robDialog.dismiss();
                    }
                } else if ("400".equals(code)) {
                    AppUtils.logMessage("领取红包超时，下次请及时领取");
                    if (null != owner.robDialog && owner.robDialog.isShowing()) {
                        owner.robDialog.dismiss();
                    }
                } else if ("4004".equals(code)) {

                    AppUtils.logMessage(msg.toString());
                } else {
                    AppUtils.logMessage(msg.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错！");
            }

        } else {
            AppUtils.logMessage("服务端异常！");
        }
        // Runs after every branch above, including a parse error and a null body, so a finished
        // request always re-enables the button.
        owner.btnLl.setClickable(true);
    }
}
