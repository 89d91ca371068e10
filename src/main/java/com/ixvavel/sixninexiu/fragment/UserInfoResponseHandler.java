/*
 * Handles a user-info refresh for CupidGameFragment. On status 200 with data, it copies the
 * returned money and token-coin balances into the logged-in user and asks the owner to refresh its
 * balance display. Failures are only logged with their code and message.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class UserInfoResponseHandler extends OkHttpJsonResponseHandler<UserInfoResult> {
    final CupidGameFragment owner;

    UserInfoResponseHandler(CupidGameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        LogUtil2.log("Update", "code :" + statusCode + " , msg : " + msg);
    }

    @Override
    public void onSuccess(int statusCode, String msg, String all, UserInfoResult data) {
        if (statusCode == 200 && data != null && data.getData() != null) {
            UserBase user = AppGlobals.currentUser;
            // With no logged-in user the result is dropped and the display is not refreshed.
            if (user != null) {
                user.setMoney(data.getData().getMoney());
                user.setTokencoin(data.getData().getTokencoin());
                owner.refreshBalances();
            }
        }
    }
}
