/*
 * Handles the server reply to a gift-use request made for one GiftInfo, turning the JSON code
 * field into toasts or calls back into the owning RoomGiftManager. Code 200 shows a success toast
 * and refreshes the owner's selected tab; other codes each pick a toast, a broadcast, a balance or
 * identity dialog, or set the owner's refresh flag. Failures of the request itself are ignored,
 * and a null body does nothing; unparsable JSON only prints a stack trace.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.TokenTimeoutHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class GiftUseCallback extends TokenTimeoutHandler {
    final GiftInfo gift;
    final RoomGiftManager owner;

    GiftUseCallback(RoomGiftManager owner, GiftInfo info) {
        this.owner = owner;
        gift = info;
    }

    @Override
    public void onFailure(int i, Header[] headers, String response, Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header[] headers, String response) {
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                // A missing code defaults to 0, which is not 200, so it lands in the error branch
                // and reaches the final else, toasting the message or its default.
                int code = object.optInt("code", 0);

                if (code != 200) {
                    String message = object.optString("message", "使用失败");
                    if (code == 4204) {  // 爱心不足
                        ToastUtils.showToastMessage("爱心不足");
                    } else if (code == 4203) { // 库存道具不足
                        ToastUtils.showToastMessage("库存道具不足");
                    } else if (code != 4001) {
                        if (code == 4202) {
                            // The balance and identity dialogs need the owner's context, so these
                            // codes do nothing when it is null.
                            if (this.owner.context != null) this.owner.handleBalanceNotEnough(this.owner.context, object);
                        } else if (code == 4310) {
                            BroadcastHelper.getInstance().send("pk_immortal_water_invisible");
                        } else if (code == 9003 || code == 9002) {
                            if (this.owner.context != null) this.owner.showIdentityDialog(this.owner.context, String.valueOf(code), object.optString("message"));
                        } else if (code == 9501) {
                            ToastUtils.showToastMessage(message);
                            this.owner.needsRefresh = true;
                        } else {
                            ToastUtils.showToastMessage(message);
                        }
                    } else {
                        if (gift.getGid() == 2000620) {
                            ToastUtils.showToast("您当前未有真爱礼物");
                        } else {
                            ToastUtils.showToast("您当前未有鲜花");
                        }
                    }
                } else {
                    if (gift.getName() != null && !TextUtils.isEmpty(gift.getName())) {
                        ToastUtils.showToastMessage(gift.getName() + "使用成功");
                    } else {
                        ToastUtils.showToastMessage("赠送成功");
                    }
                    this.owner.updateTab(this.owner.selectedTab, false, "赠送礼物 >>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
