/*
 * Looks up an account id over HTTP and, when the server confirms it, buys the car for that account
 * through the owning adapter. onStart stores a loading dialog in the adapter's shared searchDialog
 * field, and onSuccess and onFailure both dismiss it, so that field must not be replaced by
 * another request while this one runs. The caller's input dialog is closed on success, on failure
 * and on most errors. It stays open when the server answers with code 4303, which shows a warning
 * instead.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 账户
 */

class AccountSearchHandler extends TextHttpResponseHandler {

    /**
     * Dialog the id was entered in; it is closed only while it is still showing, so a dismissal
     * elsewhere does no harm.
     */
    final Dialog dialog;
    final Car car;
    final CarShopAdapter owner;
    final String accountId;

    AccountSearchHandler(CarShopAdapter carShopAdapter, Dialog dialog, Car mobileCar, String accountId) {
        super();
        owner = carShopAdapter;
        this.dialog = dialog;
        car = mobileCar;
        this.accountId = accountId;
    }

    @Override
    public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
        owner.searchDialog.dismiss();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.searchDialog = AppUtils.createLoadingDialog(owner.activity, "查询中...", true);
        owner.searchDialog.show();
    }

    /**
     * The body is read as JSON with "code" and "message" keys. optString gives an empty string for
     * a missing key, so a reply with no code falls to the last else branch.
     */
    @Override
    public void onSuccess(int j, Header[] headers, String responseString) {
        owner.searchDialog.dismiss();
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                String response = jsonObject.optString("message");
                String response1 = jsonObject.optString("code");
                String s2 = response;
                LogUtil2.b("buyvip", (new StringBuilder()).append("searchAccountId：responseString=").append(responseString).append(";msg=").append(response).toString());
                if ("200".equals(response1)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    owner.buyCar(car, accountId);
                } else if ("4303".equals(response1)) {
                    AppUtils.showWarnDialog(owner.activity, "确定", "抱歉，您输入的数字id查无此人！", 1, new AccountSearchConfirmCallback(this));
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(s2)) {
                        AppUtils.logMessage(s2);
                    } else {
                        AppUtils.logMessage("服务端异常！");
                    }
                }
            } catch (Exception exception) {
                // A body that is not valid JSON ends here: the input dialog is closed and a retry
                // message is logged.
                exception.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                AppUtils.logMessage("查询失败，请重试！");
            }
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            AppUtils.logMessage("服务端异常！");
        }
    }
}
