/*
 * Handles the reply to a request that deactivates one MyProps item in MyPropsRvAdapter. On code
 * 200 it clears that item's active flag and refreshes the list; on any other code it logs a
 * message.
 */
package com.ixvavel.sixninexiu.adapter;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class DisableMountResponseHandler extends TextHttpResponseHandler {
    final MyProps props;
    final MyPropsRvAdapter adapter;

    DisableMountResponseHandler(MyPropsRvAdapter adapter, MyProps myProps) {
        this.adapter = adapter;
        this.props = myProps;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String responseString, Throwable throwable) {
        // Every transport failure logs the same fixed message, whatever the status or cause.
        DialogUtils.logMessage("连接超时");
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String responseString) {
        // A null body does nothing, and a body that is not JSON only prints the stack trace, with
        // no message and no change.
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                int code = json.optInt("code");
                if (code == 200) {
                    this.props.setIsactive(0);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                DialogUtils.logMessage("停用座驾失败");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
