/*
 * Handles the reply to a block-state request for one entry and updates the shared list when the
 * server accepts it. The entry object is captured when the handler is built. On success it is
 * removed by identity and an empty message 0 is sent to the Handler, so the list owner can
 * refresh.
 */
package com.ixvavel.sixninexiu.adapter;

import android.os.Handler;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.Logger;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles the setBlack response for one list entry. The entry is the one found at the index captured
 * when the request was sent.
 */
class BlackRemoveResponseHandler extends TextHttpResponseHandler {
    final ArrayList blackList;
    final int position;
    final Handler handler;
    /**
     * Removing this object instead of the index keeps the right entry even if the list shifted
     * while the request was pending.
     */
    final Object entry;

    BlackRemoveResponseHandler(ArrayList arrayList, int i, Handler handler) {
        this.blackList = arrayList;
        this.position = i;
        this.handler = handler;
        this.entry = arrayList.get(i);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String responseString) {
        if (responseString != null) {
            try {
                // A missing "code" gives an empty string, which matches no branch, so nothing is
                // shown or changed.
                String code = new JSONObject(responseString).optString("code");
                Logger.log("LiveUtil", "responseString=" + responseString);
                // Only "200" changes the list; "4403" and "400" just log a message, and any other
                // code is ignored.
                if ("200".equals(code)) {
                    DialogUtils.logMessage("移出成功！");
                    this.blackList.remove(this.entry);
                    this.handler.sendEmptyMessage(0);
                } else if ("4403".equals(code)) {
                    DialogUtils.logMessage("用户不存在！");
                } else if ("400".equals(code)) {
                    DialogUtils.logMessage("操作失败！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtils.logMessage("服务端异常！");
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String responseString, Throwable throwable) {
        DialogUtils.logMessage("操作失败！");
    }
}
