/*
 * Handles the reply to DeviceStatManager.activate: any successful response sets the vf flag in
 * AppConfig, and a JSON body with code 200 supplies the channel and subchannel that are saved;
 * failures are ignored.
 */
package com.ixvavel.sixninexiu.common.stat;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.GsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelInfoHandler extends GsonResponseHandler<BaseResultInfo> {

    final DeviceStatManager tracker;

    ChannelInfoHandler(DeviceStatManager tracker) {
        super();

        this.tracker = tracker;
    }

    @Override
    public void onSuccess(int statusCode, String responseString, BaseResultInfo baseResultInfo) {
        // Set before the empty check, so even an empty body marks the flag.
        AppConfig.getInstance().setVf(true);

        if (TextUtils.isEmpty(responseString)) {
            return;
        }

        try {
            LogUtil2.log("responseString = " + responseString);
            JSONObject jsonObject = new JSONObject(responseString);
            // optInt yields 0 when code is missing or not numeric, so such replies are skipped
            // without error; a missing data object makes getJSONObject throw and lands in the
            // catch.
            if (jsonObject.optInt("code") == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                String channel = data.optString("channel","");
                String subchannel = data.optString("subchannel","");

                if (!TextUtils.isEmpty(subchannel)) {
                    AppGlobals.channelName = subchannel;
                    AppConfig.getInstance().setChAn(subchannel);
                }

                // 保存渠道
                if (!TextUtils.isEmpty(channel)) {
                    // Once a channel is saved, activate stops at its early return, so the
                    // activation request is not sent again.
                    AppConfig.getInstance().setChannel(channel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {

    }

}
