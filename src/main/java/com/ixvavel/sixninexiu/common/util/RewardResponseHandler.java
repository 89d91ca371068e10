/*
 * Kotlin callback that receives parsed reward info along with the raw response text. When the raw
 * JSON reports code 200 and contains a reward list, it shows the reward dialog for the given user
 * slot and orientation. Other codes, empty text and parse failures are only logged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.UserRewardInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

class RewardResponseHandler implements Function2<UserRewardInfo, String, Unit> {
    final PkController owner;
    final PKEnumUtils.UserNumber userNumber;
    final PKEnumUtils.OrienTation orientation;
    
    RewardResponseHandler(PkController owner, PKEnumUtils.UserNumber userNumber, PKEnumUtils.OrienTation orientation) {
        this.owner = owner;
        this.userNumber = userNumber;
        this.orientation = orientation;
    }
    
    @Override
    public Unit invoke(UserRewardInfo info, String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                int cod = json.optInt("code");
                String message = json.optString("message");
                if (cod == 200) {
                    // A success reply that has no data or no reward list shows nothing.
                    if (info.getData() == null || info.getData().getRewardList() == null) {
                        return null;
                    }
                    this.owner.showRewardDialog(this.userNumber, info.getData(), this.orientation);
                } else {
                    AppUtils.logMessage("" + message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logMessage("数据解析出错");
            }
        } else {
            AppUtils.logMessage("服务端异常！");
        }
        return null;
    }
}
