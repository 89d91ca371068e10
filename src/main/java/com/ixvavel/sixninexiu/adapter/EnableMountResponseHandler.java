/*
 * Handles the reply to a request that activates one MyProps item. On code 200 it deactivates every
 * listed item of stock type 6, marks this item active and refreshes MyPropsRvAdapter.
 */
package com.ixvavel.sixninexiu.adapter;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.util.DialogUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class EnableMountResponseHandler extends TextHttpResponseHandler {
    final MyProps props;
    final MyPropsRvAdapter adapter;

    EnableMountResponseHandler(MyPropsRvAdapter adapter, MyProps myProps) {
        this.adapter = adapter;
        this.props = myProps;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String responseString, Throwable throwable) {
        DialogUtils.logMessage("连接超时");
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String responseString) {
        if (responseString != null) {
            try {
                JSONObject json = new JSONObject(responseString);
                int code = json.optInt("code");
                // Any other code logs a failure message, including a missing code, which optInt
                // reads as 0. Invalid JSON only prints a stack trace.
                if (code == 200) {
                    // only one mount can be active at a time
                    for (MyProps props : adapter.propsList) {
                        if (props.getStocktype() == 6) {
                            props.setIsactive(0);
                        }
                    }
                    this.props.setIsactive(1);
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                DialogUtils.logMessage("启用座驾失败");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
