/*
 * Handles the server reply to a request that removes a user from the blacklist. On code "200" it
 * removes the matching entry from the shared list and signals the handler. Codes "4403" and "400"
 * and a transport failure only show a message. Any other code changes nothing and shows nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Handler;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

class RemoveBlacklistResponseHandler extends TextHttpResponseHandler {
    final ArrayList items;
    final int position;
    final Handler handler;
    final Object entry;

    RemoveBlacklistResponseHandler(ArrayList items, int position, Handler handler) {
        super();
        this.items = items;
        this.position = position;
        this.handler = handler;
        // The entry is taken from the list when the handler is built, so position must be a valid
        // index then.
        this.entry = items.get(position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // A null body shows a server-error message and leaves the list as it is.
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                String code = json.optString("code");
                LogUtil2.printLog("LiveUtil", "responseString=" + responseString);
                // The code is read as a string; optString gives an empty string when it is
                // missing, which matches none of the branches.
                if ("200".equals(code)) {
                    DialogUtils.logMessage("移出成功！");
                    // Removes the entry before signalling, so the handler sees the shortened list.
                    // The entry is the one found at the position when the row was tapped.
                    this.items.remove(this.entry);
                    // The handler receives message 0 only after the list has shrunk, so it can
                    // redraw from the updated list.
                    this.handler.sendEmptyMessage(0);
                } else if ("4403".equals(code)) {
                    DialogUtils.logMessage("用户不存在！");
                } else if ("400".equals(code)) {
                    DialogUtils.logMessage("操作失败！");
                }
            } catch (Exception e) {
                // A body that is not valid JSON ends here with the list unchanged and no message
                // shown.
                e.printStackTrace();
            }
        } else {
            DialogUtils.logMessage("服务端异常！");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        // Transport or HTTP errors log the status and raw body and show the generic failure
        // message; the list is untouched.
        LogUtil2.printLog("LiveUtil", "statusCode=" + statusCode + ", responseString=" + rawJsonData);
        DialogUtils.logMessage("操作失败！");
    }
}
