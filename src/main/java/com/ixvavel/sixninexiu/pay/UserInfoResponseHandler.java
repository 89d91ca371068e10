/*
 * Refreshes the signed-in user after a request from PayFlowActivity. The body is parsed into
 * UserInfoResult. Code 4101 updates the stored token, while any other code copies the returned
 * account fields into AppGlobals.currentUser and shows the new money value in the activity.
 * Network failures, null bodies and results without data change nothing.
 */
package com.ixvavel.sixninexiu.pay;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class UserInfoResponseHandler extends TextHttpResponseHandler {
    final PayFlowActivity activity;

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
    }

    UserInfoResponseHandler(PayFlowActivity payFlowActivity) {
        this.activity = payFlowActivity;
    }

    @Override // com.loopj.android.http.TextHttpResponseHandler
    public void onSuccess(int i, Header[] headerArr, String str) {
        if (str != null) {
            Gson gson = new Gson();
            // Any exception in this block, from bad JSON or during the copy, is dropped silently,
            // and fields copied before the failing step stay updated.
            try {
                UserInfoResult userInfoResult = gson.fromJson(str, UserInfoResult.class);
                // A result without data is ignored, whatever its code.
                if (userInfoResult != null && userInfoResult.getData() != null) {
                    if (userInfoResult.getCode() == 4101) {
                        // An empty token with code 4101 only shows a toast and leaves the user
                        // fields as they were.
                        if (!TextUtils.isEmpty(userInfoResult.getData().getToken())) {
                            ZalvoTiaApplication.appSettings.updateToken(userInfoResult.getData().getToken());
                        } else {
                            ToastUtils.showToastWithContext(AppGlobals.appContext, "token服务器异常");
                        }
                    } else {
                        // Every code other than 4101, not just 200, is treated as user data.
                        // Fields are copied one by one into the existing currentUser object, so
                        // its other fields keep their values.
                        UserBase data = userInfoResult.getData();
                        AppGlobals.currentUser.setMoney(data.getMoney());
                        AppGlobals.currentUser.setWealth(data.getWealth());
                        AppGlobals.currentUser.setTokencoin(data.getTokencoin());
                        AppGlobals.currentUser.setNextlevelvalues(data.getNextlevelvalues());
                        AppGlobals.currentUser.setStealthState(data.getStealthState());
                        AppGlobals.currentUser.setStealthDueTime(data.getStealthDueTime());
                        AppGlobals.currentUser.setWealthlevel(data.getWealthlevel());
                        AppGlobals.currentUser.setRid(data.getRid());
                        AppGlobals.currentUser.setIs_anchor(data.getIs_anchor());
                        AppGlobals.currentUser.setVipId(data.getVipId());
                        AppGlobals.currentUser.setPhone(data.getPhone());
                        AppGlobals.currentUser.setIsCharge(data.getIsCharge());
                        AppGlobals.currentUser.setIsCert(data.getIsCert());
                        AppGlobals.currentUser.setIsOneBag(data.getIsOneBag());
                        AppGlobals.currentUser.setHasBuyOneAr(data.getHasBuyOneAr());
                        ZalvoTiaApplication.launchCount = data.getShow_gift_ident();
                        AppGlobals.currentUser.setManageHost(data.isManageHost());
                        AppGlobals.currentUser.setRequest_bind(data.getRequest_bind());
                        // The money shown is read back from currentUser after the copy, so the
                        // label matches what was just stored.
                        this.activity.tv_money.setText(AppGlobals.currentUser.getMoney() + "");
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
