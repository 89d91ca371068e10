/*
 * Handles the reply to a user-info refresh request. A JSON reply whose "code" is the string "200"
 * has its money, tokencoin and wealthlevel values copied onto AppGlobals.currentUser and saved
 * through the login session, and then the owning activity's getUserMoney is called. Any other
 * reply is ignored, and a failed request only logs a message.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import org.json.JSONObject;

class RefreshUserInfoCallback implements PayOrderManager.UserInfoCallback {
    final ZhiFuActivity activity;

    RefreshUserInfoCallback(ZhiFuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String result) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string when "code" is missing, so such replies are
                // skipped like any other code that is not "200".
                if ("200".equals(jsonObject.optString("code"))) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // If "data" is absent, optJSONObject returns null and this line throws before
                    // any setter runs; the catch below swallows it and nothing is saved. Missing
                    // numeric fields become 0.
                    AppGlobals.currentUser.setMoney(dataObject.optInt("money"));
                    AppGlobals.currentUser.setTokencoin(dataObject.optInt("tokencoin"));
                    AppGlobals.currentUser.setWealthlevel(dataObject.optInt("wealthlevel"));
                    ZalvoTiaApplication.getLoginSession().saveUserInfo();
                    this.activity.getUserMoney();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void failure() {
        DialogUtils.logMessage("更新金币信息失败！ 请重新登录");
    }
}
