/*
 * Handles the server's reply to a backpack prop purchase by parsing the body as JSON. Code 200
 * sends a refresh broadcast, posts a delayed message to the adapter's handler, shows a success
 * toast and closes the dialog. Other codes lead to the adapter's bargain dialog or an account
 * identity dialog, and a body that is not valid JSON is only logged.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.AlertDialog;
import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背包用户购买请求
 */
class PropsPurchaseResponseHandler extends TextHttpResponseHandler {

    private final MyPropsRvAdapter adapter;
    private final AlertDialog dialog;
    /**
     * Item type from the caller; only types 6 and 11 go straight to the bargain dialog on code
     * 4301.
     */
    private final int type;
    private final Context context;

    PropsPurchaseResponseHandler(MyPropsRvAdapter a, AlertDialog d, int t, Context c) {
        adapter = a;
        dialog = d;
        type = t;
        context = c;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        try {
            JSONObject object = new JSONObject(responseString);
            int code = object.optInt("code");
            String message = object.optString("message");
            if (object.optInt("code") == 200) {
                BroadcastHelper.getInstance().sendBroadcast("action_refersh");
                // Message 1 reaches the adapter's handler 500 ms later, after the broadcast has
                // been sent.
                adapter.handler.sendEmptyMessageDelayed(1,500);
                ToastUtils.showToast("购买成功!");
                if (dialog != null) dialog.dismiss();
            } else {
                if (code == 4301 && (type == 6 || type == 11)) {
                    adapter.showbargianDialog(context, object, dialog);
                } else if ("9002".equals(String.valueOf(code)) || "9003".equals(String.valueOf(code))) {
                    AccountIdentityDialog.Companion.showDialog(adapter.mContext, String.valueOf(code), message);
                } else {
                    // Any other failure code, including 4301 for other types, shows a low-balance
                    // toast and then the same bargain dialog.
                    ToastUtils.showToast("余额不足，请充值");
                    adapter.showbargianDialog(context, object, dialog);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Context context = adapter.mContext;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
