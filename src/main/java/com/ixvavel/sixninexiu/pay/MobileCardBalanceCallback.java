/*
 * Applies the balance reply that MobileCardInputActivity asks for: on code "200" the data's money,
 * tokencoin and wealthlevel are copied onto the current user, then the application's login session
 * runs updateUserInfo.
 */
package com.ixvavel.sixninexiu.pay;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.util.AppUtils;

import org.json.JSONObject;

class MobileCardBalanceCallback implements PayOrderManager.UserInfoCallback {

    final MobileCardInputActivity activity;

    MobileCardBalanceCallback(MobileCardInputActivity mobileCardInputActivity) {
        this.activity = mobileCardInputActivity;
    }

    public void success(String str) {
        // A null body, like one that is not JSON, is dropped without telling the user.
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Any other code leaves the stored balance as it was, with no message.
                if ("200".equals(jSONObject.optString("code"))) {
                    JSONObject optJSONObject = jSONObject.optJSONObject("data");
                    AppGlobals.currentUser.setMoney(optJSONObject.optInt("money"));
                    AppGlobals.currentUser.setTokencoin(optJSONObject.optInt("tokencoin"));
                    AppGlobals.currentUser.setWealthlevel(optJSONObject.optInt("wealthlevel"));
                    ZalvoTiaApplication.getLoginSession().updateUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void failure() {
        AppUtils.logMessage("更新金币信息失败！ 请重新登录");
    }
}
